package com.dorridex.pkg.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dorridex.pkg.R;

/**
 * The Online tab (在线) of the framework shell: a plain page under the tab's name.
 */
public class OnlineFragment extends Fragment {

    public static OnlineFragment newInstance() {
        Bundle bundle = new Bundle();
        OnlineFragment fragment = new OnlineFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.of_engine_fragment_online, container, false);
    }
}
