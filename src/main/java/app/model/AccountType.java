/*
 * Enum of account types, each carrying a display name that getName returns unchanged.
 */
package app.model;

import androidx.annotation.NonNull;

public enum AccountType {

    FIXED_DEPOSIT("Fixed deposit");

    private String name;

    AccountType(@NonNull String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
