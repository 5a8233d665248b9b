/*
 * Keeps the markers on a Huawei map in step with a presenter's filtered ATM list. Camera idle and
 * filter changes both call updateMarkers, which picks the ATMs inside the visible region and folds
 * ATMs that share a point into one marker with a count icon. It then adds, keeps or removes
 * markers through two mirrored maps, and the info window adapter reads those maps to build a
 * window for each ATM. detachViewModel unhooks the presenter and saves the camera position in a
 * static field. fitCameraToAtms animates the camera to frame the user and the first filtered ATMs.
 */
package app.atm.map;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.hms.maps.CameraUpdateFactory;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.MapFragment;
import com.huawei.hms.maps.model.BitmapDescriptor;
import com.huawei.hms.maps.model.BitmapDescriptorFactory;
import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.LatLngBounds;
import com.huawei.hms.maps.model.Marker;
import com.huawei.hms.maps.model.MarkerOptions;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.nedbank.roa.model.atm.AtmFilter;
import com.evnorix.nedbank.roa.model.atm.AtmLocation;
import com.evnorix.nedbank.roa.model.atm.AtmLocationList;
import com.evnorix.nedbank.roa.model.atm.AtmMapPresenter;
import com.evnorix.nedbank.roa.model.atm.CallbackTask;
import com.evnorix.nedbank.roa.model.atm.FilterType;
import com.evnorix.nedbank.roa.model.atm.GeoPoint;
import com.evnorix.zendroid.views.FrameBinding;
import com.evnorix.zendroid.views.GravityFrameParams;
import com.evnorix.zendroid.views.HorizontalLayout;
import com.evnorix.zendroid.views.ImageWidget;
import com.evnorix.zendroid.views.LinearWidget.LinearWidgetParams;
import com.evnorix.zendroid.views.TextElement;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;

import app.atm.AtmMapController;
import app.config.ActionDispatcher;
import app.config.SessionViewFactory;
import app.resources2.LocalizationManager;

import app.util.Logger;
import app.util.MainThread;

import app.observable.EventListener;
import app.observable.EventValue;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;

public final class AtmMapFragment2 extends MapFragment implements HuaweiMap.OnCameraIdleListener, HuaweiMap.OnMapLoadedCallback {
	public static final Logger LOG = Logger.forClass(AtmMapFragment2.class);
	/**
	 * Set to null in onDestroyView; updateMarkers uses it without a null check, so that method
	 * must only run while a map is set.
	 */
	public HuaweiMap map;
	public AtmInfoWindowAdapter infoWindowAdapter;
	public AtmMapPresenter atmViewModel;
	public AtmMapController limitState;
	public SessionViewFactory viewFactory;
	/**
	 * Set to true for the duration of fitCameraToAtms and cleared in its finally block, so it is
	 * cleared even when that method throws.
	 */
	public boolean animatingCamera;

	/** Camera position saved when the view model is detached. */
	public static CameraPosition lastCameraPosition;

	public final CallbackTask locationObserver = new CallbackTask(1, this);
	public final ActionDispatcher atmsObserver = new ActionDispatcher(3, this);
	/**
	 * Passes true for refreshIcons, so markers that already exist also get their icons replaced
	 * after a filter change.
	 */
	public final EventListener<AtmFilter> settingsObserver = new EventListener<AtmFilter>() {
		@Override
		public final void onChanged(EventValue<AtmFilter> value) {
			AtmLocationList items = atmViewModel.filteredLocations.getValue();
			updateMarkers(items, true);
		}
	};
	/**
	 * Mirror of atmToMarker: every put and remove in updateMarkers touches both maps, which keeps
	 * them the same size. Finding a group entry from an earlier pass depends on AtmLocation
	 * equality, because group entries are new objects on each pass.
	 */
	public final HashMap<Marker, AtmLocation> markerToAtm = new HashMap<Marker, AtmLocation>();
	public final HashMap<AtmLocation, Marker> atmToMarker = new HashMap<AtmLocation, Marker>();
	public boolean showMarkers = true;
	public boolean autoZoom = true;

	/** Cache of group markers, indexed by ATM count. */
	public final SparseArray<BitmapDescriptor> iconCache = new SparseArray<BitmapDescriptor>();

