/*
 * Option page for the source-account form. It is an inner Option of the form's base class, so
 * form.super(factory) ties it to that form instance. It always reports itself as selectable.
 */
package app.products;

import app.config.SessionViewFactory;
import com.evnorix.nedbank.roa.controllers.form.AccountFormController;
import payment.model.SourceAccounted;

public final class AccountFromOption extends AccountFormController<SourceAccounted>.Option {
    public final AccountFromForm form;

    public AccountFromOption(AccountFromForm form, SessionViewFactory factory) {
        form.super(factory);
        this.form = form;
    }

    @Override
    public final boolean isSelectable() {
        return true;
    }
}
