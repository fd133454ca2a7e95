/*
 * Builds a dialog that is either a centred alert or a full-width bottom action sheet, laying out
 * an optional title, message, one row per item and a cancel row in a single vertical panel. The
 * Builder only collects values; build() reads them once and creates the Dialog at that point, and
 * show() just displays it. Every row closes the dialog and then calls the item listener with the
 * AlertView and the row's position. When the dialog closes by a row, by back or by an outside tap,
 * the OnDismissListener is called with the AlertView.
 */
package com.ralnoren.khbnew.widget.AlertView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnoren.khbnew.R;

/**
 * An alert (centred) or action sheet (at the bottom) with a title, a message, one button per
 * destructive item and a cancel button. A tap on an item reports its index, cancel reports -1;
 * either closes it. Back and outside taps close it only after setCancelable(true).
 */
public class AlertView {

    public enum Style {
        ActionSheet, Alert
    }

    /**
     * Created in the constructor from the builder's values at build() time; Builder calls made
     * later do not change it.
     */
    private final Dialog dialog;
    /**
     * Read when the dialog closes, so it may be set after build() and even after show().
     */
    private OnDismissListener onDismissListener;

    private AlertView(Builder builder) {
        Context context = builder.context;
        dialog = new Dialog(context);
        // Must come before setContentView, since window features cannot be requested once content
        // is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundResource(R.color.core_panel_bg);
        if (builder.title != null) {
            TextView title = text(context, builder.title, R.color.core_text, R.dimen.core_title_size);
            title.setGravity(Gravity.CENTER);
            root.addView(title);
        }
        if (builder.message != null) {
            TextView message = text(context, builder.message, R.color.core_hint, R.dimen.core_text_size);
            message.setGravity("left".equals(builder.messageGravity) ? Gravity.START : Gravity.CENTER);
            root.addView(message);
        }
        if (builder.destructive != null) {
            // The loop index is the position later reported for that row.
            for (int i = 0; i < builder.destructive.length; i++) {
                root.addView(item(context, builder.destructive[i], getColor(context, R.color.core_destructive),
                        builder.onItemClickListener, i));
            }
        }
        if (builder.cancelText != null) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a
            // bad colour fails inside build().
            int color = builder.cancelTextColor != null ? Color.parseColor(builder.cancelTextColor)
                    : getColor(context, R.color.core_text);
            root.addView(item(context, builder.cancelText, color, builder.onItemClickListener, -1));
        }
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background leaves the panel's own colour as the only fill.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Alert style keeps the dialog's default centred window; only the sheet is pinned to
            // the bottom at full width.
            if (builder.style == Style.ActionSheet) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        // Passes the Dialog's dismiss on to the AlertView-level listener, which is looked up when
        // the dismiss happens, so a null listener is skipped.
        dialog.setOnDismissListener(d -> {
            if (onDismissListener != null) {
                onDismissListener.onDismiss(AlertView.this);
            }
        });
        // Runs last so the default applies to the finished dialog; setCancelable called after
        // build() overrides it.
        setCancelable(false);
    }

    private static int getColor(Context context, int res) {
        return context.getResources().getColor(res);
    }

    private static TextView text(Context context, String s, int colorRes, int sizeRes) {
        TextView tv = new TextView(context);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.core_padding);
        tv.setPadding(padding, padding, padding, padding);
        tv.setText(s);
        tv.setTextColor(getColor(context, colorRes));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(sizeRes));
        return tv;
    }

    /**
     * Rows close the dialog even when no item listener was given; the listener receives this
     * AlertView, not the Dialog.
     */
    private View item(Context context, String s, int color, OnItemClickListener listener, int position) {
        TextView tv = text(context, s, R.color.core_text, R.dimen.core_text_size);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        tv.setMinHeight(context.getResources().getDimensionPixelSize(R.dimen.core_item_height));
        tv.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onItemClick(AlertView.this, position);
            }
        });
        return tv;
    }

    public AlertView setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        // Both flags follow the one value, so back and outside taps are enabled or disabled
        // together.
        dialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public AlertView setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        private Context context;
        /**
         * Alert unless setStyle chooses ActionSheet.
         */
        private Style style = Style.Alert;
        private String title;
        private String message;
        private String messageGravity;
        private String cancelText;
        private String cancelTextColor;
        private String[] destructive;
        private OnItemClickListener onItemClickListener;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setStyle(Style style) {
            this.style = style;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * gravity "left" aligns the message to the start, anything else centres it.
         */
        public Builder setMessage(String message, String gravity) {
            this.message = message;
            this.messageGravity = gravity;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        /**
         * A colour string such as "#227bff".
         */
        public Builder setCancelTextColor(String cancelTextColor) {
            this.cancelTextColor = cancelTextColor;
            return this;
        }

        /**
         * The varargs array is kept, not copied, and read only when build() runs; null or no
         * arguments give no item rows.
         */
        public Builder setDestructive(String... destructive) {
            this.destructive = destructive;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
            return this;
        }

        public AlertView build() {
            return new AlertView(this);
        }
    }
}
