/*
 * Shows a swipe-to-refresh list whose add button opens a cancelable action sheet offering picture,
 * video and local files. onCreateView inflates the layout and binds the annotated views, and only
 * then configures them in initView. The sheet's click handler maps the tapped position back to its
 * label to pick a branch.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.widget.AlertView.AlertView;
import com.ralnoren.khbnew.widget.AlertView.OnDismissListener;

import java.util.ArrayList;
import java.util.List;

public class MyFileFragment extends BaseFragment {

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        View view = inflater.inflate(R.layout.fragment_team, container, false);
        // Binding must come before initView, which reads refreshLayout and recyclerView and would
        // otherwise find them null.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        refreshLayout.setColorSchemeResources(R.color.mainColor);
        refreshLayout.setOnRefreshListener(() -> {

        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

    }

    @OnClick(R.id.tv_add)
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                //添加文件
                popupAddSheet();
                break;

        }

    }

    private void popupAddSheet() {

        // The order of these adds fixes the position each label gets in the sheet, and the click
        // handler relies on that position.
        List<String> list = new ArrayList<>();
        final String picture = getString(R.string.picture);
        final String video = getString(R.string.video);
        final String localFile = getString(R.string.local_files);
        list.add(picture);
        list.add(video);
        list.add(localFile);
        final String[] items = list.toArray(new String[0]);

        // build() returns the sheet itself, and the cancelable and dismiss settings are applied to
        // it before show().
        new AlertView.Builder()
                .setContext(mContext)
                .setStyle(AlertView.Style.ActionSheet)
                .setMessage(null)
                .setCancelText(getString(R.string.cancel))
                .setCancelTextColor("#227bff")
                .setDestructive(items)
                .setOnItemClickListener((o, position) -> {
                    // -1 is handled first because it is not an index into items and would throw on
                    // the lookup below.
                    if (position == -1) {
                        return;
                    }
                    String item = items[position];
                    // Branches are chosen by label text, so if two of these strings resolve to the
                    // same text the earlier branch wins.
                    if (picture.equals(item)) {

                    } else if (video.equals(item)) {

                    } else if (localFile.equals(item)) {

                    }
                })
                .build()
                .setCancelable(true)
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(Object o) {

                    }
                })
                .show();

    }

}
