// Stand-in for androidx.fragment.app.FragmentPagerAdapter: each page is the view of the fragment getItem returns.
package androidx.fragment.app;

import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class FragmentPagerAdapter extends PagerAdapter {
    private final FragmentManager fragmentManager;

    public FragmentPagerAdapter(FragmentManager fm) {
        fragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Called every time here; the library reuses a fragment it already added.
        Fragment fragment = getItem(position);
        fragmentManager.add(fragment, container);
        return fragment;
    }
}
