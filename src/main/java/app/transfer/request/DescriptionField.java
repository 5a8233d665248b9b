/*
 * Text form controller bound to the "description" property of the request form data.
 */
package app.transfer.request;

import app.config.SessionController;
import app.forms.RequestFormData;
import com.evnorix.nedbank.roa.controllers.form.TextFormController;

public final class DescriptionField extends TextFormController<RequestFormData>
{
    private final DomesticPaymentForm domesticPaymentForm;

    public DescriptionField(DomesticPaymentForm domesticPaymentForm, SessionController controller, RequestFormData form)
    {
        // The "my" argument goes to the base text controller; the confirmation page labels this
        // value with the key "my.description".
        super(controller, form, "my");
        this.domesticPaymentForm = domesticPaymentForm;
    }

    @Override public String getPropertyName()
    {
        return "description";
    }
}
