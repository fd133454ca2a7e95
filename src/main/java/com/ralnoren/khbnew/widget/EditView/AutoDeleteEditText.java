/*
 * Puts a single-line EditText and a clear text side by side in a horizontal row built in code. An
 * internal watcher shows the clear text while the field has characters and hides it when the field
 * is empty. Tapping the clear text empties the field, and that same watcher then hides it. Callers
 * reach the field through getmEdit or add their own watchers next to the internal one.
 */
package com.ralnoren.khbnew.widget.EditView;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnoren.khbnew.R;

/**
 * An input field with a clear button that shows while the field has text.
 */
public class AutoDeleteEditText extends LinearLayout {

    private final EditText mEdit;
    private final TextView mClear;

    /**
     * The watcher of the inner field's text.
     */
    public interface AutoTextWatcher extends TextWatcher {
    }

    public AutoDeleteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mEdit = new EditText(context);
        mEdit.setSingleLine(true);
        // Removing the EditText's background drops its underline so the row's own background
        // shows.
        mEdit.setBackground(null);
        mEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.core_text_size));
        mClear = new TextView(context);
        mClear.setText(R.string.core_clear);
        mClear.setTextColor(getResources().getColor(R.color.core_hint));
        mClear.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.core_title_size));
        int padding = getResources().getDimensionPixelSize(R.dimen.core_padding);
        mClear.setPadding(padding, 0, padding, 0);
        mClear.setVisibility(View.GONE);
        mClear.setOnClickListener(v -> mEdit.setText(""));
        // Zero width with weight 1 gives the field all the space left after the clear text.
        addView(mEdit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mClear, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs for every change, including setText from code or through getmEdit, so the
                // button's visibility always follows the text.
                mClear.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    public EditText getmEdit() {
        return mEdit;
    }

    /**
     * Watchers added here run alongside the internal one, which stays in place.
     */
    public void addTextChangedListener(AutoTextWatcher watcher) {
        mEdit.addTextChangedListener(watcher);
    }
}
