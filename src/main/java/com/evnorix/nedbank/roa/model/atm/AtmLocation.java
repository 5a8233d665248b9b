package com.evnorix.nedbank.roa.model.atm;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;
import com.huawei.hms.maps.model.BitmapDescriptor;

import java.io.Serializable;

/**
 * Serialized ATM or branch location record.
 */
public final class AtmLocation implements Serializable {
    @SerializedName("email")
    private String email;

    @SerializedName("phoneNumber")
    private String phoneNumber;

    @SerializedName("name")
    private String name;

    @SerializedName("address")
    private String address;

    @SerializedName("countrySubDivision")
    private String countrySubDivision;

    @SerializedName("municipalitySubDivision")
    private String municipalitySubDivision;

    @SerializedName("latitude")
    private Double latitude;

    @SerializedName("longitude")
    private Double longitude;

    @SerializedName("type")
    private FilterType type;

    @SerializedName("distance")
    private Integer distance;

    @SerializedName("country")
    private String country;

    @SerializedName("countryCode")
    private String countryCode;

    /**
     * Distance from the user location, set by {@link AtmLocationList#sortByDistance}.
     */
    public transient Double distanceFromUser;

    /**
     * Distance from the location given to {@link AtmLocationList#sortByDistance}.
     */
    public transient Double distanceFromDefault;

    /**
     * Google map marker icon, set by {@link AtmMapPresenter#refreshMarkers}.
     */
    public transient com.google.android.gms.maps.model.BitmapDescriptor icon;

    /**
     * Not assigned anywhere in these classes.
     */
    public transient Integer sortIndex;

    /**
     * Cached Huawei map coordinates for marker placement.
     */
    public transient com.huawei.hms.maps.model.LatLng huaweiLatLng;

    /**
     * Cached Google map coordinates for marker placement.
     */
    public transient LatLng googleLatLng;

    /**
     * Huawei map marker icon, set by {@link AtmMapPresenter#refreshMarkers}.
     */
    public transient BitmapDescriptor huaweiMarkerIcon;

    /**
     * Location type.
     */
    public final FilterType getType() {
        return type;
    }

    public final String getPhoneNumber() {
        return phoneNumber;
    }

    public final String getEmail() {
        return email;
    }

    public final String getAddress() {
        return address;
    }

    public final String getName() {
        return name;
    }

    public final String getCountry() {
        return country;
    }

    /**
     * The city: the municipality the location lies in.
     */
    public final String getCity() {
        return municipalitySubDivision;
    }

    /**
     * Returns the same field as getPhoneNumber.
     */
    public final String getPhone() {
        return phoneNumber;
    }

    public final void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public final GeoPoint toGeoPoint() {
        // A location without coordinates maps to a point at Double.MAX_VALUE on both axes instead
        // of null.
        return !(latitude == null || longitude == null) ?
                new GeoPoint(latitude, longitude) : new GeoPoint(Double.MAX_VALUE, Double.MAX_VALUE);
    }

    /**
     * Returns distance to another coordinates in meters.
     */
    public final double distanceTo(GeoPoint pt) {
        // Spherical law of cosines with an earth radius of 6371000 m; for example one degree of
        // latitude along a meridian gives about 111195 m. Locations missing a coordinate get
        // Double.MAX_VALUE so they sort last. pt must not be null.
        return !(latitude == null || longitude == null) ?

                // get the other values in radians
                Math.acos(Math.sin(latitude * Math.PI / 180) * Math.sin((pt.latitude * Math.PI) / 180) + Math.cos((latitude * Math.PI) / 180) * Math.cos((pt.latitude * Math.PI) / 180) * Math.cos(((pt.longitude * Math.PI) / 180) - (longitude * Math.PI) / 180)) // we have to return it in meters
                        * 6371000
                :
                // the longest distance possible
                Double.MAX_VALUE;

    }

    /**
     * Explicit query/filter, skip non matching items
     *
     * @param query search box filter text
     * @return if this poi matches specified filter or not
     */
    public final boolean matchesQuery(final String query) {
        // query must not be null; an empty query matches any location with at least one non-null
        // text field.
        final String lowerQuery = query.toLowerCase();

        // Matches case-insensitively on name, phone, email or address; null fields never match.
        return !(name == null || !name.toLowerCase().contains(lowerQuery)) ||
                !(phoneNumber == null || !phoneNumber.toLowerCase().contains(lowerQuery)) ||
                !(email == null || !email.toLowerCase().contains(lowerQuery)) ||
                !(address == null || !address.toLowerCase().contains(lowerQuery));

    }

    /**
     * @see #getGoogleLatLng
     */
    public final com.huawei.hms.maps.model.LatLng getHuaweiLatLng() {
        // The LatLng is built once and reused, so later setLatitude or setLongitude calls do not
        // update a cached value.
        if (longitude != null && latitude != null) {
            if (huaweiLatLng == null) {
                huaweiLatLng = new com.huawei.hms.maps.model.LatLng(latitude, longitude);
            }
            return huaweiLatLng;
        } else {
            return null;
        }
    }

    /**
     * @see #getHuaweiLatLng
     */
    public final LatLng getLatLng() {
        if (longitude != null && latitude != null) {

            if (googleLatLng == null) {
                googleLatLng = new LatLng(latitude, longitude);
            }
            return googleLatLng;
        } else {
            return null;
        }
    }
}
