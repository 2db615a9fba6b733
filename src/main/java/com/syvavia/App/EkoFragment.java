/*
 * Base fragment whose subclasses only name a layout. onCreateView inflates it without attaching,
 * because the fragment manager adds the returned view itself.
 */
package com.syvavia.App;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class EkoFragment extends Fragment {
    protected abstract int getFragmentLayoutRes();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getFragmentLayoutRes(), container, false);
    }
}
