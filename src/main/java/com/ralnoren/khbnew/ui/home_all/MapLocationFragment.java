/*
 * Centers a map on the user and pins them there. onCreateView starts the MapView, installs the
 * info window adapter with the saved user info and picks the newest last known fix from the
 * location providers. It then moves the camera there at zoom 15 and adds a marker titled with the
 * nickname, whose window opens at once. When no provider has a fix, the marker goes wherever the
 * camera already points. The lifecycle overrides pass each fragment event on to the MapView, which
 * needs them to draw, pause and release its resources.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.ui.home_all.adapter.CustomInfoWindowAdapter;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.AppManager;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/**
 * 地图定位: the user's marker on the map, at the last known location (opened once the location
 * permissions are granted); its info window (CustomInfoWindowAdapter) starts the user's room.
 */
public class MapLocationFragment extends BaseFragment {
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.map_view)
    MapView mapView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map_location, container, false);
        ButterKnife.bind(this, view);
        if (!APPUtil.isTabletDevice(mContext)) {
            headerView.setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                @Override
                public void onLeftClick() {
                    AppManager.getAppManager().finishActivity();
                }

                @Override
                public void onRightClick() {

                }
            });
        }
        headerView.setHeader(getString(R.string.map_location));
        // Must come before getMap() and any other map call; it receives the saved state so the map
        // can restore itself.
        mapView.onCreate(savedInstanceState);
        AMap aMap = mapView.getMap();
        aMap.setInfoWindowAdapter(new CustomInfoWindowAdapter(getActivity(), SpUtils.getUserInfo(mContext)));
        // Fallback position: the camera's current target, used as is when lastLocation() returns
        // null.
        LatLng latLng = aMap.getCameraPosition().target;
        Location location = lastLocation();
        if (location != null) {
            latLng = new LatLng(location.getLatitude(), location.getLongitude());
        }
        // Zoom level 15 is applied in one jump, without animation.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
        Marker marker = aMap.addMarker(new MarkerOptions().position(latLng).title(SpUtils.getUserInfo(mContext).getNickname()));
        // Opening the window right away shows the adapter's content without the user having to tap
        // the marker.
        marker.showInfoWindow();
        return view;
    }

    /**
     * The newest fix any enabled provider has, or null.
     */
    @SuppressWarnings("MissingPermission")
    private Location lastLocation() {
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        // Only enabled providers are asked, and any of them may have no fix. With fixes stamped
        // 1000 and 2000 ms, the one at 2000 wins; on equal times the first one found is kept.
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs in onDestroyView because the MapView belongs to the view hierarchy being torn down;
        // super runs first.
        mapView.onDestroy();
    }
}
