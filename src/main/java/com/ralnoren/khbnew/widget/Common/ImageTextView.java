package com.ralnoren.khbnew.widget.Common;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * An icon-over-label tile: the label is the text, the icon the top drawable (android:drawableTop).
 */
public class ImageTextView extends AppCompatTextView {

    public ImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Icon and label are centred in the tile. Clickable so the tile takes taps and shows press
        // states.
        setGravity(Gravity.CENTER);
        setClickable(true);
    }
}
