/*
 * Holds the user's ATM and branch filter choices as observable values, seeded from a stored
 * FilterConfig or from built-in defaults. The constructor also converts an old single-type filter
 * into the two enable flags. toConfig copies the current values back into a new FilterConfig for
 * storage. toLocalizedString builds the filter's label. The three caches and useHuaweiMaps are
 * read and filled by AtmMapPresenter.refreshMarkers, which reaches resources through the presenter
 * field.
 */
package com.evnorix.nedbank.roa.model.atm;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import app.resources3.LocalizedItem;
import app.context.ActivityContext;
import app.atm.CountryFilter;
import app.observable.ObservableValue;
import app.util.AnnotationUtils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;

/**
 * Filter of ATM and branch locations that keeps the user's choices.
 */
public final class AtmFilter implements LocalizedItem {
    static {
        new HashSet<>(Arrays.asList(new String[]{"", ""}));
    }

    /**
     * Back reference that refreshMarkers follows (filter.presenter.appContext.resource) to load
     * icons and marker bitmaps.
     */
    public final AtmMapPresenter presenter;
    /**
     * Raw map from icon name to Drawable, filled lazily by refreshMarkers, so readers must cast.
     */
    public final HashMap iconCache = new HashMap();
    /**
     * Google marker descriptors keyed by bitmap name; only used when useHuaweiMaps is false.
     */
    public final HashMap markerCache = new HashMap();
    /**
     * Huawei marker descriptors keyed by bitmap name; only used when useHuaweiMaps is true.
     */
    public final HashMap bitmapCache = new HashMap();

    /**
     * Fixed at construction, so the choice between the two marker caches never changes for this
     * filter.
     */
    public final boolean useHuaweiMaps;

    /**
     * The 5 and 3 here are replaced in the constructor by the config's values.
     */
    public final ObservableValue<Integer> mapMaxCount = new ObservableValue<>(5);
    public final ObservableValue<Integer> realityMaxCount = new ObservableValue<>(3);
    public final ObservableValue<CountryFilter> country = new ObservableValue<>();
    /**
     * Both flags start empty and are always set by the constructor from cfg.
     */
    public final ObservableValue<Boolean> atmsEnabled = new ObservableValue<>();
    public final ObservableValue<Boolean> branchesEnabled = new ObservableValue<>();

    /**
     * Creates new filter from a stored {@link FilterConfig}, or with defaults when there is none.
     */
    public AtmFilter(Context ctx, AtmMapPresenter presenter, FilterConfig cfg) {
        useHuaweiMaps = AnnotationUtils.isHuaweiDevice(ctx);
        this.presenter = presenter;

        // fallback to defaults
        if (cfg == null) {
            cfg = new FilterConfig();
            cfg.mapMaxCount = 5;
            cfg.realityMaxCount = 3;
            cfg.country = CountryFilter.ALL;
            cfg.atmsEnabled = true;
            cfg.branchesEnabled = true;
        }
        // migration from old filter
        else if (!cfg.atmsEnabled && !cfg.branchesEnabled && cfg.locationItemType != null) {
            // then copy the ATMs
            if (cfg.locationItemType == FilterType.ATM) {
                // Migration runs only when both flags are false and the old type is present, e.g.
                // a stored {false, false, BRANCH} becomes atms false and branches true. With both
                // false and no old type, cfg is applied unchanged.
                cfg.atmsEnabled = true;
                cfg.branchesEnabled = false;
            }
            // copy the branches
            else if (cfg.locationItemType == FilterType.BRANCH) {
                cfg.atmsEnabled = false;
                cfg.branchesEnabled = true;
            }
            // copy all
            else {
                cfg.atmsEnabled = true;
                cfg.branchesEnabled = true;
            }
        }

        // apply
        mapMaxCount.setValue(cfg.mapMaxCount);
        realityMaxCount.setValue(cfg.realityMaxCount);
        country.setValue(cfg.country == null ? CountryFilter.ALL : cfg.country); // old config could have null filter
        // The migrated or stored atmsEnabled and branchesEnabled in cfg are applied to the
        // observable values.
        atmsEnabled.setValue(cfg.atmsEnabled);
        branchesEnabled.setValue(cfg.branchesEnabled);
    }

    /**
     * Creates a {@link FilterConfig} to store.
     */
    public final FilterConfig toConfig() {
        // locationItemType is left null, so a config saved here never triggers the migration
        // branch when it is loaded again. The unboxing below expects every count and flag to hold
        // a non-null value.
        FilterConfig cfg = new FilterConfig();
        cfg.mapMaxCount = mapMaxCount.getValue();
        cfg.realityMaxCount = realityMaxCount.getValue();
        cfg.country = country.getValue();
        cfg.atmsEnabled = atmsEnabled.getValue();
        cfg.branchesEnabled = branchesEnabled.getValue();
        return cfg;
    }

    @Override
    public final String toLocalizedString(ActivityContext ctx) {
        // Builds the type label and then, when a country is chosen, the "in" text and the country
        // label, appended with no separator, e.g. ATMs only for one country gives
        // getString("atms") + getString("in") + the country's label.
        StringBuilder s = new StringBuilder();

        // translate item filter
        if (Boolean.TRUE.equals(atmsEnabled.getValue()) && Boolean.TRUE.equals(branchesEnabled.getValue())) {
            s.append(ctx.session.getString("all"));
        } else if (Boolean.TRUE.equals(atmsEnabled.getValue())) {
            s.append(ctx.session.getString("atms"));
        } else if (Boolean.TRUE.equals(branchesEnabled.getValue())) {
            s.append(ctx.session.getString("branches"));
        } else {
            // Only reachable when both flags are false or null.
            throw new IllegalStateException("undefined string for no filter");
        }

        // translate country filter
        CountryFilter f = country.getValue();
        if (f != null && f.country != null) {
            s.append(ctx.session.getString("in"));
            s.append(f.toLocalizedString(ctx));
        }

        return s.toString();
    }

    /**
     * Serialized filter.
     */
    public static final class FilterConfig implements Serializable {
        /**
         * Gson field names for the stored profile; locationItemType is only read for migration.
         */
        @SerializedName("branchesEnabled")
        boolean branchesEnabled;

        @SerializedName("atmsEnabled")
        boolean atmsEnabled;

        @SerializedName("country")
        CountryFilter country;

        @SerializedName("locationItemType")
        FilterType locationItemType;

        @SerializedName("mapMaxCount")
        int mapMaxCount;

        @SerializedName("realityMaxCount")
        int realityMaxCount;

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || FilterConfig.class != o.getClass()) return false;
            FilterConfig that = (FilterConfig) o;
            // Compares country by reference and ignores locationItemType; hashCode hashes the same
            // five fields, so equal configs hash alike.
            return mapMaxCount == that.mapMaxCount &&
                    realityMaxCount == that.realityMaxCount &&
                    atmsEnabled == that.atmsEnabled &&
                    branchesEnabled == that.branchesEnabled &&
                    country == that.country;
        }

        @Override
        public final int hashCode() {
            return Objects.hash(mapMaxCount, realityMaxCount, country, atmsEnabled, branchesEnabled);
        }
    }

}
