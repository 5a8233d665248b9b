/*
 * Plain mutable latitude and longitude pair that AtmLocation.distanceTo measures against. It has
 * value equality.
 */
package com.evnorix.nedbank.roa.model.atm;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Geo point as pair of floating point latitude and longitude, used for distances of {@link AtmLocation}s.
 */
public final class GeoPoint implements Serializable {
    public double latitude;
    public double longitude;

    public GeoPoint() {
        // pass
    }

    public GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || GeoPoint.class != o.getClass()) return false;
        GeoPoint geoPoint = (GeoPoint) o;
        // Double.compare treats NaN as equal to itself and tells 0.0 apart from -0.0.
        return Double.compare(geoPoint.latitude, latitude) == 0 &&
                Double.compare(geoPoint.longitude, longitude) == 0;
    }

    @Override
    public final int hashCode() {
        // Boxes both coordinates into an array and hashes it, which agrees with equals.
        return Arrays.hashCode(new Object[]{latitude, longitude});
    }
}
