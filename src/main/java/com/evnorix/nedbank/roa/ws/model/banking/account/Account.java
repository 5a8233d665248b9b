/*
 * Holds one bank account as Gson maps it from JSON: balances in the account's own currency and in
 * a converted currency, flags, the document requests on offer and the operations the account
 * supports. When the service leaves a balance out, the balance getters fall back in a fixed order:
 * available, then outstanding, then current. getBalanceType names the figure that the available
 * balance came from. Equality and hashing use name and number together, while getId uses the
 * number alone as the String key. The group type is set through setAccountGroup, and getAmount
 * returns whatever setBalance last stored, which is zero by default.
 */
package com.evnorix.nedbank.roa.ws.model.banking.account;

import app.model.HasAmount;
import app.collection.Identifiable;
import com.google.gson.annotations.SerializedName;
import com.evnorix.nedbank.roa.ws.model.requests.DocumentRequestType;
import com.evnorix.nedbanklib.util.NedbankFormatter;
import app.context.ActivityContext;
import json.exclusion.DeserializationSkip;
import json.exclusion.SerializationSkip;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import app.resources3.LocalizedItem;
import app.observable.BooleanValue;

public final class Account implements LocalizedItem, Identifiable<String>, HasAmount {
    /**
     * Set from outside, for instance by the owning AccountGroup when it hands out its accounts.
     */
    @DeserializationSkip
    @SerializationSkip
    private AccountGroupType accountGroup;
    @SerializedName("accountName")
    private String accountName;
    @SerializedName("accountNumber")
    private String accountNumber;
    @SerializedName("accountCurrency")
    private String accountCurrency;
    @SerializedName("availableBalance")
    private BigDecimal availableBalance;
    @SerializedName("currentBalance")
    private BigDecimal currentBalance;
    @SerializedName("outstandingBalance")
    private BigDecimal outstandingBalance;
    @SerializedName("availableBalanceConverted")
    private BigDecimal availableBalanceConverted;
    @SerializedName("currentBalanceConverted")
    private BigDecimal currentBalanceConverted;
    @SerializedName("outstandingBalanceConverted")
    private BigDecimal outstandingBalanceConverted;
    @SerializedName("currencyCodeConverted")
    private String currencyCodeConverted;
    @SerializedName("favorite")
    private Boolean favorite;
    @SerializedName("foreignCurrency")
    private Boolean foreignCurrency = false;
    @DeserializationSkip
    @SerializationSkip
    private BooleanValue foreignCurrencyState = new BooleanValue(foreignCurrency);
    @SerializedName("minimalBalance")
    private BigDecimal minimalBalance;
    @SerializedName("noticePeriodDays")
    private Integer noticePeriodDays;
    @SerializedName("availableDocumentRequests")
    private List<String> availableDocumentRequests;
    /**
     * Built lazily by getRequests from availableDocumentRequests unless it already holds a list.
     */
    private ArrayList<DocumentRequestType> requests;
    @SerializedName("dormant")
    private Boolean dormant;
    @SerializedName("visible")
    private Boolean visible;
    @DeserializationSkip
    @SerializationSkip
    private BigDecimal balance = BigDecimal.ZERO;
    @SerializedName("availableOperations")
    private List<AccountOperation> availableOperations;
    @SerializedName("canShareDetails")
    private Boolean canShareDetails;

    public Account() {}

    public Account(String accountName, String accountNumber) {
        this.accountName = accountName;
        this.accountNumber = accountNumber;
    }

    /**
     * A null dormant flag counts as not dormant.
     */
    public final boolean isDormant() {
        return Boolean.TRUE.equals(dormant);
    }

    public final void setAccountGroup(AccountGroupType accountGroup) {
        this.accountGroup = accountGroup;
    }

    public final void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public final void setDormant(Boolean dormant) {
        this.dormant = dormant;
    }

    public final void setFavorite(Boolean favorite) {
        this.favorite = favorite;
    }

    /** The same as {@link #setFavorite}. */
    public final void setFavourite(Boolean favourite) {
        setFavorite(favourite);
    }

    public final void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    /**
     * Writes only the observable state, so getForeignCurrency still returns the foreignCurrency
     * field.
     */
    public final void setForeignCurrency(Boolean foreignCurrency) {
        this.foreignCurrencyState.setValue(foreignCurrency);
    }

    public final void setVisible(Boolean visible) {
        this.visible = visible;
    }

    /**
     * Returns false when the service sent no operation list, instead of throwing.
     */
    public final boolean supportsOperation(AccountOperation operation) {
        return availableOperations != null && availableOperations.contains(operation);
    }

    @Override
    public BigDecimal getAmount() {
        return balance;
    }

    public final AccountGroupType getAccountGroup() {
        return accountGroup;
    }

    public final String getAccountName() {
        return accountName;
    }

