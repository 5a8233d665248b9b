/*
 * Wires a ready GoogleMap into AtmMapFragment. It restores AtmMapFragment.savedCameraPosition or
 * centres on the current location at zoom 6. It enables the my-location layer if fine or coarse
 * location permission is granted, installs click listeners and UI settings, and registers the
 * fragment for camera-idle and map-loaded callbacks. Finally it adds the fragment's three
 * observers to the presenter's values, the same three that releaseMap removes.
 */
package app.atm.map;

import android.location.Location;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import listeners.ListenerDispatcher;
import app.util.MainThread;

public final class MapSetupListener implements OnMapReadyCallback {
    public final AtmMapFragment mapFragment;

    public MapSetupListener(AtmMapFragment atmMapFragment) {
        this.mapFragment = atmMapFragment;
    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        AtmMapFragment atmMapFragment = this.mapFragment;
        atmMapFragment.map = googleMap;
        AtmMapFragment.MarkerInfoWindowAdapter infoWindowAdapter = atmMapFragment.infoWindowAdapter;
        // Unlike the Huawei callback there is no null check, so googleMap is expected to be
        // non-null.
        googleMap.setInfoWindowAdapter(infoWindowAdapter);
        CameraPosition cameraPosition = AtmMapFragment.savedCameraPosition;
        if (cameraPosition != null) {
            atmMapFragment.map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        } else {
            Location locationValue = atmMapFragment.atmState.location.getValue();
            if (locationValue != null) {
                atmMapFragment.map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(locationValue.getLatitude(), locationValue.getLongitude()), 6.0f));
            }
        }
        // 0 means granted; either permission is enough to show the user's position.
        if (ContextCompat.checkSelfPermission(atmMapFragment.requireContext(), "android.permission.ACCESS_FINE_LOCATION") == 0 || ContextCompat.checkSelfPermission(atmMapFragment.requireContext(), "android.permission.ACCESS_COARSE_LOCATION") == 0) {
            atmMapFragment.map.setMyLocationEnabled(true);
        }
        // Throws NullPointerException at once if no presenter is set.
        atmMapFragment.atmState.getClass();
        atmMapFragment.map.setOnInfoWindowClickListener(new com.appsflyer.internal.b_2(12, atmMapFragment));
        atmMapFragment.map.setOnMarkerClickListener(new ListenerDispatcher(11, atmMapFragment));
        atmMapFragment.map.getUiSettings().setAllGesturesEnabled(true);
        atmMapFragment.map.getUiSettings().setZoomControlsEnabled(false);
        atmMapFragment.map.getUiSettings().setMyLocationButtonEnabled(false);
        GoogleMap map = atmMapFragment.map;
        if (map != null) {
            map.setOnCameraIdleListener(atmMapFragment);
            atmMapFragment.map.setOnMapLoadedCallback(atmMapFragment);
            // Same task that updateMarkers posts after each rebuild.
            MainThread.post(new com.appsflyer.internal.c_2(21, atmMapFragment), false);
        }
        // Requires atmState to still be set; from here on filter changes rebuild the markers.
        atmMapFragment.atmState.location.addListener(atmMapFragment.locationObserver);
        atmMapFragment.atmState.filteredLocations.addListener(atmMapFragment.markersObserver);
        atmMapFragment.atmState.filter.addListener(atmMapFragment.atmListObserver);
    }
}
