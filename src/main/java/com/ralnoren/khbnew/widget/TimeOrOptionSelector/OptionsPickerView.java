/*
 * Shows a single-column choice in a Dialog, with the caller's inflated layout on top and a
 * NumberPicker wheel below it. The Builder collects the context, listener, layout and placement,
 * and build() creates the whole dialog at once. After that, setPicker fills the wheel and show and
 * dismiss open and close it. returnData passes the current wheel index and the custom view to the
 * listener. The buttons that CustomListener wires into the custom view are where the caller
 * decides when to call returnData and dismiss.
 */
package com.ralnoren.khbnew.widget.TimeOrOptionSelector;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.ralnoren.khbnew.R;

import java.util.List;

/**
 * A one-column option picker: the caller's layout (with its own buttons) above a wheel of the
 * options. returnData() reports the selected index to the select listener.
 */
public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        /**
         * In this class only options1 carries a value; returnData always passes 0 for options2 and
         * options3.
         */
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public interface CustomListener {
        void customLayout(View v);
    }

    private final Dialog dialog;
    private final NumberPicker wheel;
    private final View customView;
    private final OnOptionsSelectListener selectListener;

    private OptionsPickerView(Builder builder) {
        Context context = builder.context;
        selectListener = builder.selectListener;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundResource(R.color.core_panel_bg);
        // Inflating with root as the parent but with attachToRoot false gives the view
        // LinearLayout params from its XML. The view is then added first, above the wheel.
        // setLayoutRes must have been called, because a layoutRes of 0 has no layout to inflate.
        customView = LayoutInflater.from(context).inflate(builder.layoutRes, root, false);
        root.addView(customView);
        wheel = new NumberPicker(context);
        // Blocking descendant focus keeps the wheel's inner text field from taking focus and
        // opening the keyboard, so values change only by scrolling.
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        root.addView(wheel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // customLayout runs after the view is attached to root, so the listener can find child
        // views and set their click handlers.
        if (builder.customListener != null) {
            builder.customListener.customLayout(customView);
        }
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        // With isDialog false, which is the default, the window becomes a full-width strip at the
        // bottom with a transparent background. With true, the platform's default dialog window is
        // kept.
        if (window != null && !builder.isDialog) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setPicker(List<String> options) {
        // Displayed values are cleared before min and max change, so the old array never has to
        // fit the new range.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        // A list of three gives a range of 0..2. An empty list gives 0..0 with no displayed
        // values, so the wheel shows the plain number 0.
        wheel.setMaxValue(Math.max(options.size() - 1, 0));
        wheel.setDisplayedValues(options.isEmpty() ? null : options.toArray(new String[0]));
        // Each new list starts at its first entry.
        wheel.setValue(0);
    }

    /**
     * Reports the selected option to the select listener.
     */
    public void returnData() {
        if (selectListener != null) {
            // The value is an index into the list last passed to setPicker, for example 1 for the
            // second option.
            selectListener.onOptionsSelect(wheel.getValue(), 0, 0, customView);
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener selectListener;
        /**
         * Stays 0 until setLayoutRes is called, and build() needs a real layout.
         */
        private int layoutRes;
        private CustomListener customListener;
        private boolean isDialog;

        public Builder(Context context, OnOptionsSelectListener selectListener) {
            this.context = context;
            this.selectListener = selectListener;
        }

        /**
         * The layout shown above the wheel; customListener gets it to wire its buttons.
         */
        public Builder setLayoutRes(int layoutRes, CustomListener customListener) {
            this.layoutRes = layoutRes;
            this.customListener = customListener;
            return this;
        }

        /**
         * true shows the picker centred as a dialog, false at the bottom of the screen.
         */
        public Builder isDialog(boolean isDialog) {
            this.isDialog = isDialog;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
