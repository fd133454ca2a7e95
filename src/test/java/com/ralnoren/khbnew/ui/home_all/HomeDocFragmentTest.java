/*
 * Signs in and then loads the space classes into HomeDocFragment's grid from TestServer. Each cell
 * must show its class name, and tapping it must start the screen that matches its space_type.
 */
package com.ralnoren.khbnew.ui.home_all;

import static com.ralnoren.khbnew.ui.UiSteps.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.TestServer;
import com.ralnoren.khbnew.ui.home_all.bean.SpaceclassBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The space classes from the server, each opening the screen of its space type.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeDocFragmentTest {

    @Test
    public void spaceClassesOpenTheirScreens() {
        signIn("13800000001", "123456");
        HomeDocFragment doc = open("HomeDocFragment", null);
        RecyclerView grid = doc.getView().findViewById(R.id.recycler_view);
        // Five space classes come back for this user.
        TestServer.waitFor(() -> grid.getAdapter().getItemCount() == 5);
        @SuppressWarnings("unchecked")
        List<SpaceclassBean.DataBean> data = ((com.chad.library.adapter.base.BaseQuickAdapter<SpaceclassBean.DataBean, ?>) grid.getAdapter()).getData();
        // Maps each space_type to the screen tag its tap must start; software and hardware share
        // one screen.
        Map<String, String> tags = new HashMap<>();
        tags.put("meeting_files", "ConfDocFragment");
        tags.put("software", "HomeSpaceFragment");
        tags.put("hardware", "HomeSpaceFragment");
        tags.put("minutes_meeting", "ShorthandFragment");
        tags.put("plan", "PlanNewFragment");
        for (int i = 0; i < data.size(); i++) {
            assertEquals(data.get(i).getName(), ((TextView) row(grid, i).findViewById(R.id.tv)).getText().toString());
            row(grid, i).performClick();
            Intent intent = next();
            assertEquals(tags.get(data.get(i).getSpace_type()), intent.getStringExtra("tag"));
            // Only the software screen is opened, to check that it shows the class description
            // sent by the server.
            if ("software".equals(data.get(i).getSpace_type())) {
                HomeSpaceFragment space = open(intent);
                assertEquals(data.get(i).getDescription(),
                        ((TextView) space.getView().findViewById(R.id.tv_content)).getText().toString());
            }
        }
    }
}
