/*
 * Checks MenuWidget, the conference menu that splits its children into a weighted top row and a
 * weighted bottom row over black bands, in portrait, in landscape and built bare with one top
 * item. Native graphics mode makes drawing real, so pixels read back from a bitmap are the colours
 * the menu actually painted.
 */
package com.fenronix.khbuilib.ui.widget;

import static com.fenronix.khbuilib.ui.KHBActivityListenerTest.*;
import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.fenronix.khbuilib.R;
import com.fenronix.khbuilib.ui.KHBActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuWidgetTest {

    /**
     * Midpoint of the view in its parent's coordinates; integer halving here and in the w / 8
     * fractions can differ by a pixel, so the checks allow 2.
     */
    private static int centre(View v) {
        return (v.getLeft() + v.getRight()) / 2;
    }

    // The conference menu places its items by menu_type, menu_pos and menu_weight.
    @Test
    public void portraitTopAndBottomRows() {
        KHBActivity activity = start(room(), true, true);
        View menu = activity.findViewById(R.id.khbMenu);
        int w = menu.getWidth();
        View title = activity.findViewById(R.id.menuTitle);
        View leave = activity.findViewById(R.id.menuLeave);
        // Title weight 3 and leave weight 1 split the top row into 0 to 3w/4 and 3w/4 to w, with
        // centres 3w/8 and 7w/8; for w = 800 that is 300 and 700.
        assertEquals(3 * w / 8, centre(title), 2);
        assertEquals(7 * w / 8, centre(leave), 2);
        assertTrue(title.getBottom() <= activity.getResources().getDimension(R.dimen.dp_50));
        // a long title keeps to its slot (weight 3 of 4)
        assertTrue(title.getWidth() <= 3 * w / 4);

        int[] ids = {R.id.menuMic, R.id.menuVideo, R.id.menuUsers, R.id.menuLayout};
        for (int i = 0; i < ids.length; i++) {
            View item = activity.findViewById(ids[i]);
            // The four bottom items share the row in equal quarters, so item i is centred at
            // (2i+1)w/8: for w = 800 that gives 100, 300, 500 and 700.
            assertEquals((2 * i + 1) * w / 8, centre(item), 2);
            assertTrue(item.getTop() >= menu.getHeight() - activity.getResources().getDimension(R.dimen.dp_60));
        }
        // The black bands behind the rows are drawn (50dp top, 60dp bottom), also in the parent's pass.
        assertFalse(menu.willNotDraw());
        Bitmap bitmap = Bitmap.createBitmap(w, menu.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White first, so any pixel the menu leaves unpainted reads white; the top band, the
        // middle and the bottom band are sampled below.
        canvas.drawColor(Color.WHITE);
        menu.draw(canvas);
        assertEquals(Color.BLACK, bitmap.getPixel(1, 1));
        assertEquals(Color.WHITE, bitmap.getPixel(1, menu.getHeight() / 2));
        assertEquals(Color.BLACK, bitmap.getPixel(1, menu.getHeight() - 2));
        // placed lower in its parent, the rows stay in the widget
        menu.layout(0, 100, w, 100 + menu.getHeight());
        // Child bounds are relative to the menu, so after the menu moves down by 100 the mic must
        // still end within the menu's own height.
        assertTrue(activity.findViewById(R.id.menuMic).getBottom() <= menu.getHeight());
    }

    // A menu of top items alone measures: no bottom weights to divide by.
    @Test
    public void menuOfTopItemsOnly() {
        Context context = RuntimeEnvironment.getApplication();
        MenuWidget menu = new MenuWidget(context);
        menu.addView(new View(context), menu.generateLayoutParams(Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.layout_width, "wrap_content").addAttribute(android.R.attr.layout_height, "wrap_content")
                .addAttribute(R.attr.menu_type, "top").addAttribute(R.attr.menu_weight, "1").build()));
        // Given at most 300 by 400, the menu must take the full offered width even with a zero sum
        // of bottom weights.
        menu.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        assertEquals(300, menu.getMeasuredWidth());
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeKeepsOnlyTheTitleOnTop() {
        KHBActivity activity = start(room(), true, true);
        View menu = activity.findViewById(R.id.khbMenu);
        int w = menu.getWidth();
        View title = activity.findViewById(R.id.menuTitle);
        // In landscape the title sits alone on top and centred; leave, mic and video go to the
        // lower half, with leave between the other two.
        assertEquals(w / 2, centre(title), 2);
        View leave = activity.findViewById(R.id.menuLeave);
        View mic = activity.findViewById(R.id.menuMic);
        View video = activity.findViewById(R.id.menuVideo);
        assertTrue(leave.getTop() > menu.getHeight() / 2);
        assertTrue(centre(mic) < centre(leave) && centre(leave) < centre(video));
    }
}
