package app.atm;

import androidx.annotation.NonNull;

import app.AppStyle;
import com.evnorix.nedbank.roa.controllers.ScreenController;
import com.evnorix.nedbank.roa.controllers.TrackedScreen;
import com.evnorix.zendroid.views.ZenView;
import observable.Property;
import poi.MarkerStore;
import screens.ScreenInfo;
import style.Style;

/**
 * Screen controller for the ATM map. The marker store is static, so every instance shares it.
 */
public final class AtmMapController
extends ScreenController
implements TrackedScreen
{
	private static final long serialVersionUID = 7718108608744371592L;
	public static final MarkerStore MARKER_STORE = new MarkerStore();
	/**
	 * The info panel starts hidden.
	 */
	public final Property<Boolean> infoVisible = new Property<>(Boolean.FALSE);
	public final NavigationHost host;
	
	public AtmMapController(@NonNull final NavigationHost host) {
		super(host.getContext());
		this.host = host;
	}

	@Override
	public final ZenView createView(Style parent) {
		// The "map" child style serves as both the node and the list style of the view.
		final AppStyle map = (AppStyle) ((AppStyle) parent).child("map");
		return new AtmMapView(
			this,
			map,
			this,
			map);
	}

	@Override
	public final ScreenInfo.Type getScreenType() {
		return ScreenInfo.Type.ATM_MAP;
	}
}
