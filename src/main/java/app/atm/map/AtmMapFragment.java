/*
 * Keeps a Google map's markers in step with the filtered ATM list held by the presenter in
 * atmState. Camera-idle events and filter changes call updateMarkers. It adds markers for
 * locations inside the visible region and merges locations that share one point into a single
 * marker with a rendered count icon. It then deletes markers no longer wanted. markerItems and
 * itemMarkers hold the marker/location pairing in both directions and are always changed together.
 * MapSetupListener attaches the map and listeners, and releaseMap detaches them and keeps the
 * camera position for the next map.
 */
package app.atm.map;

import android.view.Gravity;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.evnorix.nedbank.roa.controllers.EventHandler;
import com.evnorix.nedbank.roa.model.atm.AtmFilter;
import com.evnorix.nedbank.roa.model.atm.AtmLocation;
import com.evnorix.nedbank.roa.model.atm.AtmLocationList;
import com.evnorix.nedbank.roa.model.atm.AtmMapPresenter;
import com.evnorix.nedbank.roa.model.atm.GeoPoint;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.FrameBinding;
import com.evnorix.zendroid.views.GravityFrameParams;
import com.evnorix.zendroid.views.HorizontalLayout;
import com.evnorix.zendroid.views.ImageWidget;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;

import app.atm.AtmMapController;
import app.config.ActionDispatcher;
import app.config.SessionViewFactory;
import app.observable.EventListener;
import app.observable.EventValue;
import app.resources2.LocalizationManager;
import app.util.Logger;
import app.util.MainThread;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;

public class AtmMapFragment extends SupportMapFragment implements GoogleMap.OnCameraIdleListener, GoogleMap.OnMapLoadedCallback {
    /**
     * Static, so it outlives this fragment: releaseMap writes it and the next onMapReady reads it,
     * restoring the camera instead of recentring on the user.
     */
    public static CameraPosition savedCameraPosition;
    public MarkerInfoWindowAdapter infoWindowAdapter;
    public SessionViewFactory layoutFactory;
    public static final Logger logger = Logger.forClass(AtmMapFragment.class);
    public AtmMapController binding = null;
    public AtmMapPresenter atmState = null;
    public GoogleMap map = null;
    /**
     * Added to the presenter's location value by MapSetupListener and removed again by releaseMap.
     */
    public final ActionDispatcher locationObserver = new ActionDispatcher(2, this);
    /**
     * Added to the presenter's filtered-location value by MapSetupListener and removed again by
     * releaseMap.
     */
    public final EventHandler markersObserver = new EventHandler(1, this);
    /**
     * A filter change rebuilds markers with icon refresh on, so markers that survive also take
     * their current icon.
     */
    public final EventListener<AtmFilter> atmListObserver = new EventListener<AtmFilter>() {
        @Override
        public final void onChanged(EventValue<AtmFilter> eventValue) {
            AtmMapFragment atmMapFragment = AtmMapFragment.this;
            atmMapFragment.updateMarkers(atmMapFragment.atmState.filteredLocations.getValue(), true);
        }
    };
    /**
     * Inverse of itemMarkers; each added marker goes into both maps, and lookups by location rely
     * on AtmLocation's equality.
     */
    public final HashMap<Marker, AtmLocation> markerItems = new HashMap<>();
    public final HashMap<AtmLocation, Marker> itemMarkers = new HashMap<>();
    public boolean clusterEnabled = true;
    /**
     * Set only while zoomToNearby runs; its finally block always clears it.
     */
    public boolean isAnimating = false;
    public boolean autoFit = true;
    /**
     * One rendered cluster icon per count, so each distinct count is drawn to a bitmap once for
     * the fragment's life.
     */
    public final SparseArray<BitmapDescriptor> clusterIcons = new SparseArray<>();

    /**
     * Does the unhooking only while a presenter is attached, so a second call just clears
     * layoutFactory.
     */
    public final void releaseMap() {
        if (this.atmState != null) {
            this.atmState.location.removeListener(this.locationObserver);
            this.atmState.filteredLocations.removeListener(this.markersObserver);
            this.atmState.filter.removeListener(this.atmListObserver);
            if (this.map != null) {
                // Saved before the callbacks are cleared so the next map can reopen at this view.
                savedCameraPosition = this.map.getCameraPosition();
                this.map.setOnCameraIdleListener(null);
                this.map.setOnMapLoadedCallback(null);
            }
            this.atmState = null;
        }
        this.layoutFactory = null;
    }

