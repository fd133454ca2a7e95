/*
 * Shows a loading screen built from the arguments "loading_image", "loading_word" and "conf_id",
 * then acts once after a fixed delay. With a network it starts the conference under the stored
 * user's nickname and uid; without one it shows InConfDialog instead. In both cases it then pops
 * itself off the back stack. The delayed task is posted on the root view and checks isAdded first,
 * so a page closed during the wait does nothing.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.KhbManager;
import com.ralnoren.khbnew.utils.NetUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.widget.Dialog.InConfDialog;

/**
 * Loading page of a service button of jump type "conf": shows "loading_image" (already a full
 * address) and "loading_word", then joins "conf_id" and leaves the page.
 */
public class OverFragment extends BaseFragment {
    /**
     * Wait in milliseconds before acting on conf_id: 2000 ms, that is two seconds.
     */
    private static final long LOADING_TIME = 2000;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_text, container, false);
        // The shared fragment_home_text layout carries a header; this page hides it and uses only
        // the image and the text.
        view.findViewById(R.id.header_view).setVisibility(View.GONE);
        ImageView iv = view.findViewById(R.id.iv);
        iv.setVisibility(View.VISIBLE);
        Glide.with(mContext).load(getArguments().getString("loading_image")).into(iv);
        ((TextView) view.findViewById(R.id.tv_content)).setText(getArguments().getString("loading_word"));
        view.postDelayed(() -> {
            // The page may be removed during the two seconds, for example by a back press. Once
            // detached, getActivity() returns null and the arguments belong to a dead page, so the
            // task stops here.
            if (!isAdded()) {
                return;
            }
            if (NetUtil.getNetStatus(mContext)) {
                // Nickname and uid are read from the stored user info at the moment the delay
                // ends, not when the page was created.
                KhbManager.startConf(mContext, SpUtils.getUserInfo(mContext).getNickname(),
                        SpUtils.getUserInfo(mContext).getUid(), getArguments().getString("conf_id"));
            } else {
                new InConfDialog(mContext).show();
            }
            // Runs after either branch, so the loading page never stays on screen once the delay
            // has passed.
            FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
        }, LOADING_TIME);
        return view;
    }
}
