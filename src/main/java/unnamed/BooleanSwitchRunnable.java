package unnamed;

import com.velvovik.internal.content.screen.ScreenAd;

/**
 * A task that calls one method with a boolean argument on its target, chosen by kind.
 */
public final class BooleanSwitchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean flag;

    public BooleanSwitchRunnable(int kind, Object target, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4:
                // The show of a screen ad.
                ((ScreenAd) target).showNow(flag);
                return;
        }
    }
}
