/*
 * Types, deletes and sets digits on a SpaceEditText. It checks that the text is regrouped into
 * blocks of three separated by single spaces and that the cursor stays at the end while typing.
 */
package com.ralnoren.khbnew.widget.EditView;

import static org.junit.Assert.*;

import com.ralnoren.khbnew.base.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpaceEditTextTest {

    @Test
    public void groupsDigitsInThreesWhileTypingAndDeleting() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        SpaceEditText edit = new SpaceEditText(activity, null);
        for (char c : "1234567".toCharArray()) {
            // Appending one character at a time lets the view regroup after each digit, as typing
            // would.
            edit.getText().append(c);
        }
        assertEquals("123 456 7", edit.getText().toString());
        assertEquals(edit.getText().length(), edit.getSelectionEnd());

        // a digit deleted in the middle regroups the rest
        edit.getText().delete(1, 2);
        // Deleting index 1 removes the 2 from "123 456 7". The remaining digits 134567 regroup as
        // "134 567".
        assertEquals("134 567", edit.getText().toString());

        edit.setText("888888888");
        assertEquals("888 888 888", edit.getText().toString());
        // Removing the spaces gives back exactly the digits that were set, so the spaces are only
        // formatting.
        assertEquals("888888888", edit.getText().toString().replace(" ", ""));
    }
}
