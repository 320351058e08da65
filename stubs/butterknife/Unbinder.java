// Stand-in for butterknife.Unbinder (butterknife-runtime): releases the views a *_ViewBinding bound.
package butterknife;

public interface Unbinder {
    void unbind();

    Unbinder EMPTY = () -> { };
}
