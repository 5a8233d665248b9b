package com.google.android.material.textfield;

import app.atm.NearbyAtmController;
import app.config.SessionController;
import app.atm.map.AtmMapFragment2;

import com.evnorix.nedbank.roa.model.atm.AtmLocation;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.model.Marker;

/**
 * The app's merged listeners of this name, one per kind: kind 4 opens the detail of the ATM whose
 * info window is tapped on the Huawei map.
 */
public final class j_2 implements HuaweiMap.OnInfoWindowClickListener {
	public final int kind;
	public final Object target;

	public j_2(final int kind, final Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onInfoWindowClick(final Marker marker) {
		switch (kind) {
			case 4: {
				final AtmMapFragment2 fragment = (AtmMapFragment2) target;
				// A marker not in markerToAtm gives null. The check below then ignores the tap, as
				// it does before atmViewModel exists.
				final AtmLocation atm = fragment.markerToAtm.get(marker);
				// The detail pages through the ATMs at the tapped point, a group marker's included.
				if (atm != null && fragment.atmViewModel != null) {
					final NearbyAtmController detail = new NearbyAtmController((SessionController) fragment.viewFactory.serviceContext, atm,
							fragment.atmViewModel.filteredLocations.getValue());
					detail.navigate(detail, 0);
				}
				break;
			}
			default:
				// Other kinds throw on the first tap.
				throw new IllegalStateException("Unknown kind " + kind);
		}
	}
}
