/*
 * Holds beneficiaries under one name, split into named sub-lists; the list passed in is kept as
 * given, not copied.
 */
package app.model;

import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.Beneficiary;

import java.util.List;

public final class BeneficiaryGroups {

    public final String name;
    public final List<NamedList<Beneficiary>> groups;

    public BeneficiaryGroups(String name, List<NamedList<Beneficiary>> groups) {
        this.name = name;
        this.groups = groups;
    }
}
