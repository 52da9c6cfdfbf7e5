/*
 * Shows one saved image in a plain ImageView. The path travels in the arguments bundle under
 * "path", so the fragment can be recreated by the framework and still find it.
 */
package com.ps.boyphotoeditor.ui;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Shows one finished photo.
 */
public class DoneFragment extends Fragment {

    /**
     * Build through this method rather than the constructor, because onCreateView reads the path
     * from the arguments.
     */
    public static DoneFragment newInstance(String path) {
        DoneFragment fragment = new DoneFragment();
        Bundle args = new Bundle();
        args.putString("path", path);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView view = new ImageView(getActivity());
        // Decodes at full size with no sampling. If decoding fails, decodeFile returns null and
        // the view stays empty.
        view.setImageBitmap(BitmapFactory.decodeFile(getArguments().getString("path")));
        return view;
    }

}
