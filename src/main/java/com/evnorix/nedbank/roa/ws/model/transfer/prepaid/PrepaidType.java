/*
 * Kinds of prepaid purchase, each carrying a fixed relative path string returned by getPath.
 */
package com.evnorix.nedbank.roa.ws.model.transfer.prepaid;

public enum PrepaidType {
    CELLULAR("mobile/onceof"),
    ELECTRICITY("electricity/bnf"),
    WATER("water/bnf");

    private final String path;

    PrepaidType(String path) {
        this.path = path;
    }

    public final String getPath() {
        return path;
    }
}
