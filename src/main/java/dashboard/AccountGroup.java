/*
 * A Gson-mapped account group from the dashboard response, holding its type, its accounts, a
 * currency and two balances. getAccounts tags every account with the group type. On the first call
 * it also rewrites each account's balance to that account's percentage share of the group's
 * available funds, using the converted balance for foreign-currency accounts.
 */
package dashboard;

import com.google.gson.annotations.SerializedName;
import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import com.evnorix.nedbank.roa.ws.model.banking.account.AccountGroupType;
import com.evnorix.nedbank.roa.ws.model.banking.account.AccountList;

import app.context.ActivityContext;
import app.resources3.LocalizedItem;

import java.math.BigDecimal;

public final class AccountGroup implements LocalizedItem {
    @SerializedName("accountGroup")
    private AccountGroupType accountGroup;
    
    @SerializedName("accounts")
    private AccountList accounts;
    
    @SerializedName("currencyCode")
    private String currencyCode;
    
    @SerializedName("primaryBalance")
    private BigDecimal primaryBalance;
    
    @SerializedName("secondaryBalance")
    private BigDecimal secondaryBalance;
    
    private boolean calculated = false;
    
    /**
     * Accounts with no usable balance are left out of the sum and keep their balance. Example:
     * available balances 300 and 100 give a sum of 400 and balances of 75 and 25.
     */
    public final AccountList getAccountsWithPercentages() {
        if (accounts != null) {
            BigDecimal sum = BigDecimal.ZERO;
            for (Account account : accounts) {
                // foreign-currency accounts contribute their converted balance
                if (!account.getForeignCurrency() && account.getAvailableBalance() != null) {
                    sum = sum.add(account.getAvailableBalance());
                } else if (account.getForeignCurrency() && account.getAvailableBalanceConverted() != null) {
                    sum = sum.add(account.getAvailableBalanceConverted());
                }
            }

            // With a zero total no account is changed, which avoids dividing by zero.
            if (sum.compareTo(BigDecimal.ZERO) != 0) {
                for (Account account : accounts) {
                    if (!account.getForeignCurrency() && account.getAvailableBalance() != null) {
                        // The division is done in double, so the percentage carries binary
                        // rounding rather than an exact decimal share.
                        account.setBalance(BigDecimal.valueOf(account.getAvailableBalance().doubleValue() / sum.doubleValue() * 100));
                    } else if (account.getForeignCurrency() && account.getAvailableBalanceConverted() != null) {
                        account.setBalance(BigDecimal.valueOf(account.getAvailableBalanceConverted().doubleValue() / sum.doubleValue() * 100));
                    }
                }
            }

        }
        // Set even when accounts is null, so getAccounts computes the percentages at most once per
        // instance.
        calculated = true;
        return accounts;
    }
    
    public final AccountGroupType getAccountGroup() {
        return accountGroup;
    }
    
    public final AccountList getAccounts() {        
        if (accounts != null) {
            // Runs on every call, so each account reports the group it was deserialized under.
            for (Account a : accounts) {
                a.setAccountGroup(accountGroup);
            }
        }

        if (!calculated) {
            return getAccountsWithPercentages();
        }
        return accounts;
    }
    
    public final String getCurrencyCode() {
        return currencyCode;
    }

    /**
     * Never returns null; with no accounts it returns an empty list.
     */
    public final AccountList getDormantAccounts() {
        if (accounts == null) {
            return new AccountList();
        }

        AccountList dormantAccounts = new AccountList();
        for (Account account : accounts) {
            if (account.isDormant()) {
                dormantAccounts.add(account);
            }
        }

        return dormantAccounts;
    }
    
    public final BigDecimal getPrimaryBalance() {
        return primaryBalance;
    }

    public final BigDecimal getSecondaryBalance() {
        return secondaryBalance;
    }    
    
    @Override
    public final String toLocalizedString(ActivityContext activityContext) {
        return getAccountGroup().toLocalizedString(activityContext);
    }   
}
