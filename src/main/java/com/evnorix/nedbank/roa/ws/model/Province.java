/*
 * South African postal provinces. Labels come from resource strings keyed by the lowercased
 * constant name, and a label can be turned back into its constant.
 */
package com.evnorix.nedbank.roa.ws.model;

import app.context.ActivityContext;
import app.resources.ResourceSet;

import app.resources3.LocalizedItem;

import java.util.Locale;

public enum Province
implements LocalizedItem
{
    EASTERN_CAPE    (),
    FREE_STATE      (),
    GAUTENG         (),
    KWAZULU_NATAL   (),
    LIMPOPO         (),
    MPUMALANGA      (),
    NORTHERN_CAPE   (),
    NORTH_WEST      (),
    WESTERN_CAPE    ()
    ;

    /**
     * Returns the constant whose localized label equals the given text. It returns null for null
     * input or when no label matches.
     */
    public static Province getPostalProvinceByLocalizedString(String province, ResourceSet resourceContext)
    {
        if (province != null)
            for (Province p : Province.values())
                if (province.equals(p.toLocalizedString(resourceContext)))
                    return p;

        return null;
    }

    public final String toLocalizedString(ResourceSet resourceContext)
    {
        // For example, KWAZULU_NATAL reads "postal_province.option.kwazulu_natal".
        return resourceContext.getString("postal_province.option." + this.name().toLowerCase(Locale.ROOT));
    }

    @Override
    public final String toLocalizedString(ActivityContext context)
 { return toLocalizedString(context.withSession(null).session); }
}
