/*
 * A horizontal row with a label at its natural width and a value that fills the rest of the row,
 * aligned to its end. Both text views come from the text() helper and differ only in colour. The
 * setters return this, so calls can be chained.
 */
package com.ralnoren.khbnew.widget.Item;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnoren.khbnew.R;

/**
 * A row of a label on the left and its value on the right.
 */
public class NormalItemView extends LinearLayout {

    private final TextView mTvName;
    private final TextView mTvContent;

    public NormalItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.core_item_height));
        int padding = getResources().getDimensionPixelSize(R.dimen.core_padding);
        setPadding(padding, 0, padding, 0);
        mTvName = text(R.color.core_text);
        mTvContent = text(R.color.core_hint);
        // END gravity inside the weighted view puts the value text against the row's right edge.
        // The label stays wrap_content, so the value is what narrows when space runs short.
        mTvContent.setGravity(Gravity.END);
        addView(mTvName, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mTvContent, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    /**
     * Creates an unattached TextView with the given colour resource and the shared text size,
     * given in pixels.
     */
    private TextView text(int colorRes) {
        TextView tv = new TextView(getContext());
        tv.setTextColor(getResources().getColor(colorRes));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.core_text_size));
        return tv;
    }

    public NormalItemView setLeftText(String text) {
        mTvName.setText(text);
        return this;
    }

    public NormalItemView setRightText(String text) {
        mTvContent.setText(text);
        return this;
    }
}
