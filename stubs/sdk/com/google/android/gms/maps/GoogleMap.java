package com.google.android.gms.maps;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the GoogleMap of Google Play services maps, which no registry here serves. It keeps
 * its markers and its camera and calls the app's listeners; it draws no tiles or pins: its view is
 * a plain View that only takes taps. A camera that changes is reported idle once the move is done
 * (posted on the main thread); a box to fit waits for the view's first layout, after which the map
 * is also reported loaded. A tap within 24 dp beside and 48 dp above a marker's point (where a pin
 * anchored at its bottom centre stands) is a tap on that marker, or on its info window when that
 * is shown; a tap elsewhere closes the info window.
 */
public final class GoogleMap {

	public interface OnCameraIdleListener {
		void onCameraIdle();
	}

	public interface OnMapLoadedCallback {
		void onMapLoaded();
	}

	public interface InfoWindowAdapter {
		View getInfoWindow(Marker marker);

		View getInfoContents(Marker marker);
	}

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick(Marker marker);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	final View view;
	private final float density;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<Marker> markers = new ArrayList<>();
	private final UiSettings uiSettings = new UiSettings();
	private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2);
	private CameraUpdate pending;
	private boolean loaded;
	private boolean myLocationEnabled;
	private InfoWindowAdapter infoWindowAdapter;
	private OnCameraIdleListener cameraIdleListener;
	private OnMapLoadedCallback mapLoadedCallback;
	private OnInfoWindowClickListener infoWindowClickListener;
	private OnMarkerClickListener markerClickListener;

	GoogleMap(final Context context) {
		density = context.getResources().getDisplayMetrics().density;
		view = new View(context) {
			@Override
			protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
				super.onSizeChanged(w, h, oldw, oldh);
				laidOut();
			}

			@Override
			public boolean onTouchEvent(final MotionEvent event) {
				if (event.getActionMasked() == MotionEvent.ACTION_UP) {
					tap(event.getX(), event.getY());
				}
				return true;
			}
		};
	}

	public Marker addMarker(final MarkerOptions options) {
		return new Marker(options, markers);
	}

	public CameraPosition getCameraPosition() {
		return camera;
	}

	public Projection getProjection() {
		return new Projection(camera, view.getWidth(), view.getHeight(), density);
	}

	public void moveCamera(final CameraUpdate update) {
		final CameraPosition next = update.resolve(view.getWidth(), view.getHeight(), density);
		pending = next == null ? update : null;
		if (next != null && !next.equals(camera)) {
			camera = next;
			handler.post(this::reportIdle);
		}
	}

	/** Goes to the camera at once, as there is no drawing to animate. */
	public void animateCamera(final CameraUpdate update) {
		moveCamera(update);
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public void setMyLocationEnabled(final boolean enabled) {
		// Only stored; the library throws SecurityException when location permission is missing.
		myLocationEnabled = enabled;
	}

	public void setInfoWindowAdapter(final InfoWindowAdapter adapter) {
		// Only stored; this stub never asks the adapter for a window, unlike the library.
		infoWindowAdapter = adapter;
	}

	public void setOnCameraIdleListener(final OnCameraIdleListener listener) {
		cameraIdleListener = listener;
	}

	public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
		mapLoadedCallback = callback;
		if (loaded) {
			handler.post(this::reportLoaded);
		}
	}

	public void setOnInfoWindowClickListener(final OnInfoWindowClickListener listener) {
		infoWindowClickListener = listener;
	}

	public void setOnMarkerClickListener(final OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	private void laidOut() {
		if (pending != null) {
			moveCamera(pending);
		}
		if (!loaded) {
			loaded = true;
			handler.post(this::reportLoaded);
			handler.post(this::reportIdle);
		}
	}

	private void reportIdle() {
		if (cameraIdleListener != null) {
			cameraIdleListener.onCameraIdle();
		}
	}

	private void reportLoaded() {
		if (mapLoadedCallback != null) {
			mapLoadedCallback.onMapLoaded();
		}
	}

	private void tap(final float x, final float y) {
		final Projection projection = getProjection();
		Marker hit = null;
		for (final Marker marker : markers) {
			final float[] point = projection.toScreen(marker.getPosition());
			if (Math.abs(x - point[0]) <= 24 * density && y <= point[1] && y >= point[1] - 48 * density) {
				hit = marker;
			}
		}
		if (hit == null) {
			for (final Marker marker : markers) {
				marker.hideInfoWindow();
			}
		} else if (hit.isInfoWindowShown()) {
			if (infoWindowClickListener != null) {
				infoWindowClickListener.onInfoWindowClick(hit);
			}
		} else if (markerClickListener == null || !markerClickListener.onMarkerClick(hit)) {
			hit.showInfoWindow();
		}
	}
}
