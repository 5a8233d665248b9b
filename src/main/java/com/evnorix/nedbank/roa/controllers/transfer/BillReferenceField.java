/*
 * Input field keyed "bill_beneficiary_reference_number" under the given navigation header, with no
 * help text because getHelpText returns null.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.nedbank.roa.views.InputField;

import com.evnorix.nedbank.roa.views.NavigationHeaderView;

public final class BillReferenceField extends InputField {

    public BillReferenceField(NavigationHeaderView owner) {
        super(owner, "bill_beneficiary_reference_number");
    }

    @Override
    public final String getHelpText() {
        return null;
    }
}
