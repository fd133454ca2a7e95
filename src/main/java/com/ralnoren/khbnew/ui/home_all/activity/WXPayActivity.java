/*
 * Shows the payment result layout in a window sized to seventy percent of the screen width. Its
 * confirm button then opens one home screen. The choice comes from static flags, checked in a
 * fixed priority order. ButterKnife wires the button click to onClickView through the generated
 * binding class.
 */
package com.ralnoren.khbnew.ui.home_all.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.ui.MainActivity;
import com.ralnoren.khbnew.ui.pad.PadMainActivity;
import com.ralnoren.khbnew.ui.shuiwuju.ShuiWuJuActivity;
import com.ralnoren.khbnew.ui.zhifa.ZhifaMainActivity;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

public class WXPayActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_new_result);

        // Binding has to follow setContentView. The binding looks up tv_sure in the window's decor
        // view and fails if the layout is not set yet.
        ButterKnife.bind(this);



        Display display = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        DisplayMetrics metric = new DisplayMetrics();
        display.getMetrics(metric);
        WindowManager.LayoutParams p = this.getWindow().getAttributes();  //获取对话框当前的参数值
        // For a 1080 px wide screen this gives (int) 756.0 = 756 px; the height attribute is left
        // as it was.
        p.width = (int) (metric.widthPixels * 0.7);  //宽度设置为屏幕的0.7


        this.getWindow().setAttributes(p);     //设置生效

    }

    @OnClick({R.id.tv_sure})
    public void onClickView(View view) {
        // Only tv_sure is bound to this handler, so the switch has one case.
        switch (view.getId()) {
            case R.id.tv_sure:
                // The flags are checked in priority order: ISZHIFA first, then ISPAD, then
                // ISSHUIWUJU. MainActivity opens only when all three are false. If ISZHIFA and
                // ISPAD are both true, ZhifaMainActivity opens.
                if (KHBApplication.ISZHIFA) {
                    startActivity(new Intent(this, ZhifaMainActivity.class));
                } else {
                    if (CommonDataUrl.ISPAD) {
                        startActivity(new Intent(this, PadMainActivity.class));
                    } else {
                        if (CommonDataUrl.ISSHUIWUJU) {
                            startActivity(new Intent(this, ShuiWuJuActivity.class));
                        } else {
                            startActivity(new Intent(this, MainActivity.class));
                        }
                    }
                }
                break;
        }
    }
}
