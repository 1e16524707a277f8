package unnamed;

/**
 * The dispatcher for blocking IO work (Dispatchers.IO).
 */
public final class TaskDispatchers {
    public static final TaskDispatcher io = new TaskDispatcher();

    private TaskDispatchers() {
    }
}
