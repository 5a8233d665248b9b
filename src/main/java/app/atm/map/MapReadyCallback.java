/*
 * Finishes setting up AtmMapFragment2 once its HuaweiMap is ready. It stores the map and restores
 * the last saved camera or else centres on the current location at zoom 6. It enables the
 * my-location layer when a location permission is granted and installs click listeners and UI
 * settings. It then registers the fragment for camera-idle and map-loaded callbacks, posts a
 * main-thread task, and subscribes the fragment's three observers to the view model.
 */
package app.atm.map;

import android.app.Activity;
import android.location.Location;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.j_2;
import com.huawei.hms.maps.CameraUpdateFactory;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.OnMapReadyCallback;
import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.LatLng;

import app.util.MainThread;

import java.util.Objects;

public final class MapReadyCallback implements OnMapReadyCallback {
    public final AtmMapFragment2 fragment;

    public MapReadyCallback(AtmMapFragment2 atmMapFragment) {
        this.fragment = atmMapFragment;
    }

    @Override
    public final void onMapReady(HuaweiMap huaweiMap) {
        AtmMapFragment2 atmMapFragment = this.fragment;
        atmMapFragment.map = huaweiMap;
        // A null map skips all map setup, yet the observers are still added at the end.
        if (huaweiMap != null) {
            huaweiMap.setInfoWindowAdapter(atmMapFragment.infoWindowAdapter);
            CameraPosition cameraPosition = AtmMapFragment2.lastCameraPosition;
            if (cameraPosition != null) {
                atmMapFragment.map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            } else {
                Location locationValue = atmMapFragment.atmViewModel.location.getValue();
                if (locationValue != null) {
                    // Without a saved camera or a known location the camera is left where the map
                    // opened.
                    atmMapFragment.map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(locationValue.getLatitude(), locationValue.getLongitude()), 6.0f));
                }
            }
            Activity activity = atmMapFragment.getActivity();
            // Throws when the fragment has no activity attached.
            Objects.requireNonNull(activity);
            // 0 means granted; fine permission is checked first and coarse only when fine is
            // missing, and either one enables the layer.
            if (ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") != 0) {
                Activity activity1 = atmMapFragment.getActivity();
                Objects.requireNonNull(activity1);
                if (ContextCompat.checkSelfPermission(activity1, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                    atmMapFragment.map.setMyLocationEnabled(true);
                }
            } else {
                atmMapFragment.map.setMyLocationEnabled(true);
            }
            // Throws NullPointerException at once if no view model is set.
            atmMapFragment.atmViewModel.getClass();
            atmMapFragment.map.setOnInfoWindowClickListener(new j_2(4, atmMapFragment));
            atmMapFragment.map.setOnMarkerClickListener(new com.appsflyer.internal.b_2(13, atmMapFragment));
            // Gestures stay on while the zoom buttons and my-location button are hidden.
            atmMapFragment.map.getUiSettings().setAllGesturesEnabled(true);
            atmMapFragment.map.getUiSettings().setZoomControlsEnabled(false);
            atmMapFragment.map.getUiSettings().setMyLocationButtonEnabled(false);
        }
        HuaweiMap map = atmMapFragment.map;
        if (map != null) {
            map.setOnCameraIdleListener(atmMapFragment);
            atmMapFragment.map.setOnMapLoadedCallback(atmMapFragment);
            MainThread.post(new com.appsflyer.internal.c_2(22, atmMapFragment), false);
        }
        // These subscriptions run even when the map was null.
        atmMapFragment.atmViewModel.location.addListener(atmMapFragment.locationObserver);
        atmMapFragment.atmViewModel.filteredLocations.addListener(atmMapFragment.atmsObserver);
        atmMapFragment.atmViewModel.filter.addListener(atmMapFragment.settingsObserver);
    }
}
