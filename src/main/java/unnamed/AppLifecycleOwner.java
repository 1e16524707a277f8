package unnamed;

/**
 * The lifecycle of the whole application process (the shape of androidx ProcessLifecycleOwner).
 */
public final class AppLifecycleOwner {
    public static final AppLifecycleOwner instance = new AppLifecycleOwner();

    public final androidx.lifecycle.a lifecycle = new androidx.lifecycle.a();

    private AppLifecycleOwner() {
    }
}