	/**
	 * Starts by treating every current marker as stale. Each visible entry that finds its marker
	 * removes it from tobeRemoved, and whatever is left is removed at the end. A null list
	 * therefore removes all markers and sets the limit flag to false.
	 */
	public final void updateMarkers(AtmLocationList items, boolean refreshIcons) {
		HashSet<Marker> tobeRemoved = new HashSet<Marker>(markerToAtm.keySet());
		boolean limit = false;
		if (items != null) {
			// The bounds come from the camera as it is at the time of the call, so results change
			// as the user pans.
			LatLngBounds bounds = map.getProjection().getVisibleRegion().latLngBounds;
			LinkedList<AtmLocation> visibleAtms = new LinkedList<AtmLocation>();
			int count = 0;
			for (AtmLocation atm: items) {
				if (atm.getHuaweiLatLng() != null && bounds.contains(atm.getHuaweiLatLng())) {
					visibleAtms.add(atm);
					// With 299 ATMs in view all are kept, but the 300th clears the list and marks
					// the limit, so no marker survives the removal pass.
					count++;
					// Too many ATMs in view: show no markers at all
					if (count >= 300) {
						visibleAtms.clear();
						limit = true;
						break;
					}
				}
			}
			if (visibleAtms.size() > 0) {
				// Counts ATMs per GeoPoint, which relies on GeoPoint equality; three ATMs with an
				// equal point give an entry of 3.
				HashMap<GeoPoint, Integer> groups = new HashMap<GeoPoint, Integer>();
				for (AtmLocation atm: visibleAtms) {
					if (groups.containsKey(atm.toGeoPoint())) {
						groups.put(atm.toGeoPoint(), groups.get(atm.toGeoPoint()) + 1);
					} else {
						groups.put(atm.toGeoPoint(), 1);
					}
				}
				// Every ATM whose point occurs more than once is removed here, because the loop
				// below replaces them with a single group entry. ATMs with a count of 1 stay as
				// they are.
				for (GeoPoint g: groups.keySet()) {
					if (groups.get(g) > 1) {
						for (Iterator<AtmLocation> iter = visibleAtms.iterator(); iter.hasNext();) {
							AtmLocation atm = iter.next();
							if (atm.toGeoPoint().equals(g))
								iter.remove();
						}
					}
				}
				for (GeoPoint g: groups.keySet()) {
					int size = groups.get(g);
					if (size > 1) {
						// A synthetic entry that stands for the group; sortIndex holds the ATM
						// count and the coordinates come from the shared point.
						AtmLocation atm = new AtmLocation();
						atm.sortIndex = size;
						atm.setLatitude(g.latitude);
						atm.setLongitude(g.longitude);
						Activity context = getActivity();
						BitmapDescriptor id;
						// Icons are cached by count and only ever added, so the first group of 5
						// renders a bitmap and later groups of 5 reuse it.
						if (iconCache.indexOfKey(size) >= 0) {
							id = iconCache.get(size);
						} else {

							// Builds a blank pin with the count centred in it, with a down arrow
							// stacked below it.
							SessionViewFactory sf = viewFactory.withPath("group_marker");
							int padding = ((LocalizationManager) sf.resources).getDimension("large_padding");
							VerticalLayoutBuilder layout = new VerticalLayoutBuilder(sf);
							{
								HorizontalLayout container = new HorizontalLayout(sf);
								container.view.setPadding(padding, padding, padding, padding);
								container.setBackgroundByName("ic_pinblank");
								{
									TextElement txtElement = new StyledTextBuilder(sf);
									txtElement.applyGravity(Gravity.CENTER);
									txtElement.setTextColorByName("white");
									txtElement.setText(String.valueOf(size));
									LinearWidgetParams params = container.addViewFrom(txtElement);
									params.setGravity(Gravity.CENTER);
									params.width = ViewGroup.LayoutParams.MATCH_PARENT;
									params.height = ViewGroup.LayoutParams.MATCH_PARENT;
								}
								LinearWidgetParams params = layout.addViewFrom(container);
								params.height = params.width = ((LocalizationManager) viewFactory.resources).getDimension("map_circle_diameter");
							}
							{
								FrameBinding container = new FrameBinding(viewFactory);
								ImageWidget arrow = new ImageWidget(sf);
								arrow.setImageByName("ic_arrow_down");
								arrow.view.setPadding(0, 0, 0, 0);
								{
									GravityFrameParams framev = container.addViewFrom(arrow);
									framev.width = ((LocalizationManager) sf.resources).getDimension("map_circle_arrow_width");
									framev.height = ((LocalizationManager) viewFactory.resources).getDimension("map_circle_arrow_height");
									framev.setGravity(Gravity.CENTER);
								}
								LinearWidgetParams params = layout.addViewFrom(container);
								params.width = ViewGroup.LayoutParams.MATCH_PARENT;
								params.topMargin = ((LocalizationManager) viewFactory.resources).getDimension("map_circle_arrow_top_margin");
							}
							// The measure call gets the screen width and then the screen height,
							// in that argument order, before the view is laid out at full screen
							// size.
							DisplayMetrics displayMetrics = new DisplayMetrics();
							context.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
							int height = displayMetrics.widthPixels;
							int width = displayMetrics.heightPixels;
							final View view = layout.view;
							view.measure(height, width);
							// Render the layout off-screen into a bitmap for the marker icon
							view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
							view.buildDrawingCache();
							// The bitmap takes the view's measured size, so the icon is as large
							// as the measured layout, not the whole screen.
							Bitmap markerBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
							android.graphics.Canvas canvas = new android.graphics.Canvas(markerBitmap);
							view.draw(canvas);
							id = BitmapDescriptorFactory.fromBitmap(markerBitmap);
							iconCache.put(size, id);
						}
						// The group entry joins visibleAtms, so the marker loop below treats it
						// like a single ATM.
						atm.huaweiMarkerIcon = id;
						visibleAtms.add(atm);
					}
				}
			}
			for (AtmLocation atm: visibleAtms) {
				Marker marker = atmToMarker.get(atm);
				if (marker == null) {
					if (atm.getHuaweiLatLng() != null) {
						// An anchor of (0.5, 1) puts the bottom centre of the icon on the
						// coordinate.
						marker = map.addMarker(new MarkerOptions().position(atm.getHuaweiLatLng()).icon(atm.huaweiMarkerIcon)
								.anchorMarker(0.5F, 1.0F));
						markerToAtm.put(marker, atm);
						atmToMarker.put(atm, marker);
					}
				} else {
					// Only the filter observer passes true; camera idle keeps the existing icons.
					if (refreshIcons) {
						marker.setIcon(atm.huaweiMarkerIcon);
					}
					tobeRemoved.remove(marker);
				}
			}
		}
		// Publishes the flag on every call, so it returns to false once fewer ATMs are in view.
		limitState.limitExceeded.setValue(limit);

		for (Marker v: tobeRemoved) {
			v.remove();
			// markerToAtm.remove returns the ATM mapped to this marker, which is then used to drop
			// the reverse entry.
			atmToMarker.remove(markerToAtm.remove(v));
		}
		LOG.d("%d markers in memory", markerToAtm.size());
	}

