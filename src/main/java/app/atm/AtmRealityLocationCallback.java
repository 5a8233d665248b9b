package app.atm;

import android.hardware.SensorManager;
import android.view.View;

import com.evnorix.nedbank.roa.model.atm.AtmMapPresenter;
import com.evnorix.zendroid.views.AsyncView;
import poi.Camera;
import poi.RealityView;

/**
 * Receives loaded ATM data for the reality view and starts the camera and sensors.
 */
public final class AtmRealityLocationCallback extends AsyncView.DataObserver {

	public AtmRealityLocationCallback(AtmRealityOverlay overlay, AtmArrayTransformer loader) {
		this.overlay = overlay;
		overlay.super(loader);
	}
	
	public final AtmRealityOverlay overlay;

	@Override
	public final void onError(final Exception e) {
		this.overlay.realityView.host
			.getContext().getCurrentScreen()
			.showError(e);
	}

	@Override
	public final void onData(final Object result) {
		final AtmMapPresenter data = (AtmMapPresenter) result;
		final AtmRealityOverlay o = this.overlay;
		RealityView view = o.realityView.mapView;
		// Only the first data delivery is taken; later loads change the data object through its
		// own observers.
		if (view.data == null) {
			view.data = data;
			view.setVisibility(View.VISIBLE);

			/// start the camera and sensors only while the screen is resumed
	        if (o.realityView.host.isResumed()) {
	        	RealityView started = o.realityView.mapView;
	    		if (started.failure == null
	    	    	&& started.data != null) {
	        		((Camera.Preview) started.camera.preview).start();
	        		SensorManager sensorManager = started.sensorManager;
	        		// Both sensors use the game rate, matching how the view is stopped in
	        		// AtmRealityView.onSave.
	        		sensorManager.registerListener(started, started.accelerometer, SensorManager.SENSOR_DELAY_GAME);
	        		sensorManager.registerListener(started, started.magnetometer, SensorManager.SENSOR_DELAY_GAME);
	        		started.data.location.addObserver(started.locationObserver);
	        		started.data.filteredLocations.addObserver(started.atmsObserver);
	    			started.data.filter.getValue().changes.addObserver(started.filterObserver);
	    		}
			}
		}
	}
	
}
