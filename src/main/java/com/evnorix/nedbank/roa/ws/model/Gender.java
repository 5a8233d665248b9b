/*
 * Gender options whose labels come from resource strings keyed by the lowercased constant name. A
 * label can also be turned back into the matching constant.
 */
package com.evnorix.nedbank.roa.ws.model;

import app.context.ActivityContext;
import app.resources.ResourceSet;

import payment.model.NamedOption;

import java.util.Locale;

public enum Gender
implements NamedOption
{
    MALE(),
    FEMALE(),
    NOT_APPLICABLE();

    /**
     * Finds a constant by comparing the given text to each option's localized label. It returns
     * null for null input or when no label matches.
     */
    public static Gender getGenderByLocalizedString(String localizedGender, ResourceSet resourceContext)
    {
        if (localizedGender != null)
            for (Gender gender : Gender.values())
                if (localizedGender.equals(gender.toLocalizedString(resourceContext)))
                    return gender;

        return null;
    }

    public final String toLocalizedString(ResourceSet resourceContext)
    {
        // For example, NOT_APPLICABLE reads "gender.option.not_applicable".
        return resourceContext.getString("gender.option." + this.name().toLowerCase(Locale.ROOT));
    }

    @Override
    public final String toLocalizedString(ActivityContext context)
    {
        // Delegates to the ResourceSet overload, using the session obtained from
        // withSession(null).
        return toLocalizedString(context.withSession(null).session);
    }
}
