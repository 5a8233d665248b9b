package com.huawei.hms.maps.model;

/**
 * Stand-in for the LatLngBounds of Huawei HMS maps, which no registry here serves: the
 * box between a south-west and a north-east corner; a box whose west edge lies east of its east
 * edge crosses the 180th meridian.
 */
public final class LatLngBounds {

	public final LatLng southwest;

	public final LatLng northeast;

	public LatLngBounds(final LatLng southwest, final LatLng northeast) {
		this.southwest = southwest;
		this.northeast = northeast;
	}

	public boolean contains(final LatLng point) {
		if (point.latitude < southwest.latitude || point.latitude > northeast.latitude) {
			return false;
		}
		return southwest.longitude <= northeast.longitude
				? point.longitude >= southwest.longitude && point.longitude <= northeast.longitude
				: point.longitude >= southwest.longitude || point.longitude <= northeast.longitude;
	}

	/**
	 * Grows the smallest box holding every included point.
	 */
	public static final class Builder {

		private double south = Double.POSITIVE_INFINITY;
		private double north = Double.NEGATIVE_INFINITY;
		private double west = Double.POSITIVE_INFINITY;
		private double east = Double.NEGATIVE_INFINITY;

		public Builder include(final LatLng point) {
			south = Math.min(south, point.latitude);
			north = Math.max(north, point.latitude);
			// Plain min and max: the box never crosses the 180th meridian, unlike the real
			// builder.
			west = Math.min(west, point.longitude);
			east = Math.max(east, point.longitude);
			return this;
		}

		public LatLngBounds build() {
			if (south > north) {
				throw new IllegalStateException("no included points");
			}
			return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
		}
	}
}
