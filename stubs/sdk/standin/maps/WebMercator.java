package standin.maps;

/**
 * Geometry of the map stand-ins for Google Play services maps and Huawei HMS maps, which no
 * registry here serves: the web Mercator projection, where the whole world is 256 dp wide at zoom
 * 0 and twice as wide at each next zoom level. World coordinates run from 0 to 1, west to east and
 * north to south; screen coordinates are pixels of a view centred on the camera's target.
 */
public final class WebMercator {

	public static final float MIN_ZOOM = 2;
	public static final float MAX_ZOOM = 21;

	private WebMercator() {
	}

	/** Screen point {x, y} of the coordinates, for a camera and view. */
	public static float[] toScreen(final double latitude, final double longitude, final double targetLatitude,
			final double targetLongitude, final float zoom, final float density, final int width, final int height) {
		final double scale = worldSize(zoom, density);
		double dx = x(longitude) - x(targetLongitude);
		dx -= Math.rint(dx);
		return new float[]{(float) (width / 2.0 + dx * scale),
				(float) (height / 2.0 + (y(latitude) - y(targetLatitude)) * scale)};
	}

	/** Coordinates {latitude, longitude} at a screen point, for a camera and view. */
	public static double[] fromScreen(final float sx, final float sy, final double targetLatitude,
			final double targetLongitude, final float zoom, final float density, final int width, final int height) {
		final double scale = worldSize(zoom, density);
		final double wx = x(targetLongitude) + (sx - width / 2.0) / scale;
		final double wy = y(targetLatitude) + (sy - height / 2.0) / scale;
		return new double[]{latitude(Math.max(0, Math.min(1, wy))), longitude(wx - Math.floor(wx))};
	}

	/**
	 * Camera {latitude, longitude, zoom} that shows the box with the padding on every side, or
	 * null for a view not laid out yet. A box whose west edge lies east of its east edge crosses the
	 * 180th meridian.
	 */
	public static double[] fit(final double south, final double west, final double north, final double east,
			final int padding, final float density, final int width, final int height) {
		if (width == 0 || height == 0) {
			return null;
		}
		double spanX = x(east) - x(west);
		if (spanX < 0) {
			spanX += 1;
		}
		final double spanY = y(south) - y(north);
		final double fit = Math.min(Math.max(1, width - 2 * padding) / spanX, Math.max(1, height - 2 * padding) / spanY);
		final double zoom = Math.log(fit / worldSize(0, density)) / Math.log(2);
		double centerX = x(west) + spanX / 2;
		centerX -= Math.floor(centerX);
		return new double[]{latitude(y(north) + spanY / 2), longitude(centerX), Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom))};
	}

	/** Width of the world in pixels at the zoom level. */
	private static double worldSize(final float zoom, final float density) {
		return 256 * density * Math.pow(2, zoom);
	}

	private static double x(final double longitude) {
		return (longitude + 180) / 360;
	}

	private static double y(final double latitude) {
		final double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(latitude))));
		return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
	}

	private static double latitude(final double y) {
		return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
	}

	private static double longitude(final double x) {
		return x * 360 - 180;
	}
}
