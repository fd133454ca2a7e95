package com.ralnoren.khbnew.ui;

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
 * Notice to the company owner, opened from the conference deploy dialog (ConfDialogNew "notice").
 */
public class NotifyOwnerFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the bare title layout; this screen shows only its header.
        View view = inflater.inflate(R.layout.layout_title, container, false);
        HeaderView headerView = view.findViewById(R.id.header_view);
        // Back pops this screen off the tablet container, or closes NextActivity on a phone.
        headerView.setHeader(getString(R.string.notify_owner)).setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
            }

            // The header's right button does nothing on this screen.
            @Override
            public void onRightClick() {

            }
        });
        return view;
    }
}
