package com.google.android.gms.maps;

/**
 * Stand-in for the OnMapReadyCallback of Google Play services maps, which no registry here serves:
 * receives the map once it can be used.
 */
public interface OnMapReadyCallback {

	void onMapReady(GoogleMap map);
}
