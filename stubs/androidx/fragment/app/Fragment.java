// Stand-in for androidx.fragment.app.Fragment: a view-owning part of a FragmentActivity, driven by FragmentManager.
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    FragmentActivity host;
    View view;
    public final FragmentActivity getActivity() {
        return host;
    }

    public Context getContext() {
        return host;
    }

    public View getView() {
        return view;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    /**
     * Null here; the library inflates a layout id given to its constructor, if any.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }
}
