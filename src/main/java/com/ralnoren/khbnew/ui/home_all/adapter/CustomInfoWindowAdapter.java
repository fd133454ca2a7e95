/*
 * Supplies the custom info window for AMap markers. One view is inflated and reused for every
 * marker. Each call fills it from the single UserInfoBean given at construction, not from the
 * marker. The start button opens the bean's own conference as the logged-in user, or shows
 * InConfDialog when there is no network. getInfoContents returns null, because getInfoWindow
 * already supplies the full window.
 */
package com.ralnoren.khbnew.ui.home_all.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.Marker;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.utils.KhbManager;
import com.ralnoren.khbnew.utils.NetUtil;
import com.ralnoren.khbnew.utils.PictrueUtils;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.TextUtils;
import com.ralnoren.khbnew.widget.Dialog.InConfDialog;
import com.tencent.qcloud.tim.uikit.khbuse.UserInfoBean;

import de.hdodenhof.circleimageview.CircleImageView;

public class CustomInfoWindowAdapter implements AMap.InfoWindowAdapter {

    private FragmentActivity mContext;
    View infoWindow;
    private TextView mName;
    private TextView mConfId;
    private TextView mStart;
    private CircleImageView mIvHead;
    private UserInfoBean userInfo;

    public CustomInfoWindowAdapter(FragmentActivity context, UserInfoBean userInfoBean){
        this.mContext=context;
        this.userInfo=userInfoBean;
    }
    @Override
    public View getInfoWindow(Marker marker) {
        // The window is inflated once, on the first call; later calls refill the same view.
        if (infoWindow ==null){
            infoWindow = LayoutInflater.from(mContext).inflate(R.layout.pop_map_view, null);
        }
        mName = infoWindow.findViewById(R.id.tv_name);
        mConfId = infoWindow.findViewById(R.id.tv_conf_id);
        mStart = infoWindow.findViewById(R.id.tv_start_conf);
        mIvHead = infoWindow.findViewById(R.id.iv_head);
        // When the avatar is empty, no load is made and the view keeps whatever image it had.
        if (!TextUtils.isEmpty(userInfo.getAvatar())&&mIvHead!=null){
            Glide.with(mContext).load(PictrueUtils.getImageUrl(userInfo.getAvatar())).apply(RequestOptions.placeholderOf(R.mipmap.icon_header)).into(mIvHead);
        }
        if (!TextUtils.isEmpty(userInfo.getNickname())&&mName!=null){
                mName.setText(userInfo.getNickname());
        }
        if (!TextUtils.isEmpty(userInfo.getSelf_conf())&&mConfId!=null){
            mConfId.setText(userInfo.getSelf_conf());
        }
        // Each call sets a new listener, replacing the one from the previous call on the reused
        // button.
        mStart.setOnClickListener(view -> {
            if (NetUtil.getNetStatus(mContext)){
                // The caller's nickname and uid come from stored user info, read at click time.
                // The conference id is the bean's self_conf.
                KhbManager.startConf(mContext, SpUtils.getUserInfo(mContext).getNickname(),
                        SpUtils.getUserInfo(mContext).getUid(),
                        userInfo.getSelf_conf());
            }else {
                new InConfDialog(mContext).show();
            }
        });
        return infoWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
