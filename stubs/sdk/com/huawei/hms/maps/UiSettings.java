package com.huawei.hms.maps;

/**
 * Stand-in for the UiSettings of Huawei HMS maps, which no registry here serves: keeps
 * which controls and gestures the map offers (this stand-in draws no controls).
 */
public final class UiSettings {

	private boolean allGesturesEnabled = true;
	private boolean zoomControlsEnabled = true;
	private boolean myLocationButtonEnabled = true;

	UiSettings() {
	}

	public void setAllGesturesEnabled(final boolean enabled) {
		allGesturesEnabled = enabled;
	}

	public void setZoomControlsEnabled(final boolean enabled) {
		zoomControlsEnabled = enabled;
	}

	public void setMyLocationButtonEnabled(final boolean enabled) {
		myLocationButtonEnabled = enabled;
	}
}
