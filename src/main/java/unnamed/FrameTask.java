package unnamed;

/**
 * A frame callback of a banner view: its owner (the view's controller), the state it saves, its
 * runnable (posted on the view's next animation frame) and whether that is posted.
 */
public final class FrameTask {
    public boolean scheduled;
    public Object owner;
    public int savedState;
    public Object runnable;
}
