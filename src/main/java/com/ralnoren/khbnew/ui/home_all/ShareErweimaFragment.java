/*
 * Lets the user share the app's download link through a chat share, email, SMS or the clipboard,
 * or save a bundled QR image to the gallery. Every text channel sends the same message: the hint
 * string filled with the app name, then the down_free string, then the link. The chat share passes
 * the link and the two strings as separate arguments instead. The back arrow shows only on phones,
 * where it pops the back stack.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.CommonUtils;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.OneShareUtils;
import com.ralnoren.khbnew.utils.PictrueUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class ShareErweimaFragment extends BaseFragment {
 @BindView(R.id.header_view)
 HeaderView headerView;
 @Nullable
 @Override
 public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
  View view = inflater.inflate(R.layout.fragment_share_erweima, container, false);
  ButterKnife.bind(this, view);
  initView();
  return view;
 }
 private void initView() {
  // On a tablet the arrow is not shown and onLeftClick below ignores taps, so the fragment cannot
  // be popped from here.
  if (!APPUtil.isTabletDevice(mContext)) {
   headerView.setLeftImage(true);
  }
  headerView.setHeader(getString(R.string.share_download_link))
  .setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
   @Override
   public void onLeftClick() {
    if (!APPUtil.isTabletDevice(mContext)) {
     FragmentManagerUtil.popBackStack(getFragmentManager(), mContext);
    }
   }
   @Override
   public void onRightClick() {
   }
  });
 }
 /**
  * All five share rows route through this one handler, which picks a channel by view id.
  */
 @OnClick({R.id.ll_wechat, R.id.ll_email, R.id.ll_sms, R.id.ll_link, R.id.ll_save})
 public void onClickView(View view) {
  switch (view.getId()) {
   case R.id.ll_wechat://微信
    OneShareUtils.shareByWeChat(mContext, "https://a.app.qq.com/o/simple.jsp?pkgname=com.ralnoren.khb",
     getResources().getString(R.string.down_free_hint, getResources().getString(R.string.application_name)),
     getResources().getString(R.string.down_free));
    break;
   case R.id.ll_email://邮箱
    CommonUtils.sendEmail(mContext, mContext.getResources().getString(R.string.application_name),
     getResources().getString(R.string.down_free_hint, getResources().getString(R.string.application_name)) + getResources().getString(R.string.down_free)
      + "https://a.app.qq.com/o/simple.jsp?pkgname=com.ralnoren.khb");
    break;
   case R.id.ll_sms://短信
    // An empty string is passed as the second argument to sendSms.
    CommonUtils.sendSms(mContext, "", getResources().getString(R.string.down_free_hint, getResources().getString(R.string.application_name)) +
     getResources().getString(R.string.down_free) + "https://a.app.qq.com/o/simple.jsp?pkgname=com.ralnoren.khb");
    break;
   case R.id.ll_link://复制下载链接
    // After the call a short toast confirms the copy.
    CommonUtils.copyPaintString(mContext, getResources().getString(R.string.down_free_hint, getResources().getString(R.string.application_name)) +
     getResources().getString(R.string.down_free) + "https://a.app.qq.com/o/simple.jsp?pkgname=com.ralnoren.khb");
    ToastUtils.showShort(mContext, getString(R.string.copy_success));
    break;
   case R.id.ll_save://保存二维码
    // The QR code is a drawable resource decoded into a Bitmap here, not produced at runtime.
    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.erweima);
    PictrueUtils.saveImageToGallery(mContext, bitmap);
    ToastUtils.showLong(mContext, getString(R.string.save_album));
    break;
  }
 }
}
