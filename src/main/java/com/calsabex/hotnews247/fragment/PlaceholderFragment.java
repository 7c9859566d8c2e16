/*
 * Shows the fragment_placeholder layout and nothing else; it keeps the attached context in a field
 * and is built with no arguments.
 */
package com.calsabex.hotnews247.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsabex.hotnews247.R;

public class PlaceholderFragment extends Fragment {

    public static PlaceholderFragment newInstance() {
        PlaceholderFragment fragment = new PlaceholderFragment();
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, the layout_ attributes on the layout's root element are not resolved
        // against the container.
        return inflater.inflate(R.layout.fragment_placeholder, null);
    }

    private Context context;

}
