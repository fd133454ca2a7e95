/*
 * A centred text button whose size and colours come from shared resources, and whose background
 * colour follows its enabled state. setEnable sets the state and the matching background together;
 * calling setEnabled alone would change the state but leave the colour unchanged.
 */
package com.ralnoren.khbnew.widget.Item;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import com.ralnoren.khbnew.R;

/**
 * The app's main button; setEnable(false) greys it out and ignores taps.
 */
public class NormalButton extends AppCompatTextView {

    public NormalButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setMinHeight(getResources().getDimensionPixelSize(R.dimen.core_item_height));
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.core_text_size));
        setTextColor(getResources().getColor(R.color.core_header_text));
        // A new button therefore starts enabled, with the normal background.
        setEnable(true);
    }

    public void setEnable(boolean enable) {
        setEnabled(enable);
        setBackgroundResource(enable ? R.color.core_button_bg : R.color.core_button_disabled_bg);
    }
}
