/*
 * Receives a JSON array of investment type strings and wraps each one as an InvestmentTypeOption
 * for display.
 */
package com.evnorix.nedbank.roa.ws.model.more.apply;

import java.util.ArrayList;

public class InvestmentTypeList extends ArrayList<String> {
    private ArrayList<InvestmentTypeOption> investmentTypes;

    /**
     * Builds the wrappers once, on the first call, and caches them, so strings added afterwards do
     * not appear; fill the list before calling.
     */
    public ArrayList<InvestmentTypeOption> getInvestmentTypes() {
        if (investmentTypes == null) {
            investmentTypes = new ArrayList<>();

            for (String string : this)
                investmentTypes.add(new InvestmentTypeOption(string));
        }

        return investmentTypes;
    }
}