    /**
     * Built once, on the first call: each string in availableDocumentRequests is wrapped in a
     * DocumentRequestType in list order, and the result is cached. Later changes to the string
     * list are not reflected, and a null string list gives an empty cached list.
     */
    public final ArrayList<DocumentRequestType> getRequests() {
        if (requests == null) {
            requests = new ArrayList<DocumentRequestType>();
            if (availableDocumentRequests != null) {
                for (String request : availableDocumentRequests) {
                    requests.add(new DocumentRequestType(request));
                }
            }
        }

        return requests;
    }

    /**
     * Falls back to outstanding, then current, when available is null. For example, available
     * null, outstanding null and current 120 gives 120, and all three null gives null.
     */
    public final BigDecimal getAvailableBalance() {
        return (availableBalance == null && getCurrentOrOutstandingBalance() != null) ? getCurrentOrOutstandingBalance()
                : availableBalance;
    }

    /**
     * Uses the same fallback for the converted amounts, going through
     * getOutstandingOrCurrentBalanceConverted.
     */
    public final BigDecimal getAvailableBalanceConverted() {
        return (availableBalanceConverted == null && getOutstandingOrCurrentBalanceConverted() != null) ? getOutstandingOrCurrentBalanceConverted()
                : availableBalanceConverted;
    }

    public final BigDecimal getOutstandingOrCurrentBalanceConverted() {
        return outstandingBalanceConverted != null ? outstandingBalanceConverted : currentBalanceConverted;
    }

    /**
     * Returns "available" when availableBalance is set, and also when all three balances are null.
     * Otherwise it returns the label of the balance that getAvailableBalance fell back to. For
     * example, available null and current 50 gives "current".
     */
    public final String getBalanceType() {
        String ret;
        if (availableBalance == null && getCurrentOrOutstandingBalance() != null) {
            ret = (getCurrentOrOutstandingBalance() != null) ? getBalanceLabel() : "empty";
        } else {
            ret = "available";
        }

        return ret;
    }

    /**
     * Outstanding wins over current when both are present.
     */
    public final BigDecimal getCurrentOrOutstandingBalance() {
        return outstandingBalance != null ? outstandingBalance : currentBalance;
    }

    /**
     * Unlike getCurrentOrOutstandingBalance, this falls back to the raw availableBalance field
     * rather than to current.
     */
    public final BigDecimal getOutstandingOrAvailableBalance() {
        return outstandingBalance != null ? outstandingBalance : availableBalance;
    }

    /**
     * Makes the same choice as getCurrentOrOutstandingBalance, so the label names the figure that
     * method returns.
     */
    public final String getBalanceLabel() {
        return outstandingBalance != null ? "outstanding" : "current";
    }

    public final Boolean getCanShareDetails() {
        return canShareDetails;
    }

    public final String getAccountNumber() {
        return accountNumber;
    }

    /**
     * Returns the accountCurrency string as it was sent; no symbol lookup happens here.
     */
    public final String getCurrencySymbol() {
        return accountCurrency;
    }

    public final String getCurrencyCodeConverted() {
        return currencyCodeConverted;
    }

    public final Boolean getFavorite() {
        return favorite;
    }

    public final Boolean getForeignCurrency() {
        return foreignCurrency;
    }

    public final BigDecimal getMinimalBalance() {
        return minimalBalance;
    }

    public final Integer getNoticePeriodDays() {
        return noticePeriodDays;
    }

    public final BooleanValue getForeignCurrencyState() {
        return foreignCurrencyState;
    }

    public final Boolean getVisible() {
        return visible;
    }

    /**
     * Renders the number, a blank line, then the name; accountNumber must be non-null or concat
     * throws.
     */
    @Override
    public String toLocalizedString(ActivityContext context) {
        String separator = NedbankFormatter.BLACK_CIRCLE;
        return accountNumber.concat("\n").concat("\n").concat(accountName);
    }

    @Override
    public final String toString() {
        return "Account{accountName='" + accountName + "', accountNumber='" + accountNumber + "'}";
    }

    /**
     * Two accounts are equal when both name and number match, and balances and flags are ignored.
     * Both fields must be non-null on this instance, or a NullPointerException is thrown.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Account account = (Account) o;

        if (!accountName.equals(account.accountName)) return false;
        if (!accountNumber.equals(account.accountNumber)) return false;

        return true;
    }

    /**
     * Combines the same two fields as equals, so equal accounts get equal hashes.
     */
    @Override
    public int hashCode() {
        int result = accountName.hashCode();
        result = 31 * result + accountNumber.hashCode();
        return result;
    }

    /**
     * Key for the indexed AccountList; unlike equals it uses the number alone, so two accounts
     * with the same number and different names share a key.
     */
    public String getId() {
        return accountNumber;
    }
}
