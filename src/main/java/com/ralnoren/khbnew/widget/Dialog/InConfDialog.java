/*
 * Builds a dialog in code with one message and a single button that closes it; the content is
 * created in onCreate, so it is laid out on the first show().
 */
package com.ralnoren.khbnew.widget.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnoren.khbnew.R;

/**
 * Tells the user that the conference cannot be entered now (no network or no conference data).
 */
public class InConfDialog extends Dialog {

    /**
     * No cancelable setting is changed, so Dialog's defaults for back and outside taps apply.
     */
    public InConfDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, since window features cannot be added once content
        // exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        int padding = context.getResources().getDimensionPixelSize(R.dimen.core_padding);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundResource(R.color.core_panel_bg);
        // The same padding is applied to the panel and to the message, so the text is inset twice.
        root.setPadding(padding, padding, padding, padding);
        TextView message = new TextView(context);
        message.setText(R.string.core_in_conf_failed);
        message.setTextColor(context.getResources().getColor(R.color.core_text));
        message.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.core_text_size));
        message.setPadding(padding, padding, padding, padding);
        TextView ok = new TextView(context);
        ok.setText(R.string.certain_);
        ok.setGravity(Gravity.CENTER);
        ok.setMinHeight(context.getResources().getDimensionPixelSize(R.dimen.core_item_height));
        ok.setTextColor(context.getResources().getColor(R.color.core_button_bg));
        // The button only dismisses; it reports no result to the caller.
        ok.setOnClickListener(v -> dismiss());
        root.addView(message);
        root.addView(ok);
        setContentView(root);
    }
}
