package com.app.styleable;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments (the search result pages).
 */
public class BaseFragment extends Fragment {
}