	public final class AtmInfoWindowAdapter implements HuaweiMap.InfoWindowAdapter {
		@Override
		public final View getInfoContents(Marker marker) {
			return null;
		}

		@Override
		public final View getInfoWindow(Marker marker) {
			// Returns null for markers this fragment does not track, and also once detachViewModel
			// has cleared viewFactory.
			AtmLocation atm = markerToAtm.get(marker);
			if (atm != null && viewFactory != null) {
				SessionViewFactory sf = viewFactory.withPath("info_window");
				int padding = ((LocalizationManager) sf.resources).getDimension("content.padding");
				int largePad = ((LocalizationManager) sf.resources).getDimension("large_padding");
				VerticalLayoutBuilder layout = new VerticalLayoutBuilder(sf);
				HorizontalLayout container = new HorizontalLayout(sf);
				{
					container.view.setPadding(largePad, largePad, largePad, largePad);
					container.setBackgroundByName("bg_map_item");
					// Only branches get the small icon at the left of the title.
					if (atm.getType() == FilterType.BRANCH) {
						ImageWidget icon = new ImageWidget(sf);
						icon.setDrawable(((LocalizationManager) sf.resources).getDrawable("ic_icobranch"));
						LinearWidgetParams params = container.addViewFrom(icon);
						params.height = params.width = ((LocalizationManager) sf.resources).getDimension("map_small_icon");
						params.setGravity(Gravity.CENTER_VERTICAL);
						params.rightMargin = largePad;
					}
					SessionViewFactory sf2 = sf.withPath("title");
					TextElement txtElement = new StyledTextBuilder(sf2);
					txtElement.setTextSizeByName("text_small");
					txtElement.applyGravity(Gravity.CENTER);
					txtElement.setTextColorByName("white");
					// A null name is shown as empty text.
					txtElement.setText(atm.getName() == null ? "" : atm.getName());
					LinearWidgetParams params = container.addViewFrom(txtElement);
					params.setGravity(Gravity.CENTER);
					params.width = ViewGroup.LayoutParams.MATCH_PARENT;
					params.height = ViewGroup.LayoutParams.MATCH_PARENT;
				}
				layout.addViewFrom(container);

				ImageWidget arrow = new ImageWidget(sf);
				arrow.setImageByName("ic_arrow_down");
				arrow.view.setPadding(0, 0, 0, 0);
				{
					// The arrow's height reuses the content padding dimension.
					LinearWidgetParams params = layout.addViewFrom(arrow);
					params.width = ((LocalizationManager) sf.resources).getDimension("map_small_arrow");
					params.height = padding;
					params.setGravity(Gravity.CENTER);
				}
				return layout.view;
			}
			return null;
		}
	}

