// Stand-in for androidx.lifecycle.Lifecycle: holds its observers (the app's observers declare no event methods).
package androidx.lifecycle;

import java.util.ArrayList;

public class Lifecycle {
    final ArrayList<LifecycleObserver> observers = new ArrayList<>();

    /**
     * Sends no state events, unlike the library.
     */
    public void addObserver(LifecycleObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }
}
