// Stand-in for butterknife.internal.DebouncingOnClickListener (butterknife-runtime): the click listener of
// the _ViewBinding classes, handing each click to doClick (the real one also drops a second click in the same frame).
package butterknife.internal;

import android.view.View;

public abstract class DebouncingOnClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        doClick(v);
    }

    public abstract void doClick(View v);
}
