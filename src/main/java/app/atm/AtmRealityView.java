/*
 * View for the camera ATM screen. One full-size AtmRealityOverlay fills it and sets mapView. On
 * restore it asks the activity to request any missing permissions the controller declares. On save
 * it tears down what AtmRealityLocationCallback started, then lets the base class save.
 */
package app.atm;

import android.widget.FrameLayout;

import app.config.SessionViewFactory;
import app.atm.map.AtmMapView;
import app.atm.map.CameraController;
import com.evnorix.nedbank.roa.model.atm.AtmMapPresenter;
import com.evnorix.zendroid.views.ActivityView;
import com.evnorix.zendroid.views.ZenAbstractView;
import com.evnorix.zendroid.android.ZenActivity;
import ui.controllers.ControllerObserver;

public final class AtmRealityView
extends ActivityView<SessionViewFactory>
{
	/**
	 * Null until AtmRealityOverlay assigns it during construction.
	 */
	public AtmMapView mapView;
	public final AtmRealityController host;
	public final SessionViewFactory listNode;
	
	public AtmRealityView(
		final AtmRealityController host,
		final SessionViewFactory node,
		ControllerObserver viewHost,
		final SessionViewFactory listNode)
	{
		this.host = host;
		this.listNode = listNode;
		super(node, viewHost);

		FrameLayout.LayoutParams params = (ZenAbstractView.ZenLayoutParams) add(new AtmRealityOverlay(this, listNode));
		params.width = -1;
		params.height = -1;
	}
	
	/// the camera and the location need the user's permission
	@Override
	public final void onRestore() {
		super.onRestore();
		((ZenActivity) context.context).requestMissingPermissions(host, 1);
	}

	/// stop the camera, the sensors and the data observers of a started view
	@Override
	public final void onSave() {
		AtmMapView view = this.mapView;
		// A view showing a message never started the camera or sensors, and a view without a
		// presenter never added listeners, so both cases are skipped.
		if (view != null && view.messageView == null) {
			AtmMapPresenter data = view.presenter;
			if (data != null) {
				data.filteredLocations.removeListener(view.atmListListener);
				view.presenter.location.removeListener(view.locationListener);
				view.presenter.filter
					.getValue()
					.realityMaxCount
					.removeListener(view.radiusListener);
				// Unregisters this view from every sensor at once, covering both the accelerometer
				// and the magnetometer.
				view.sensorManager.unregisterListener(view);
				((CameraController.CameraPreviewView) view.cameraController.view).stopCamera();
			}
		}
		super.onSave();
	}
	
}
