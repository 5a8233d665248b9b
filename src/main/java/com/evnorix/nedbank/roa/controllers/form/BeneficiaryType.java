/*
 * Options that each supply an icon resource name and a localized label.
 */
package com.evnorix.nedbank.roa.controllers.form;

import app.context.ActivityContext;
import app.model.LogoProvider;

import java.util.Locale;

public enum BeneficiaryType implements LogoProvider {
    MY_OWN,
    BENEFICIARIES,
    MOBILE_BENEFICIARIES,
    CONTACT_LIST,
    MANUALLY,
    MANUALLY_ENTERING;

    @Override
    public final String getLogo() {
        // Switches on ordinal, so reordering the constants changes their icons; MANUALLY_ENTERING,
        // ordinal 5, falls to default and has no logo.
        switch (ordinal()) {
            case 0:
                return "ic_icoprofile2";
            case 1:
                return "ic_icobeneficiaries2";
            case 2:
                return "ic_icomobilerecipient_green";
            case 3:
                return "ic_icophone3";
            case 4:
                return "ic_icoedit_green";
            default:
                return null;
        }
    }

    @Override
    public final String toLocalizedString(ActivityContext activityContext) {
        // The label key is the lower-cased constant name; for example, CONTACT_LIST looks up
        // contact_list.
        return activityContext.localization.getString(name().toLowerCase(Locale.ROOT));
    }
}
