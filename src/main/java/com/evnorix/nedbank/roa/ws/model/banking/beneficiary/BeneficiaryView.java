/*
 * Combines a beneficiary list with a separate favourites list. The constructor marks every entry
 * of the favourites list as favourite, and fromResponse then adds the response's full list to the
 * view itself. Each filter builds a new view from the filtered favourites and re-tests every
 * element of this view, so both parts are filtered the same way.
 */
package com.evnorix.nedbank.roa.ws.model.banking.beneficiary;

import java.util.ArrayList;

public final class BeneficiaryView extends AbstractBeneficiaryCollection<BeneficiaryView> {

    private final BeneficiaryList beneficiaries;

    /**
     * Keeps the favourites list as given, not copied, and sets favourite on those Beneficiary
     * objects. The view itself starts empty.
     */
    public BeneficiaryView(BeneficiaryList beneficiaries) {
        super();
        this.beneficiaries = beneficiaries;
        for (final Beneficiary b: beneficiaries) {
            b.withFavourite(true);
        }
    }

    public static BeneficiaryView fromResponse(BeneficiariesResponse response) {
        final BeneficiaryView view = new BeneficiaryView(response.getFavouriteBeneficiaries());
        view.addAll(response.getAllBeneficiaries());
        return view;
    }

    /**
     * Filters the favourites through BeneficiaryList.filter and keeps the elements of this view
     * whose isInternational matches. A missing flag counts as false.
     */
    public final BeneficiaryView filterByInternational(boolean international) {
        final BeneficiaryView beneficiaryView = new BeneficiaryView(beneficiaries.filter(international));
        for (final Beneficiary beneficiary: this) {
            if (beneficiary.isInternational() == international) {
                beneficiaryView.add(beneficiary);
            }
        }
        return beneficiaryView;
    }

    /**
     * The query must not be null, because Beneficiary.matchesQuery lowercases it.
     */
    @Override
    public final BeneficiaryView filterByQuery(String query) {
        final BeneficiaryView beneficiaryView = new BeneficiaryView(beneficiaries.filterByQuery(query));
        for (final Beneficiary beneficiary: this) {
            if (beneficiary.matchesQuery(query)) {
                beneficiaryView.add(beneficiary);
            }
        }
        return beneficiaryView;
    }

    /**
     * A null argument returns this same view, not a copy. contains uses Beneficiary.equals, so
     * entries are matched by id alone.
     */
    public final BeneficiaryView excludeSelected(ArrayList<Beneficiary> selected) {
        if (selected == null) {
            return this;
        }
        final BeneficiaryView beneficiaryView = new BeneficiaryView(beneficiaries.filterSelected(selected));
        for (final Beneficiary beneficiary: this) {
            if (!selected.contains(beneficiary)) {
                beneficiaryView.add(beneficiary);
            }
        }
        return beneficiaryView;
    }

    public final BeneficiaryList getBeneficiaries() {
        return beneficiaries;
    }
}