    /**
     * z chooses whether markers that stay on the map get their icon set again; onCameraIdle passes
     * false and the filter listener passes true.
     */
    public final void updateMarkers(AtmLocationList atmLocationList, boolean z) {
        // Every current marker starts as stale; markers still wanted are taken out below, and
        // whatever remains is deleted at the end.
        HashSet hashSet = new HashSet(this.markerItems.keySet());
        boolean tooManyVisible;
        if (atmLocationList != null) {
            // Only locations inside the current visible region count, so panning or zooming
            // changes which markers exist; this needs a non-null map.
            LatLngBounds latLngBounds = this.map.getProjection().getVisibleRegion().latLngBounds;
            LinkedList linkedList = new LinkedList();
            tooManyVisible = false;
            Iterator<AtmLocation> it = atmLocationList.iterator();
            int i = 0;
            while (it.hasNext()) {
                AtmLocation next = it.next();
                if (next.getLatLng() != null && latLngBounds.contains(next.getLatLng())) {
                    linkedList.add(next);
                    // From 300 visible locations on, no marker is shown and the flag is raised instead
                    if (++i >= 300) {
                        linkedList.clear();
                        tooManyVisible = true;
                        break;
                    }
                }
            }
            if (linkedList.size() > 0) {
                // Locations sharing one point are replaced by a single cluster marker showing their count
                HashMap hashMap = new HashMap();
                Iterator it2 = linkedList.iterator();
                while (it2.hasNext()) {
                    AtmLocation atmLocation = (AtmLocation) it2.next();
                    // Counting is keyed on GeoPoint equality; for example ATMs A and B at point P
                    // and C at point Q give P a count of 2 and Q a count of 1.
                    if (hashMap.containsKey(atmLocation.toGeoPoint())) {
                        hashMap.put(atmLocation.toGeoPoint(), ((Integer) hashMap.get(atmLocation.toGeoPoint())).intValue() + 1);
                    } else {
                        hashMap.put(atmLocation.toGeoPoint(), 1);
                    }
                }
                Iterator it3 = hashMap.keySet().iterator();
                while (it3.hasNext()) {
                    GeoPoint geoPoint = (GeoPoint) it3.next();
                    // Every member of a group of two or more leaves the list; in the example A and
                    // B go and C keeps its own marker.
                    if (((Integer) hashMap.get(geoPoint)).intValue() > 1) {
                        Iterator it4 = linkedList.iterator();
                        while (it4.hasNext()) {
                            if (((AtmLocation) it4.next()).toGeoPoint().equals(geoPoint)) {
                                it4.remove();
                            }
                        }
                    }
                }
                Iterator it5 = hashMap.keySet().iterator();
                while (it5.hasNext()) {
                    GeoPoint geoPoint2 = (GeoPoint) it5.next();
                    int intValue = ((Integer) hashMap.get(geoPoint2)).intValue();
                    if (intValue > 1) {
                        // A new AtmLocation at the shared point, with sortIndex holding the count,
                        // represents the group; in the example it sits at P with sortIndex 2.
                        AtmLocation atmLocation2 = new AtmLocation();
                        atmLocation2.sortIndex = intValue;
                        atmLocation2.setLatitude(geoPoint2.latitude);
                        atmLocation2.setLongitude(geoPoint2.longitude);
                        Context context = getContext();
                        SparseArray<BitmapDescriptor> sparseArray = this.clusterIcons;
                        BitmapDescriptor icon = null;
                        // Reuses the cached icon for this count instead of rendering it again.
                        if (sparseArray.indexOfKey(intValue) >= 0) {
                            icon = sparseArray.get(intValue);
                        } else {
                            // Builds a pin background with the count in centred white text, sized
                            // as a square of map_circle_diameter, above a down arrow with its own
                            // size and top margin.
                            SessionViewFactory groupContext = this.layoutFactory.withPath("group_marker");
                            int padding = ((LocalizationManager) groupContext.resources).getDimension("large_padding");
                            VerticalLayoutBuilder container = new VerticalLayoutBuilder(groupContext);
                            HorizontalLayout pin = new HorizontalLayout(groupContext);
                            pin.view.setPadding(padding, padding, padding, padding);
                            pin.setBackgroundByName("ic_pinblank");
                            StyledTextBuilder label = new StyledTextBuilder(groupContext);
                            label.setGravity(Gravity.CENTER);
                            label.setTextColorByName("white");
                            label.setText(String.valueOf(intValue));
                            LinearWidget.LinearWidgetParams labelParams = pin.addView(label);
                            labelParams.setGravity(Gravity.CENTER);
                            labelParams.width = -1;
                            labelParams.height = -1;
                            LinearLayout.LayoutParams linearWidgetParams = container.addView(pin);
                            linearWidgetParams.height = linearWidgetParams.width = ((LocalizationManager) this.layoutFactory.resources).getDimension("map_circle_diameter");
                            FrameBinding arrowFrame = new FrameBinding(this.layoutFactory);
                            ImageWidget arrow = new ImageWidget(groupContext);
                            arrow.setImageByName("ic_arrow_down");
                            arrow.view.setPadding(0, 0, 0, 0);
                            GravityFrameParams arrowParams = arrowFrame.addView(arrow);
                            arrowParams.width = ((LocalizationManager) groupContext.resources).getDimension("map_circle_arrow_width");
                            arrowParams.height = ((LocalizationManager) this.layoutFactory.resources).getDimension("map_circle_arrow_height");
                            arrowParams.setGravity(Gravity.CENTER);
                            LinearLayout.LayoutParams linearWidgetParams2 = container.addView(arrowFrame);
                            linearWidgetParams2.width = -1;
                            linearWidgetParams2.topMargin = ((LocalizationManager) this.layoutFactory.resources).getDimension("map_circle_arrow_top_margin");
                            // The view is never attached to a window, so it is measured and laid
                            // out by hand against the display size and drawn into a bitmap of its
                            // measured size; the context must be an Activity.
                            DisplayMetrics displayMetrics = new DisplayMetrics();
                            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                            int widthPixels = displayMetrics.widthPixels;
                            int heightPixels = displayMetrics.heightPixels;
                            View view = container.view;
                            view.measure(widthPixels, heightPixels);
                            view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
                            view.buildDrawingCache();
                            Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                            view.draw(new Canvas(bitmap));
                            icon = BitmapDescriptorFactory.fromBitmap(bitmap);
                            sparseArray.put(intValue, icon);
                        }
                        atmLocation2.icon = icon;
                        linkedList.add(atmLocation2);
                    }
                }
            }
            // Each wanted location keeps its existing marker or gets a new one anchored at the
            // bottom centre of its icon, so the icon's lower edge sits on the point.
            Iterator it6 = linkedList.iterator();
            while (it6.hasNext()) {
                AtmLocation atmLocation3 = (AtmLocation) it6.next();
                Marker marker = this.itemMarkers.get(atmLocation3);
                if (marker == null) {
                    // Cluster entries always have a position here, but a location without one gets
                    // no marker.
                    if (atmLocation3.getLatLng() != null) {
                        Marker addMarker = this.map.addMarker(new MarkerOptions().position(atmLocation3.getLatLng()).icon(atmLocation3.icon).anchor(0.5f, 1.0f));
                        this.markerItems.put(addMarker, atmLocation3);
                        this.itemMarkers.put(atmLocation3, addMarker);
                    }
                } else {
                    if (z) {
                        marker.setIcon(atmLocation3.icon);
                    }
                    // Taking it out of the stale set keeps it on the map.
                    hashSet.remove(marker);
                }
            }
        } else {
            // With no list the stale set still holds every marker, so all of them are removed
            // below.
            tooManyVisible = false;
        }
        // Requires binding to be set; the flag is true only when the 300 cap was hit.
        this.binding.limitExceeded.setValue(tooManyVisible);
        Iterator it7 = hashSet.iterator();
        while (it7.hasNext()) {
            Marker staleMarker = (Marker) it7.next();
            staleMarker.remove();
            // markerItems.remove returns the paired location, which is then used to drop the
            // reverse entry.
            this.itemMarkers.remove(this.markerItems.remove(staleMarker));
        }
        // MapSetupListener posts the same task once the map is ready.
        MainThread.post(new com.appsflyer.internal.c_2(21, this), false);
    }

