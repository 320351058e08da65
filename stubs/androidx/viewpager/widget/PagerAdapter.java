// Stand-in for androidx.viewpager.widget.PagerAdapter: supplies the pages of a ViewPager.
package androidx.viewpager.widget;

import android.view.ViewGroup;

/**
 * Lacks the library's required isViewFromObject.
 */
public abstract class PagerAdapter {
    public abstract int getCount();

    // Adds the view of the page at position to container.
    public abstract Object instantiateItem(ViewGroup container, int position);
}
