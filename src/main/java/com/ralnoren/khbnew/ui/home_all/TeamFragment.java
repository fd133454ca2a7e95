/*
 * Shows a pull-to-refresh list and an add button that opens a bottom action sheet with four fixed
 * entries. onCreateView inflates fragment_team, binds the views and then calls initView to set the
 * refresh colors and the list layout; a click on tv_add reaches popupAddSheet through onClickView.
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

import java.util.ArrayList;

public class TeamFragment extends BaseFragment {
	@BindView(R.id.refresh_layout)
	SwipeRefreshLayout refreshLayout;
	@BindView(R.id.recycler_view)
	RecyclerView recyclerView;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_team, container, false);
		ButterKnife.bind(this, view);
		initView();
		return view;
	}

	/**
	 * Must run after ButterKnife.bind, because it uses the bound refreshLayout and recyclerView.
	 */
	private void initView() {
		refreshLayout.setColorSchemeResources(R.color.mainColor);
		refreshLayout.setOnRefreshListener(() -> {

		});
		// A LinearLayoutManager built from a context lays items out vertically.
		recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
	}

	@OnClick(R.id.tv_add)
	public void onClickView(View v) {
		// Only tv_add is wired to this handler, so this is the only id it acts on.
		if (v.getId() == R.id.tv_add) {
			popupAddSheet();
		}
	}

	/**
	 * Entries are always picture, video, shoot and local files in that order, with a cancel button
	 * colored by the given hex value.
	 */
	private void popupAddSheet() {
		//定义“列表”项
		ArrayList<String> itemList = new ArrayList<>();
		final String picture = getString(R.string.picture);
		final String video = getString(R.string.video);
		final String shoot = getString(R.string.shoot);
		final String local = getString(R.string.local_files);
		itemList.add(picture);
		itemList.add(video);
		itemList.add(shoot);
		itemList.add(local);
		// 转字符数组
		final String[] items = itemList.toArray(new String[0]);
		// 构造底部栏
		new AlertView.Builder().setContext(mContext)
				.setStyle(AlertView.Style.ActionSheet)
				.setMessage(null)
				.setCancelText(getString(R.string.cancel))
				.setCancelTextColor("#227bff")
				.setDestructive(items)
				.setOnItemClickListener((o, position) -> {
					// -1 names no entry, so it returns before items is indexed; any other position
					// is matched against the labels.
					if (position == -1) {
						return;
					}
					String str = items[position];
					if (picture.equals(str)) {
					} else if (video.equals(str)) {
					} else if (shoot.equals(str)) {
					} else if (local.equals(str)) {
					}
				}).build().setCancelable(true).show();
	}
}
