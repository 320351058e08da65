// Stand-in for androidx.lifecycle.ProcessLifecycleOwner: the one lifecycle of the whole process.
package androidx.lifecycle;

public class ProcessLifecycleOwner {
    private static final ProcessLifecycleOwner INSTANCE = new ProcessLifecycleOwner();
    /**
     * Never changes state, unlike the library's process lifecycle.
     */
    private final Lifecycle lifecycle = new Lifecycle();

    public static ProcessLifecycleOwner get() {
        return INSTANCE;
    }

    public Lifecycle getLifecycle() {
        return lifecycle;
    }
}
