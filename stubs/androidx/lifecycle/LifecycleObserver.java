// Stand-in for androidx.lifecycle.LifecycleObserver: marks an object that observes a Lifecycle.
package androidx.lifecycle;

public interface LifecycleObserver {
}
