// Stand-in for androidx.fragment.app.FragmentManager: creates fragment views in a container and destroys them with the activity.
package androidx.fragment.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentManager {
    final FragmentActivity host;
    final ArrayList<Fragment> fragments = new ArrayList<>();

    FragmentManager(FragmentActivity host) {
        this.host = host;
    }

    // Runs the fragment up to a created view and adds that view to container.
    void add(Fragment fragment, ViewGroup container) {
        // This runs at once, with no transaction or back stack, and fragments never get onStart,
        // onResume, onPause or onStop as the library's do.
        fragment.host = host;
        fragments.add(fragment);
        fragment.onCreate(null);
        View view = fragment.onCreateView(LayoutInflater.from(host), container, null);
        fragment.view = view;
        if (view != null) {
            container.addView(view);
            fragment.onViewCreated(view, null);
        }
    }

    void destroyAll() {
        for (Fragment fragment : fragments) {
            if (fragment.view != null) {
                fragment.onDestroyView();
                fragment.view = null;
            }
            fragment.onDestroy();
        }
        fragments.clear();
    }
}
