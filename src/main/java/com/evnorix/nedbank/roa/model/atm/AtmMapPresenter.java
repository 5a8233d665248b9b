package com.evnorix.nedbank.roa.model.atm;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.text.TextUtils;

import com.huawei.hms.maps.model.BitmapDescriptor;
import com.huawei.hms.maps.model.BitmapDescriptorFactory;

import app.config.ActionDispatcher;
import app.config.SessionController;
import app.resources2.LocalizationManager;
import app.observable.ObservableValue;

/**
 * Data and update logic for ATM/Map screens.
 * It stores the data: all locations, filtered locations, and current filter settings. It keeps
 * the filter settings in local {@link AtmFilter} model. It also stores the current user location
 * and uses it to sort the list.
 */
public final class AtmMapPresenter {
    /**
     * All locations, null until they are set.
     */
    public AtmLocation[] locations;

    /**
     * Filtered and sorted locations.
     */
    public final ObservableValue<AtmLocationList> filteredLocations = new ObservableValue<>();

    /**
     * Current filter state.
     */
    public final ObservableValue<AtmFilter> filter = new ObservableValue<>();

    /**
     * Current user location, the default location until it is known.
     */
    public final ObservableValue<Location> location = new ObservableValue<>();

    /**
     * Re-sorts the filtered locations by the current user location.
     */
    public final CallbackTask filterTask = new CallbackTask(0, this);

    /**
     * List update trigger.
     */
    public final ActionDispatcher updateTask = new ActionDispatcher(1, this);

    /**
     * Application data connected to the presenter.
     */
    public final SessionController appContext;

    public AtmMapPresenter(SessionController app) {
        // shared app data
        appContext = app;

        // default location used until the user's location is known
        final LocalizationManager loc = appContext.resource;
        // The provider name "DEFAULT_LOCATION" is what AtmLocationList.sortByDistance checks to
        // skip sorting by the user's distance.
        final Location defaultLoc = new Location("DEFAULT_LOCATION");
        try {
            // A missing or non-numeric localized value falls back to the constants in the catch
            // blocks.
            defaultLoc.setLatitude(Double.parseDouble(loc.getString("poi.map.default_lat")));
        } catch (NumberFormatException ignored) {
            defaultLoc.setLatitude(-26.195246);
        }
        try {
            defaultLoc.setLongitude(Double.parseDouble(loc.getString("poi.map.default_lon")));
        } catch (NumberFormatException ignored) {
            defaultLoc.setLongitude(28.034088);
        }
        // initialize the fallback and initial position
        location.setValue(defaultLoc);

        // initialize from user profile
        AtmFilter.FilterConfig filterConf = appContext.profileStore.state.getValue().getAtmFilterConfig();

        filter.setValue(new AtmFilter(app.context, this, filterConf));
    }

    /**
     * Filters all locations by the current filter, loads their icons and markers and publishes them
     * sorted by distance to the user.
     */
    public final void refreshMarkers() {
        // locations not loaded yet
        if (locations == null) {
            return;
        }
        // shortcut variable
        AtmFilter filter = this.filter.getValue();
        // list to fill
        AtmLocationList dst = new AtmLocationList();

        // go through all locations
        for (AtmLocation loc : this.locations) {
            // condition has to be fulfilled to include the item in the dst list
            boolean condition = true;
            // reset the marker icons
            loc.icon = null;
            // Both icons are cleared first so a location filtered out now keeps no marker from an
            // earlier run.
            loc.huaweiMarkerIcon = null;

            {
                // filter the selected country only, locations without a country pass
                if (!(filter.country.getValue() == null
                        || filter.country.getValue().country == null
                        || TextUtils.isEmpty(loc.getCountry())
                        || filter.country.getValue().country.name().equalsIgnoreCase(loc.getCountry()))) {
                    condition = false;
                }
                // filter ATMs/branches
                if ((loc.getType() == FilterType.ATM && Boolean.FALSE.equals(filter.atmsEnabled.getValue())) || loc.getType() == FilterType.BRANCH && Boolean.FALSE.equals(filter.branchesEnabled.getValue())) {
                    condition = false;
                }
            }

            if (condition) {
                // filter: pass the location
                dst.add(loc);

                // make everything loaded
                String iconName = null;
                String bitmapName = null;
                {
                    // A location with a null type throws NullPointerException here; type ALL
                    // leaves both names null, so caches are looked up and filled under a null key.
                    switch (loc.getType()) {
                        case ALL:
                            break;
                        case ATM:
                            iconName = "ic_icoatm";
                            bitmapName = "pinATM";
                            break;
                        case BRANCH:
                            iconName = "ic_icobranch";
                            bitmapName = "pinBranch";
                            break;
                    }
                }

                // load the legacy icons (list, map/{Pin}/Marker)
                {
                    Drawable icon = (Drawable) filter.iconCache.get(iconName);
                    // The cache only stores the drawable; the local variable is not used further
                    // after a miss.
                    if (icon == null) {
                        filter.iconCache.put(iconName, filter.presenter.appContext.resource.getDrawable(iconName));
                    }
                }

                // load the map markers
                if (filter.useHuaweiMaps) {
                    // load the marker bitmap and convert it to descriptor
                    BitmapDescriptor bmp = (BitmapDescriptor) filter.bitmapCache.get(bitmapName);
                    // A bitmap is loaded and converted once per pin name, then shared by all
                    // locations of that type.
                    if (bmp == null) {
                        Bitmap temp = filter.presenter.appContext.resource.getImageLoader().getScaledBitmap(bitmapName);
                        bmp = BitmapDescriptorFactory.fromBitmap(temp);
                        filter.bitmapCache.put(bitmapName, bmp);
                    }
                    // keep the marker in the struct
                    loc.huaweiMarkerIcon = bmp;
                } else {
                    // load the marker bitmap and convert it to descriptor
                    com.google.android.gms.maps.model.BitmapDescriptor bmp = (com.google.android.gms.maps.model.BitmapDescriptor) filter.markerCache.get(bitmapName);
                    if (bmp == null) {
                        Bitmap temp = filter.presenter.appContext.resource.getImageLoader().getScaledBitmap(bitmapName);
                        bmp = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(temp);
                        filter.markerCache.put(bitmapName, bmp);
                    }
                    // keep the marker in the struct
                    loc.icon = bmp;
                }

            }
        }

        // record the user location that was used when sorting the list
        // (current user location)
        dst = dst.sortByDistance(this.location.getValue());
        // update The view model
        this.filteredLocations.setValue(dst);
    }
}
