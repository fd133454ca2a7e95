/*
 * Builds a horizontal settings row in code, with no layout file: a text label on the left and a
 * ToggleButton on the right. Callers set the label through setmTvName and read or change the
 * switch through getmTbtn.
 */
package com.ralnoren.khbnew.widget.Item;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ralnoren.khbnew.R;

/**
 * A row of a label and an on/off toggle (e.g. "open the camera before joining").
 */
public class ChooseNormalItemView extends LinearLayout {

    private final TextView mTvName;
    private final ToggleButton mTbtn;

    public ChooseNormalItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The row is at least core_item_height tall. Padding applies only left and right, so the
        // CENTER_VERTICAL gravity centres both children within that height.
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.core_item_height));
        int padding = getResources().getDimensionPixelSize(R.dimen.core_padding);
        setPadding(padding, 0, padding, 0);
        mTvName = new TextView(context);
        mTvName.setTextColor(getResources().getColor(R.color.core_text));
        mTvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.core_text_size));
        mTbtn = new ToggleButton(context);
        // Width 0 with weight 1 makes the label take all the width the toggle leaves. A long label
        // therefore narrows instead of pushing the toggle out of the row.
        addView(mTvName, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mTbtn, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setmTvName(String name) {
        mTvName.setText(name);
    }

    public ToggleButton getmTbtn() {
        return mTbtn;
    }
}
