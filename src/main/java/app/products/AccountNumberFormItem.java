/*
 * Item view for the overdraft account field that always reports itself as required; the qualified
 * super call makes its controller the enclosing instance.
 */
package app.products;

import com.evnorix.nedbank.roa.controllers.form.BaseFormController;
import com.evnorix.nedbank.roa.ws.model.more.apply.OverdraftApplication;

import app.config.SessionViewFactory;

public final class AccountNumberFormItem
        extends BaseFormController<OverdraftApplication>.ItemView {

    public final AccountNumberFormController owner;

    public AccountNumberFormItem(AccountNumberFormController controller, SessionViewFactory c) {

        this.owner = controller;
        controller.super(c);
    }

    @Override
    public final boolean isRequired() {
        return true;
    }
}
