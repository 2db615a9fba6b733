package com.syvavia.eko.Fragments;

import com.syvavia.App.EkoFragment;
import com.syvavia.eko.R;

/**
 * The image viewer's page for a file message (its id under "mid"): it shows that it is a file.
 */
public class FileFragment extends EkoFragment {
    @Override
    protected int getFragmentLayoutRes() {
        return R.layout.fragment_file;
    }
}