    // Fits the camera to the current location and the first ATMs of the list, as many as the filter's count.
    public final void zoomToNearby() {
        // Returns early while a fit is already running or when no map is attached.
        if (this.isAnimating || this.map == null) {
            return;
        }
        try {
            this.isAnimating = true;
            // Expects a known location, filter and filtered list; a null here throws, and finally
            // still clears isAnimating.
            Location locationValue = this.atmState.location.getValue();
            LatLng latLng = new LatLng(locationValue.getLatitude(), locationValue.getLongitude());
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(latLng);
            int intValue = this.atmState.filter.getValue().mapMaxCount.getValue().intValue();
            Iterator<AtmLocation> it = this.atmState.filteredLocations.getValue().iterator();
            int i = 0;
            while (it.hasNext()) {
                LatLng position = it.next().getLatLng();
                if (position != null) {
                    builder.include(position);
                }
                // Counts every entry, even those without a position, and checks only after the
                // first, so a mapMaxCount of 0 or 5 still includes one or five entries.
                if (++i >= intValue) {
                    break;
                }
            }
            LatLngBounds bounds = builder.build();
            // 70 dp of padding converted to pixels for this screen; at density 2 that gives 140 px
            // on each side.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70.0f, getContext().getResources().getDisplayMetrics());
            this.map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding));
        } finally {
            this.isAnimating = false;
        }
    }

    @Override
    public final void onCameraIdle() {
        updateMarkers(this.atmState.filteredLocations.getValue(), false);
    }

    @Override
    public final void onMapLoaded() {
        logger.d("%d markers in memory", this.markerItems.size());
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.infoWindowAdapter = new MarkerInfoWindowAdapter();
    }

    @Override
    public final void onDestroyView() {
        // Releases before the map reference is cleared so the camera position can still be read
        // from it.
        releaseMap();
        this.map = null;
        super.onDestroyView();
    }

    /**
     * Both methods return null, which makes the map library show its default info window.
     */
    public final class MarkerInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
        public MarkerInfoWindowAdapter() {
        }

        @Override
        public final View getInfoWindow(Marker marker) {
            return null;
        }

        @Override
        public final View getInfoContents(Marker marker) {
            return null;
        }
    }
}
