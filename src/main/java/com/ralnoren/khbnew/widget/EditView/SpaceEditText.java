/*
 * Reformats its text after every edit into groups of three through TextUtils.addFlag and puts the
 * cursor back after the same number of non-space characters.
 */
package com.ralnoren.khbnew.widget.EditView;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.ralnoren.khbnew.utils.TextUtils;

/**
 * An id field that shows its digits in groups of three ("888 888 888"); getText() keeps the
 * spaces, callers remove them.
 */
public class SpaceEditText extends AppCompatEditText {

    /**
     * Set while the watcher rewrites the text, because that rewrite fires afterTextChanged again.
     */
    private boolean formatting;

    public SpaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                String text = s.toString();
                String formatted = TextUtils.addFlag(text.replace(" ", ""));
                // Text that is already formatted is left untouched, which also leaves the cursor
                // where the user put it.
                if (formatted.equals(text)) {
                    return;
                }
                // keep the cursor behind the same number of characters (spaces not counted)
                int cursor = Selection.getSelectionEnd(s);
                // For typed "8888" with the cursor at 4, chars is 4; a missing selection gives -1
                // and the cursor goes to the end.
                int chars = cursor < 0 ? -1 : text.substring(0, Math.min(cursor, text.length())).replace(" ", "").length();
                formatting = true;
                s.replace(0, s.length(), formatted);
                formatting = false;
                Selection.setSelection(s, chars < 0 ? formatted.length() : position(formatted, chars));
            }
        });
    }

    /**
     * Returns the index just past the chars-th non-space character: for "888 8" and 4 that is 5.
     */
    private static int position(String formatted, int chars) {
        if (chars == 0) {
            return 0;
        }
        int seen = 0;
        for (int i = 0; i < formatted.length(); i++) {
            if (formatted.charAt(i) != ' ' && ++seen == chars) {
                return i + 1;
            }
        }
        // If there are fewer non-space characters than chars, the cursor goes to the end.
        return formatted.length();
    }
}
