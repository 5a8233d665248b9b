/*
 * Account picker stored under "toAccountNumber" in the request form. It is limited to accounts
 * allowed as domestic payment sources and shown through a row view that is always selectable.
 */
package app.transfer.request;

import app.config.SessionController;
import app.config.SessionViewFactory;
import app.forms.RequestFormData;
import app.observable.PersistentValue;
import com.evnorix.nedbank.roa.controllers.form.AccountFieldController;
import com.evnorix.nedbank.roa.ws.model.banking.account.AccountOperation;
import com.evnorix.zendroid.views.ViewProvider;

public final class ToAccountNumberField extends AccountFieldController<RequestFormData>
{
    private final DomesticPaymentForm domesticPaymentForm;

    public ToAccountNumberField(DomesticPaymentForm domesticPaymentForm,
        SessionController controller, RequestFormData form, PersistentValue opHolder)
    {
        super(controller, form, opHolder);
        this.domesticPaymentForm = domesticPaymentForm;
    }

    @Override public String getFieldName()
    {
        return "toAccountNumber";
    }

    @Override public ViewProvider<SessionViewFactory> createView(SessionViewFactory vf)
    {
        return new DomesticPaymentSourceItem(this, vf);
    }

    /**
     * Builds a new one-element array on each call, so a caller that changes it does not affect
     * later calls.
     */
    @Override public AccountOperation[] getAccountOperations()
    {
        return new AccountOperation[] {AccountOperation.DOMESTIC_PAYMENT_SOURCE};
    }

    /**
     * Inner view bound to this field; isSelectable answers true whatever the field's state.
     */
    public final class DomesticPaymentSourceItem extends AccountFieldController<RequestFormData>.AccountView
    {
        private final ToAccountNumberField toAccountNumberField;

        public DomesticPaymentSourceItem(ToAccountNumberField toAccountNumberField, SessionViewFactory vf)
        {
            toAccountNumberField.super(vf);
            this.toAccountNumberField = toAccountNumberField;
        }

        @Override public boolean isSelectable()
        {
            return true;
        }
    }
}
