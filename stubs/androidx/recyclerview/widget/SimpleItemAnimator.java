// Stand-in for androidx.recyclerview.widget.SimpleItemAnimator: items are not animated here, the flag only records the choice.
package androidx.recyclerview.widget;

/**
 * Concrete here, while the library's class is abstract.
 */
public class SimpleItemAnimator extends RecyclerView.ItemAnimator {
    boolean supportsChangeAnimations = true;

    public void setSupportsChangeAnimations(boolean supportsChangeAnimations) {
        this.supportsChangeAnimations = supportsChangeAnimations;
    }
}
