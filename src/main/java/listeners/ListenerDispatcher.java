package listeners;

import app.atm.map.AtmMapFragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * The app's merged listeners of this name, one per kind: kind 11 shows the info window of the ATM
 * tapped on the Google map.
 */
public final class ListenerDispatcher implements GoogleMap.OnMarkerClickListener {
	public final int kind;
	public final Object target;

	public ListenerDispatcher(final int kind, final Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final boolean onMarkerClick(final Marker marker) {
		switch (kind) {
			case 11:
				// Returning false leaves markers that are not ATMs to the map's default handling;
				// true consumes the click.
				if (!((AtmMapFragment) target).markerItems.containsKey(marker)) {
					return false;
				}
				marker.showInfoWindow();
				return true;
			default:
				// An unknown kind throws on the first marker click, not at construction.
				throw new IllegalStateException("Unknown kind " + kind);
		}
	}
}
