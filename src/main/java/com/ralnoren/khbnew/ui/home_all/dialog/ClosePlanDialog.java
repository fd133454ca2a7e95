/*
 * Confirmation dialog built entirely in code, with no layout file: a vertical panel holding the
 * message text and a row with a cancel button and an ok button. The caller sets the listeners
 * after construction; each button calls its listener if one is set. Neither button closes the
 * dialog by itself, so the caller's listener must dismiss it.
 */
package com.ralnoren.khbnew.ui.home_all.dialog;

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
 * Asks to confirm closing a plan: the message, then "cancel" and "ok".
 */
public class ClosePlanDialog extends Dialog {

    /**
     * Fixed at construction and shown as the text of the message view in onCreate.
     */
    private final String message;
    /**
     * Optional. While null, tapping ok does nothing, not even closing the dialog.
     */
    private onYesOnclickListener yesOnclickListener;
    /**
     * Optional. While null, tapping cancel does nothing, and the dialog stays up.
     */
    private onNoOnclickListener noOnclickListener;

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }

    public ClosePlanDialog(Context context, String message) {
        super(context);
        this.message = message;
    }

    public void setYesOnclickListener(onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }

    public void setNoOnclickListener(onNoOnclickListener noOnclickListener) {
        this.noOnclickListener = noOnclickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android accepts window features only before content is set, so this call must come
        // before setContentView at the end.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        // The same pixel padding is used both around the panel and inside the message view.
        int padding = context.getResources().getDimensionPixelSize(R.dimen.core_padding);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundResource(R.color.core_panel_bg);
        root.setPadding(padding, padding, padding, padding);
        TextView tvMessage = new TextView(context);
        tvMessage.setText(message);
        tvMessage.setTextColor(context.getResources().getColor(R.color.core_text));
        // getDimension already returns pixels, so the unit is set to PX. An sp unit here would
        // scale the size a second time.
        tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.core_text_size));
        tvMessage.setPadding(padding, padding, padding, padding);
        root.addView(tvMessage);
        LinearLayout buttons = new LinearLayout(context);
        TextView no = button(context, R.string.cancel_, R.color.core_hint);
        no.setOnClickListener(v -> {
            if (noOnclickListener != null) {
                noOnclickListener.onNoClick();
            }
        });
        TextView yes = button(context, R.string.certain_, R.color.core_button_bg);
        yes.setOnClickListener(v -> {
            if (yesOnclickListener != null) {
                yesOnclickListener.onYesClick();
            }
        });
        // A width of 0 with weight 1 for each button splits the row evenly between them, with
        // cancel on the left and ok on the right.
        buttons.addView(no, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(yes, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
    }

    /**
     * Builds one button as a centred TextView. Its minimum height is the item height, so the tap
     * target has at least that height whatever the text.
     */
    private static TextView button(Context context, int textRes, int colorRes) {
        TextView tv = new TextView(context);
        tv.setText(textRes);
        tv.setGravity(Gravity.CENTER);
        tv.setMinHeight(context.getResources().getDimensionPixelSize(R.dimen.core_item_height));
        tv.setTextColor(context.getResources().getColor(colorRes));
        return tv;
    }
}
