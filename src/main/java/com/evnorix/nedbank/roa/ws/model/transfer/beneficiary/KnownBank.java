/*
 * Lists the banks that BankList.getSortedBanks puts first, each with a fixed position and the
 * exact name it is matched against. The static getPosition maps a name to that position, or to
 * null for any other name. getSortedBanks treats a null position as an unlisted bank.
 */
package com.evnorix.nedbank.roa.ws.model.transfer.beneficiary;

public enum KnownBank {

    /**
     * Positions follow the declaration order from 0 to 6. The sort order changes when these
     * numbers change.
     */
    ABSA(0, "ABSA BANK"),
    BIDVEST(1, "BIDVEST BANK"),
    CAPITEC(2, "CAPITEC BANK"),
    FIRST_NATIONAL_BANK(3, "FIRST NATIONAL BANK"),
    INVESTEC(4, "INVESTEC BANK LIMITED"),
    STANDARD_BANK_OF_SOUTH_AFRICA(5, "STANDARD BANK OF SOUTH AFRICA"),
    AFRICAN_BANK(6, "AFRICAN BANK"),
    ;

    private int position;

    private String name;

    KnownBank(int position, String name) {
        this.position = position;
        this.name = name;
    }

    public final String getName() {
        return name;
    }

    public final int getPosition() {
        return position;
    }

    public static Integer getPosition(String bankName) {
        // Matching is exact and case-sensitive: "ABSA BANK" gives 0, but "Absa Bank" gives null,
        // and so does a null name.
        if (ABSA.name.equals(bankName)) {
            return ABSA.getPosition();
        } else if (BIDVEST.name.equals(bankName)) {
            return BIDVEST.getPosition();
        } else if (CAPITEC.name.equals(bankName)) {
            return CAPITEC.getPosition();
        } else if (FIRST_NATIONAL_BANK.name.equals(bankName)) {
            return FIRST_NATIONAL_BANK.getPosition();
        } else if (INVESTEC.name.equals(bankName)) {
            return INVESTEC.getPosition();
        } else if (STANDARD_BANK_OF_SOUTH_AFRICA.name.equals(bankName)) {
            return STANDARD_BANK_OF_SOUTH_AFRICA.getPosition();
        } else if (AFRICAN_BANK.name.equals(bankName)) {
            return AFRICAN_BANK.getPosition();
        }
        return null;
    }

}
