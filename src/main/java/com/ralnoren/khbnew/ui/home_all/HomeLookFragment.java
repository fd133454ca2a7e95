/*
 * Builds the welfare page from the fragment_home_text layout and sets up only its header, with the
 * welfare title and a back arrow. The layout's text view is not filled here, and nothing is
 * requested from the server.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/**
 * 福利 ("welfare" button of ConfDialogNew).
 */
public class HomeLookFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment manager adds the returned view to
        // container itself.
        View view = inflater.inflate(R.layout.fragment_home_text, container, false);
        HeaderView headerView = view.findViewById(R.id.header_view);
        // Opened on top of another page (tablet container) or alone in NextActivity (phone): back
        // pops it or closes the activity.
        headerView.setHeader(getString(R.string.welfare)).setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                // getActivity() is used unguarded, so this relies on the fragment still being
                // attached when the arrow is tapped.
                FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
            }

            @Override
            public void onRightClick() {

            }
        });
        return view;
    }
}
