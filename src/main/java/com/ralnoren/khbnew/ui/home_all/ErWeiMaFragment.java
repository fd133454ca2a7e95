/*
 * Shows the "conf_url" argument as text and renders it into a 400 x 400 QR bitmap for the image
 * view. qrCode asks ZXing's QRCodeWriter for a bit matrix and copies it pixel by pixel into an
 * ARGB bitmap. The image is made visible only after the bitmap is set. On a WriterException a
 * toast shows the message and the image keeps its layout visibility.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/**
 * 二维码邀请: the room link "conf_url" to share, as text and as a QR code.
 */
public class ErWeiMaFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_text, container, false);
        HeaderView headerView = view.findViewById(R.id.header_view);
        TextView tvContent = view.findViewById(R.id.tv_content);
        ImageView iv = view.findViewById(R.id.iv);
        // Opened on top of another page (tablet container) or alone in NextActivity (phone): back
        // pops it or closes the activity.
        headerView.setHeader(getString(R.string.code_invite)).setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
            }

            @Override
            public void onRightClick() {

            }
        });
        tvContent.setText(getArguments().getString("conf_url"));
        try {
            // 400 is the pixel length of both sides; the view is shown only after its bitmap is
            // set.
            iv.setImageBitmap(qrCode(getArguments().getString("conf_url"), 400));
            iv.setVisibility(View.VISIBLE);
        } catch (WriterException e) {
            // Only WriterException is caught here.
            ToastUtils.showErrorStatus(mContext, e.getMessage());
        }
        return view;
    }

    /**
     * The text as a QR code, black on white, size x size pixels.
     */
    private static Bitmap qrCode(String text, int size) throws WriterException {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        // Row-major buffer: pixel (x, y) sits at y * size + x, so with size 400 the pixel x=3, y=2
        // is at index 803.
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // BitMatrix.get takes the column first, matching x as the inner loop.
                pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        // ARGB_8888 holds Color.BLACK and Color.WHITE exactly, and the bitmap is size x size
        // because encode was asked for that width and height.
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
    }
}
