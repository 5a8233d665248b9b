/*
 * Handles the loaded details of a domestic beneficiary for the payment card that
 * BeneficiarySelectObserver prepared. On error it hides the progress indicator, shows the error
 * and hides the card. When the details mark the beneficiary as not a CMA participant, it warns the
 * user, clears the selected beneficiary and hides the card. Otherwise it stores the details and
 * fills in the name, the formatted account number and the phone notification row. The phone row is
 * enabled only when the number is usable for paying to a mobile and that feature is not disabled.
 */
package app.beneficiaries;

import android.view.View;
import app.analytics.MoneyFormatter;
import app.cache.CacheEntry;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.context.ActivityContext;
import app.events.Binder;
import app.observable.EventValue;
import beneficiary.DomesticBeneficiary;
import com.evnorix.nedbank.roa.ws.model.CountryPrefix;
import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.BeneficiaryDetails;
import com.evnorix.nedbank.roa.ws.model.auth.DisabledFeature;
import com.evnorix.nedbank.roa.ws.model.banking.account.AccountOperation;
import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import com.evnorix.zendroid.views.LifecycleBinding;
import com.evnorix.zendroid.views.TextBuilder;
import app.resources2.LocalizationManager;
import android.text.TextUtils;
import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import ui.controllers.AlertDialogController;
import ui.controllers.BaseController;

public final class CmaCheckObserver extends Binder.LoadCallback
{
    public final BeneficiarySelectObserver outer;
    
    public CmaCheckObserver(final BeneficiarySelectObserver outer, final LifecycleBinding binding, final CacheEntry cacheEntry) {
        binding.super(cacheEntry);
        this.outer = outer;
    }
    
    @Override
    public final void onError(final Exception ex) {
        final BeneficiarySelectObserver outer = this.outer;
        outer.screen.progress.setVisibility(View.GONE);
        final BeneficiaryListController.PaymentController.BeneficiaryCard screen = outer.screen;
        // The error is shown by the card's owning controller, and then the card is hidden so that
        // no half-loaded card stays on screen.
        screen.owner.showError(ex);
        screen.setVisibility(View.GONE);
    }
    
    @Override
    public final void onSuccess(final Object o) {
        // The loaded object is cast to DomesticBeneficiary, and null is allowed through.
        final BeneficiaryDetails domesticBeneficiary = (DomesticBeneficiary)o;
        // This stays false unless every phone check passes, so the phone row starts disabled.
        boolean enabled = false;
        final BeneficiarySelectObserver outer = this.outer;
        // Only an explicit FALSE rejects the beneficiary. A null participation flag is treated as
        // a participant.
        if (domesticBeneficiary != null && Boolean.FALSE.equals(domesticBeneficiary.getCmaParticipant())) {
            final BaseController controller = outer.screen.owner;
            // The alert has a single OK button. The title and message are resource keys.
            final AlertDialogController y = AlertDialogController.create((SessionController)controller.getContext(), "general.ok");
            y.setTitle("general.warning");
            y.setMessage("error.cmaParticipant.false");
            controller.show(y);
            final BeneficiaryListController.PaymentController.BeneficiaryCard screen = outer.screen;
            // Clearing the selection lets the user pick another beneficiary. The card is then
            // hidden.
            screen.owner.outer.selectedBeneficiary.setValue(null);
            screen.setVisibility(View.GONE);
        }
        else {
            // The details are stored even when null. In that case the card keeps the blank name
            // set while loading, and only the progress indicator is hidden.
            outer.screen.owner.outer.beneficiaryDetails.setValue(domesticBeneficiary);
            final BeneficiaryListController.PaymentController.BeneficiaryCard screen = outer.screen;
            if (domesticBeneficiary != null) {
                screen.nameText.setText(domesticBeneficiary.getName());
                final ActivityContext context = (SessionViewFactory)screen.context;
                final MoneyFormatter formatter = ((LocalizationManager)context.resources).getFormatter();
                final String x = formatter.formatAccountNumber(domesticBeneficiary.getAccountNumber());
                final TextBuilder m = screen.accountRow.valueText;
                m.setText(x);
                m.setVisibility(View.VISIBLE);
                String phoneNotification = domesticBeneficiary.getPhoneNotification();
                final BeneficiaryListController.PaymentController owner = screen.owner;
                boolean validNumber;
                // The phone row ends up in one of four states. An empty number shows
                // "no_number_saved". A number with no supported prefix shows "no_valid_number". A
                // source account without mobile payment support shows "pay_mobile_disabled". Only
                // in the remaining case is the number itself shown.
                if (TextUtils.isEmpty(phoneNotification)) {
                    phoneNotification = ((LocalizationManager)context.resources).getString("no_number_saved");
                    validNumber = false;
                }
                else {
                    // A number counts as valid when it starts with one of the user's supported prefixes
                    if (CountryPrefix.getUserPrefix(owner.getContext()) != null) {
                        final String[] supportedPrefixes = CountryPrefix.getUserPrefix(owner.getContext()).getSupportedPrefixes();
                        validNumber = false;
                        // The loop does not stop at the first match, and any one match makes the
                        // number valid. For example, with prefixes "07" and "08", a number
                        // starting with "08" is valid.
                        for (final String prefix : supportedPrefixes) {
                            if (phoneNotification.startsWith(prefix)) {
                                validNumber = true;
                            }
                        }
                    }
                    else {
                        validNumber = false;
                    }
                    if (!validNumber) {
                        phoneNotification = ((LocalizationManager)context.resources).getString("no_valid_number");
                    }
                    else {
                        final EventValue<Account> p = owner.sourceAccount;
                        // A missing source account, or one without a value, skips this check, so
                        // the number stays valid.
                        if (p != null && p.getValue() != null && !p.getValue().supportsOperation(AccountOperation.PAYMENT_MOBILE_SOURCE)) {
                            phoneNotification = ((LocalizationManager)context.resources).getString("pay_mobile_disabled");
                            validNumber = false;
                        }
                    }
                }
                // The row also needs the PAYMENTS_TO_MOBILE feature to be enabled for the client.
                final boolean b3 = !owner.getContext().getClientInfo().isDisabledFeature(DisabledFeature.PAYMENTS_TO_MOBILE);
                final NavigationHeaderView phoneRow = screen.phoneRow;
                final TextBuilder m2 = phoneRow.valueText;
                m2.setText(phoneNotification);
                m2.setVisibility(View.VISIBLE);
                if (b3 && validNumber) {
                    enabled = true;
                }
                // The label, the value and the row itself always share one enabled state.
                phoneRow.labelText.setEnabled(enabled);
                phoneRow.valueText.setEnabled(enabled);
                phoneRow.setEnabled(enabled);
            }
        }
        // This runs after both branches, so the progress indicator is hidden whether the card was
        // filled or rejected.
        outer.screen.progress.setVisibility(View.GONE);
    }
}
