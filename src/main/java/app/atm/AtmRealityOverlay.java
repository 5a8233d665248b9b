/*
 * Async frame for the camera view. It creates the AtmMapView, keeps it hidden until data arrives,
 * stores it on the owning AtmRealityView, and creates an AtmRealityLocationCallback for the host's
 * ATM loader.
 */
package app.atm;

import android.view.View;
import android.widget.FrameLayout;

import com.evnorix.zendroid.views.AsyncView;
import com.evnorix.zendroid.views.GravityFrameParams;
import app.atm.map.AtmMapView;
import app.config.SessionViewFactory;

public final class AtmRealityOverlay
extends AsyncView
{
	public AtmRealityOverlay(AtmRealityView realityView, SessionViewFactory style) {
		this.realityView = realityView;
		super(style);
		AtmRealityController controller = realityView.host;
		// Must be set on realityView before the callback is created, because the callback reads
		// realityView.mapView.
		realityView.mapView = new AtmMapView(realityView.listNode, controller.host);
		realityView.mapView.setVisibility(View.GONE);
		
		new AtmRealityLocationCallback(this, controller.host.atmLoader);
		
		// -1 is MATCH_PARENT, so the map view fills the frame.
		FrameLayout.LayoutParams contentlp = add(realityView.mapView);
		contentlp.width = -1;
		contentlp.height = -1;
	}
	
	public final AtmRealityView realityView;
}
