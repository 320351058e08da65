// Stand-in for androidx.recyclerview.widget.LinearLayoutManager: one item per row.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    /**
     * Lays out nothing; RecyclerView does.
     */
    public LinearLayoutManager(Context context) {
    }
}
