/*
 * Compares two objects by the rule chosen through kind at construction; kind 3 hands both
 * countries to CountryList's name comparison.
 */
package com.huawei.hms.locationSdk;

import com.evnorix.nedbank.roa.ws.model.card.Country;
import com.evnorix.nedbank.roa.ws.model.card.CountryList;

import java.util.Comparator;

/**
 * Comparators merged into one class; kind 3 orders card countries by name.
 */
public final class x1_2 implements Comparator {

    public final int kind;

    public x1_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (kind) {
            case 3:
                return CountryList.compareByName((Country) o1, (Country) o2);
            default:
                // Other kinds are accepted by the constructor and fail only on the first
                // comparison.
                throw new IllegalStateException("comparator " + kind);
        }
    }
}
