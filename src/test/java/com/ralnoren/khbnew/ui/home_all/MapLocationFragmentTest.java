/*
 * Signs in, opens the map page, and expects exactly one marker for the user. The test builds the
 * marker's info window with CustomInfoWindowAdapter from the stored user info, checks the name it
 * shows, and checks that its start button starts the user's own room.
 */
package com.ralnoren.khbnew.ui.home_all;

import static com.ralnoren.khbnew.ui.UiSteps.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.Marker;
import com.fenronix.khbuilib.engine.KHBEngine;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.home_all.adapter.CustomInfoWindowAdapter;
import com.ralnoren.khbnew.utils.SpUtils;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The map shows the user's marker; its info window (CustomInfoWindowAdapter) starts the
 * user's own room.
 */
@RunWith(RobolectricTestRunner.class)
public class MapLocationFragmentTest {

    @Test
    public void markerWindowStartsOwnRoom() {
        signIn("13800000001", "123456");
        MapLocationFragment map = open("MapLocationFragment", null);
        MapView mapView = map.getView().findViewById(R.id.map_view);
        List<Marker> markers = mapView.getMap().getMapScreenMarkers();
        assertEquals(1, markers.size());
        // The window comes from the adapter directly, using the user info that signIn stored.
        View window = new CustomInfoWindowAdapter(map.getActivity(), SpUtils.getUserInfo(map.getActivity())).getInfoWindow(markers.get(0));
        assertEquals("张伟", ((TextView) window.findViewById(R.id.tv_name)).getText().toString());
        window.findViewById(R.id.tv_start_conf).performClick();
        // The start button starts the conference whose ID is the signed-in user's own room.
        assertEquals("100000001", next().getStringExtra(KHBEngine.EXTRA_CONF_ID));
    }
}
