/*
 * Form controller that accepts a country prefix only if it matches the prefix of the signed-in
 * user's country, showing an alert otherwise; it starts disabled.
 */
package app.transfer.request;

import app.config.SessionController;
import app.forms.RequestFormData;
import com.evnorix.nedbank.roa.controllers.form.BaseFormController;
import com.evnorix.nedbank.roa.ws.model.CountryPrefix;
import ui.controllers.AlertController;

public final class RecipientCountryValidator extends BaseFormController
{
    private final DomesticPaymentForm domesticPaymentForm;

    public RecipientCountryValidator(DomesticPaymentForm domesticPaymentForm, SessionController controller,
        RequestFormData domesticPaymentForm1)
    {
        super(controller, domesticPaymentForm1);
        this.domesticPaymentForm = domesticPaymentForm;
        // Switched off at creation; nothing shown here turns it back on.
        settings.enabled.setValue(Boolean.FALSE);
    }

    @Override public boolean isPrefixAllowed(CountryPrefix countryPrefix)
    {
        // A null prefix or a mismatch shows an alert with an OK button and the
        // country-not-supported text, then returns false. The user's country is read on every
        // call, so a null user or country throws NullPointerException.
        if ((countryPrefix == null) ||
            !countryPrefix.equals(CountryPrefix.getPrefixByCode(((SessionController) getContext()).userData.user.getValue().getCountry().getCode()))) {
            AlertController alertController = AlertController.create(getContext(), "general.ok");
            alertController.setDetail(((SessionController) getContext()).strings.getString("requests.send.error.country_not_supported"));
            present(alertController);
            return false;
        }
        return true;
    }
}
