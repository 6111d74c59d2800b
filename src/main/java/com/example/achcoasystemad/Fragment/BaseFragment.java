package com.example.achcoasystemad.Fragment;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {

    /**
     * Loads the fragment's data once its view is ready.
     */
    protected abstract void lazyLoad();
}
