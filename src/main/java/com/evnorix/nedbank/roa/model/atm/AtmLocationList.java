package com.evnorix.nedbank.roa.model.atm;

import android.location.Location;

import sorting.LocationComparator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * ArrayList of {@link AtmLocation}s.
 */
public final class AtmLocationList extends ArrayList<AtmLocation> {
    /**
     * Not read by sortByDistance, which always sorts with mode 1.
     */
    public static final int sortMode = 0;

    public AtmLocationList() {
        // pass
    }

    public AtmLocationList(Collection<? extends AtmLocation> src) {
        super(src);
    }

    /**
     * Returns a copy sorted by distance to the given location, unless it is the default location. The
     * distances are also stored in each {@link AtmLocation#distanceFromUser} and
     * {@link AtmLocation#distanceFromDefault}.
     */
    public final AtmLocationList sortByDistance(Location location) {
        // make copy
        final AtmLocationList dst = new AtmLocationList(this);

        // the default location is not the user's location
        if ("DEFAULT_LOCATION".equals(location.getProvider())) {
            location = null;
        }
        final GeoPoint loc = location == null ? null : new GeoPoint(location.getLatitude(), location.getLongitude());
        // def is built from the same input as loc, so both distance fields always receive the same
        // value or both stay null.
        final GeoPoint def = location == null ? null : new GeoPoint(location.getLatitude(), location.getLongitude());

        // update distances
        for (AtmLocation atmLocation : dst) {
            atmLocation.distanceFromDefault = def == null ? null : atmLocation.distanceTo(def);
            atmLocation.distanceFromUser = loc == null ? null : atmLocation.distanceTo(loc);
        }

        // sort the list
        if (loc != null) {
            // With the default location no sorting happens and the copy keeps the source order.
            Collections.sort(dst, new LocationComparator(1));
        }
        return dst;
    }
}
