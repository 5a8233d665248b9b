/*
 * The root of the dashboard response as Gson maps it: a consolidated balance, the account groups
 * and a flag for showing a primary-device warning. The lookup helpers read the groups without
 * replacing them.
 */
package dashboard;

import com.google.gson.annotations.SerializedName;
import com.evnorix.nedbank.roa.ws.model.banking.account.AccountGroupType;
import com.evnorix.nedbank.roa.ws.model.banking.account.AccountList;

import java.io.Serializable;
import java.util.List;

public class Dashboard implements Serializable {
    @SerializedName("consolidatedBalance")    
    private ConsolidatedBalance consolidatedBalance;
    
    @SerializedName("groups")
    private List<AccountGroup> groups;

    @SerializedName("showPrimaryDeviceWarning")
    private Boolean showPrimaryDeviceWarning;
    
    public ConsolidatedBalance getConsolidatedBalance() {
        return consolidatedBalance;
    }

    /**
     * Returns the first group whose type equals the given type. It returns null when the type or
     * the groups are absent, or when nothing matches.
     */
    public AccountGroup getDashboardItemPerAccountGroup(final AccountGroupType accountGroupType) {
        if (accountGroupType != null && groups != null) {
            for (AccountGroup group : groups) {
                if (accountGroupType.equals(group.getAccountGroup())) {
                    return group;
                }
            }
        }
        return null;
    }

    public AccountList getDormantAccounts() {
        if (groups == null) {
            return new AccountList();
        }

        AccountList dormantAccounts = new AccountList();
        // Concatenates each group's dormant accounts in group order. The method never returns
        // null.
        for (AccountGroup g: groups) {
            dormantAccounts.addAll(g.getDormantAccounts());
        }

        return dormantAccounts;
    }

    public List<AccountGroup> getGroups() {
        return groups;
    }

    /**
     * The value is boxed, so it is null when the response omits the field.
     */
    public Boolean getShowPrimaryDeviceWarning() {
        return showPrimaryDeviceWarning;
    }

    public void setShowPrimaryDeviceWarning(Boolean showPrimaryDeviceWarning) {
        this.showPrimaryDeviceWarning = showPrimaryDeviceWarning;
    }

}
