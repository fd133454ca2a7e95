/*
 * Inflates the home screen in one of four layouts, chosen by the KHBApplication.ISWEIHAI flag and
 * by whether APPUtil reports a tablet. It then publishes two of the layout's child views through
 * static fields, so other code can reach them without a reference to the fragment.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.utils.APPUtil;

public class HomeAllFragment extends BaseFragment {
    /**
     * Overwritten by each onCreateView, so it points into the layout of the most recently created
     * instance.
     */
    public static View view;
    /**
     * Same frame id that frameLayout is looked up with below.
     */
    public static int id = R.id.frame;
    public static FrameLayout frameLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This local shadows the static field of the same name, hence the class-qualified write
        // below.
        View view;
        if (KHBApplication.ISWEIHAI) {
            if (APPUtil.isTabletDevice(mContext)) {
                view = inflater.inflate(R.layout.fragment_home_weihai_all_pad, container, false);
            } else {
                view = inflater.inflate(R.layout.fragment_home_weihai_all, container, false);
            }
        } else {
            if (APPUtil.isTabletDevice(mContext)) {
                view = inflater.inflate(R.layout.fragment_home_all_pad, container, false);
            } else {
                view = inflater.inflate(R.layout.fragment_home_all, container, false);
            }
        }
        // Binding runs before the static fields are set, but the two lookups below use
        // findViewById directly on the inflated view.
        ButterKnife.bind(this, view);
        HomeAllFragment.view = view.findViewById(R.id.view_all);
        frameLayout = view.findViewById(R.id.frame);
        return view;
    }
}
