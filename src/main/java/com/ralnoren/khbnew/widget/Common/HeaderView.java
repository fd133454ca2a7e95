/*
 * Builds a title bar in code: three text views in a RelativeLayout, pinned left, centre and right
 * at the bar's height. The side buttons stay hidden until a setter gives them text, and their taps
 * go to a single OnBtnClickListener if one is set. The setters return the view so calls can be
 * chained.
 */
package com.ralnoren.khbnew.widget.Common;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnoren.khbnew.R;

/**
 * The title bar: a left button (back word or text), the title, and a right text button.
 */
public class HeaderView extends RelativeLayout {

    private final TextView mTvLeft;
    private final TextView mTvTitle;
    private final TextView mTvRight;
    private OnBtnClickListener onBtnClickListener;

    public interface OnBtnClickListener {
        void onLeftClick();

        void onRightClick();
    }

    /**
     * attrs reach only the RelativeLayout itself; the bar's texts come from the setters.
     */
    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.color.core_header_bg);
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.core_header_height));
        mTvLeft = addText(RelativeLayout.ALIGN_PARENT_LEFT, R.dimen.core_text_size);
        mTvTitle = addText(RelativeLayout.CENTER_IN_PARENT, R.dimen.core_title_size);
        mTvRight = addText(RelativeLayout.ALIGN_PARENT_RIGHT, R.dimen.core_text_size);
        // the buttons show once a caller gives them a text or the back arrow
        mTvLeft.setVisibility(View.GONE);
        mTvRight.setVisibility(View.GONE);
        // Taps before setOnBtnClickListener, or with a null listener, do nothing.
        mTvLeft.setOnClickListener(v -> {
            if (onBtnClickListener != null) {
                onBtnClickListener.onLeftClick();
            }
        });
        mTvRight.setOnClickListener(v -> {
            if (onBtnClickListener != null) {
                onBtnClickListener.onRightClick();
            }
        });
    }

    /**
     * Each text is as tall as the bar, so the whole height is tappable and the text sits
     * vertically centred.
     */
    private TextView addText(int rule, int sizeRes) {
        TextView tv = new TextView(getContext());
        int padding = getResources().getDimensionPixelSize(R.dimen.core_padding);
        tv.setPadding(padding, 0, padding, 0);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setTextColor(getResources().getColor(R.color.core_header_text));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(sizeRes));
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                getResources().getDimensionPixelSize(R.dimen.core_header_height));
        lp.addRule(rule);
        // CENTER_IN_PARENT already centres vertically; the side texts need CENTER_VERTICAL in
        // addition to their edge rule.
        if (rule != RelativeLayout.CENTER_IN_PARENT) {
            lp.addRule(RelativeLayout.CENTER_VERTICAL);
        }
        addView(tv, lp);
        return tv;
    }

    public HeaderView setHeader(String title) {
        mTvTitle.setText(title);
        return this;
    }

    public HeaderView setLeftText(String text) {
        mTvLeft.setText(text);
        mTvLeft.setVisibility(View.VISIBLE);
        return this;
    }

    public HeaderView setRightText(String text) {
        mTvRight.setText(text);
        mTvRight.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Shows (true) or hides the back button on the left.
     */
    public HeaderView setLeftImage(boolean show) {
        // Replaces any text set by setLeftText; hiding also clears the text, so showing left text
        // again needs another setLeftText call.
        mTvLeft.setText(show ? "‹ " + getResources().getString(R.string.core_back) : "");
        mTvLeft.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Only one listener is kept; a new call replaces the previous one, and null makes taps do
     * nothing.
     */
    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }
}
