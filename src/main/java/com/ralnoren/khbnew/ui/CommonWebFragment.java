/*
 * Shows a web page under a header. onCreateView reads its settings from the arguments bundle,
 * wires the header's back and share buttons, and loads the url into the WebView with JavaScript
 * on.
 */
package com.ralnoren.khbnew.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.OneShareUtils;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/**
 * Web page of the "url" argument, titled by "header". "isLeft" shows the back arrow, and the page
 * can be shared unless "share" is false.
 */
public class CommonWebFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_web, container, false);
        HeaderView headerView = view.findViewById(R.id.header_view);
        WebView webView = view.findViewById(R.id.web_view);
        // getArguments() must be non-null, and NextActivity passes the intent's extras. Missing
        // keys fall back: header to empty, share to true and isLeft to false.
        String url = getArguments().getString("url");
        String header = getArguments().getString("header", "");
        boolean share = getArguments().getBoolean("share", true);
        headerView.setHeader(header).setLeftImage(getArguments().getBoolean("isLeft"));
        if (share) {
            headerView.setRightText(getString(R.string.web_share));
        }
        headerView.setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
            }

            @Override
            public void onRightClick() {
                // share is checked again because the listener is installed either way. With share
                // false the right side shows no text, and a click does nothing.
                if (share) {
                    OneShareUtils.shareByWeChat(mContext, url, header, url);
                }
            }
        });
        // JavaScript is switched on before loadUrl, so the first page already runs its scripts.
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this view instead of an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
        return view;
    }
}
