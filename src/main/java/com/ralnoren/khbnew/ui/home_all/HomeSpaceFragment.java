package com.ralnoren.khbnew.ui.home_all;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/**
 * A software or hardware space ("title", "contact" = its description, "id", "space_type", "data").
 */
public class HomeSpaceFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Same plain text layout as HomeLookFragment; the title and the body come from the
        // arguments.
        View view = inflater.inflate(R.layout.fragment_home_text, container, false);
        HeaderView headerView = view.findViewById(R.id.header_view);
        // The opener must supply a Bundle: with none, getArguments() is null and building the view
        // throws. A missing key only gives a null text.
        TextView tvContent = view.findViewById(R.id.tv_content);
        // Opened on top of another page (tablet container) or alone in NextActivity (phone): back
        // pops it or closes the activity.
        headerView.setHeader(getArguments().getString("title")).setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                // FragmentManagerUtil picks between popping and closing, so one handler covers
                // both ways this page is opened.
                FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
            }

            @Override
            public void onRightClick() {

            }
        });
        // "contact" carries the space's description, not contact details.
        tvContent.setText(getArguments().getString("contact"));
        return view;
    }
}
