package com.appsflyer.internal;

import app.atm.NearbyAtmController;
import app.config.SessionController;
import app.atm.map.AtmMapFragment;
import app.atm.map.AtmMapFragment2;

import com.evnorix.nedbank.roa.model.atm.AtmLocation;
import com.google.android.gms.maps.GoogleMap;
import com.huawei.hms.maps.HuaweiMap;

/**
 * The app's merged map listeners of this name, one per kind: kind 12 opens the detail of the ATM
 * whose info window is tapped on the Google map, kind 13 shows the info window of the ATM tapped
 * on the Huawei map.
 */
public final class b_2 implements GoogleMap.OnInfoWindowClickListener, HuaweiMap.OnMarkerClickListener {
	public final int kind;
	public final Object target;

	public b_2(final int kind, final Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onInfoWindowClick(final com.google.android.gms.maps.model.Marker marker) {
		// The kind is fixed at construction and each callback serves only its own kind. Any other
		// kind throws, so a kind 13 listener set as the Google info-window listener fails on the
		// first tap.
		switch (kind) {
			case 12: {
				final AtmMapFragment fragment = (AtmMapFragment) target;
				final AtmLocation atm = fragment.markerItems.get(marker);
				// The detail pages through the ATMs at the tapped point, a group marker's included.
				if (atm != null && fragment.atmState != null) {
					// The detail gets the filtered list as it stands at the tap.
					final NearbyAtmController detail = new NearbyAtmController((SessionController) fragment.layoutFactory.serviceContext, atm,
							fragment.atmState.filteredLocations.getValue());
					detail.navigate(detail, 0);
				}
				break;
			}
			default:
				throw new IllegalStateException("Unknown kind " + kind);
		}
	}

	@Override
	public final boolean onMarkerClick(final com.huawei.hms.maps.model.Marker marker) {
		switch (kind) {
			case 13:
				// Returning false leaves a marker with no ATM to the map's own handling.
				if (!((AtmMapFragment2) target).markerToAtm.containsKey(marker)) {
					return false;
				}
				// Returning true takes the tap, so the map's default reaction does not run as
				// well.
				marker.showInfoWindow();
				return true;
			default:
				throw new IllegalStateException("Unknown kind " + kind);
		}
	}
}
