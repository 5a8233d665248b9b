/*
 * Receives the map presenter from the host's ATM loader for the camera view. On the first success
 * it gives the presenter to the overlay's AtmMapView and shows it. If the controller is already
 * started and no message is shown, it starts the camera, registers the accelerometer and
 * magnetometer at game rate, and adds the location, filtered-list and reality-count listeners.
 * AtmRealityView.onSave undoes these same steps.
 */
package app.atm;

import android.hardware.SensorManager;
import android.view.View;

import com.evnorix.nedbank.roa.model.atm.AtmMapPresenter;
import com.evnorix.zendroid.views.AsyncView;
import app.atm.map.AtmMapView;
import app.atm.map.CameraController;

public final class AtmRealityLocationCallback extends AsyncView.Callback {

	public AtmRealityLocationCallback(AtmRealityOverlay overlay, AtmArrayTransformer loader) {
		this.overlay = overlay;
		overlay.super(loader);
	}
	
	public final AtmRealityOverlay overlay;

	@Override
	public final void onError(final Exception e) {
		this.overlay.realityView.host
			.host
			.showError(e);
	}

	@Override
	public final void onSuccess(final Object result) {
		final AtmMapPresenter data = (AtmMapPresenter) result;
		final AtmRealityOverlay o = this.overlay;
		AtmMapView view = o.realityView.mapView;
		// Only the first presenter delivered is taken; later results leave the view unchanged.
		if (view.presenter == null) {
			view.presenter = data;
			view.setVisibility(View.VISIBLE);

			/// start the camera and sensors only while the screen is resumed
	        if (o.realityView.host.isStarted()) {
	        	AtmMapView started = o.realityView.mapView;
	    		// A view showing a message gets no camera or sensors. This check matches the one
	    		// in AtmRealityView.onSave, so setup and teardown stay paired.
	    		if (started.messageView == null
	    	    	&& started.presenter != null) {
	        		((CameraController.CameraPreviewView) started.cameraController.view).startCamera();
	        		SensorManager sensorManager = started.sensorManager;
	        		sensorManager.registerListener(started, started.accelerometer, SensorManager.SENSOR_DELAY_GAME);
	        		sensorManager.registerListener(started, started.magnetometer, SensorManager.SENSOR_DELAY_GAME);
	        		started.presenter.location.addListener(started.locationListener);
	        		started.presenter.filteredLocations.addListener(started.atmListListener);
	    			// The radius listener is added to realityMaxCount on the filter current at
	    			// this moment. A later filter object would not carry it.
	    			started.presenter.filter.getValue().realityMaxCount.addListener(started.radiusListener);
	    		}
			}
		}
	}
	
}