	@Override
	public final void onCameraIdle() {
		AtmLocationList items = atmViewModel.filteredLocations.getValue();
		// Passes false so panning does not reset icons; this reads atmViewModel without a null
		// check.
		updateMarkers(items, false);
	}

	/**
	 * Removes the three presenter listeners and the camera idle and map loaded callbacks. The
	 * camera position is saved before the presenter reference is cleared. It goes into a static
	 * field, so it outlives this fragment instance. viewFactory is cleared even when no presenter
	 * is attached.
	 */
	public final void detachViewModel() {
		if (atmViewModel != null) {
			atmViewModel.location.removeListener(locationObserver);
			atmViewModel.filteredLocations.removeListener(atmsObserver);
			atmViewModel.filter.removeListener(settingsObserver);
			if (map != null) {
				lastCameraPosition = map.getCameraPosition();
				map.setOnCameraIdleListener(null);
				map.setOnMapLoadedCallback(null);
			}
			atmViewModel = null;
		}
		viewFactory = null;
	}

	@Override
	public final void onDestroyView() {
		// Must run before map is cleared, because detaching reads the map to save the camera
		// position and remove the listeners.
		detachViewModel();
		map = null;
		super.onDestroyView();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created here, once per fragment creation, before any view exists.
		infoWindowAdapter = new AtmInfoWindowAdapter();
	}

	/** Moves the camera to fit the user's location and the filtered ATMs, up to the configured maximum number. */
	public final void fitCameraToAtms() {
		// Returns at once while the map is gone or a fit is already in progress.
		if (animatingCamera || map == null)
			return;
		try {
			animatingCamera = true;
			// Expects a current location value; the user's position is always included in the
			// bounds.
			Location newLocation = atmViewModel.location.getValue();
			LatLng userLocation = new LatLng(newLocation.getLatitude(), newLocation.getLongitude());
			LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
			boundsBuilder.include(userLocation);

			// With a maximum of 10, the first 10 list entries are counted, including any without
			// coordinates. With a maximum of 0 or less, the loop stops after the first entry.
			int maxMarkers = atmViewModel.filter.getValue().mapMaxCount.getValue();
			int count = 0;
			for (AtmLocation atm: atmViewModel.filteredLocations.getValue()) {
				LatLng location = atm.getHuaweiLatLng();
				if (location != null)
					boundsBuilder.include(location);
				if (++count >= maxMarkers)
					break;
			}
			LatLngBounds bounds = boundsBuilder.build();
			// Converts 70 dp to pixels for the edge padding; at a density of 2 this gives 140 px.
			int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70.0F, getActivity().getResources().getDisplayMetrics());
			map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding));
		} finally {
			animatingCamera = false;
		}
	}

	@Override
	public final void onMapLoaded() {
		LOG.d("%d markers in memory", markerToAtm.size());
	}

}
