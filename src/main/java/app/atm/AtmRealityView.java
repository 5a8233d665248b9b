package app.atm;

import android.widget.FrameLayout;

import app.AppStyle;
import com.evnorix.nedbank.roa.model.atm.AtmMapPresenter;
import com.evnorix.zendroid.views.ZenAbstractView;
import framework.ViewHost;
import poi.Camera;
import poi.RealityView;

/**
 * Content view for the camera-based ATM screen. The overlay creates mapView during construction.
 */
public final class AtmRealityView
extends ZenAbstractView<AppStyle>
{
	public RealityView mapView;
	public final AtmRealityController host;
	public final AppStyle listNode;
	
	public AtmRealityView(
		final AtmRealityController host,
		final AppStyle node,
		ViewHost viewHost,
		final AppStyle listNode)
	{
		this.host = host;
		this.listNode = listNode;
		// The fields are set before super, so the overlay built next can read host and listNode.
		super(node, viewHost);

		FrameLayout.LayoutParams params = (ZenAbstractView.LayoutParams) add(new AtmRealityOverlay(this, listNode));
		params.width = -1;
		params.height = -1;
	}
	
	/// stop the camera, the sensors and the data observers of a started view
	@Override
	public final void onSave() {
		RealityView view = this.mapView;
		// Only a view with no failure and with data was started, so only that one has observers,
		// sensors and a camera to stop.
		if (view != null && view.failure == null) {
			AtmMapPresenter data = view.data;
			if (data != null) {
				data.filteredLocations.removeObserver(view.atmsObserver);
				view.data.location.removeObserver(view.locationObserver);
				view.data.filter
					.getValue()
					.changes
					.removeObserver(view.filterObserver);
				view.sensorManager.unregisterListener(view);
				((Camera.Preview) view.camera.preview).stop();
			}
		}
		super.onSave();
	}
	
}
