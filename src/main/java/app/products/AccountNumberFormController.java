/*
 * Form controller for the account field of an overdraft application, identified by the key
 * accountNumber, with items that must be filled.
 */
package app.products;

import com.evnorix.nedbank.roa.controllers.form.BaseFormController;
import com.evnorix.nedbank.roa.ws.model.banking.account.AccountOperation;
import com.evnorix.nedbank.roa.ws.model.more.apply.OverdraftApplication;
import com.evnorix.zendroid.views.ViewProvider;

import app.observable.PersistentValue;
import ws.requests.OverdraftRequest;
import app.config.SessionController;
import app.config.SessionViewFactory;

public final class AccountNumberFormController
        extends BaseFormController<OverdraftApplication> {

    public final OverdraftController owner;

    public AccountNumberFormController(OverdraftController controller,
                                       SessionController k, OverdraftRequest request, PersistentValue value) {
        super(k, request, value);

        owner = controller;
    }

    @Override
    public final String getKey() {
        return "accountNumber";
    }

    @Override
    public final AccountOperation[] filterByOperations() {
        return new AccountOperation[] {
                AccountOperation.OD_AVAILABLE
        };
    }

    @Override
    public final ViewProvider<SessionViewFactory> createItemView(SessionViewFactory v) {
        // Each item view is an AccountNumberFormItem, which marks the field as required.
        return new AccountNumberFormItem(this, v);
    }
}
