package sorting;

import com.evnorix.nedbank.roa.model.atm.AtmLocation;

import java.util.Comparator;

/**
 * Comparators of ATM and branch locations merged into one class; kind 1 orders them by their
 * distance from the user, nearest first, and those without a distance last.
 */
public final class LocationComparator implements Comparator<AtmLocation> {

    public final int kind;

    public LocationComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(AtmLocation a, AtmLocation b) {
        switch (kind) {
            case 1:
                // A null distance counts as Double.MAX_VALUE, so it sorts after every real
                // distance. Two nulls compare equal. Double.compare puts NaN even after them.
                return Double.compare(a.distanceFromUser == null ? Double.MAX_VALUE : a.distanceFromUser,
                        b.distanceFromUser == null ? Double.MAX_VALUE : b.distanceFromUser);
            default:
                // Any kind other than 1 fails on the first comparison, not when constructed.
                throw new IllegalStateException("comparator " + kind);
        }
    }
}
