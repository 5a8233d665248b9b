/*
 * Shows the selected beneficiary as a one-line label and makes the text view visible. The label is
 * the institution name followed by the institution reference, with its digits masked by the
 * session's localization formatter. Nothing is written when the event or its beneficiary is null,
 * so the view keeps its previous text and visibility.
 */
package notice.withdrawal;

import android.view.View;
import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.Beneficiary;
import com.evnorix.nedbanklib.util.TextFormatter;
import com.evnorix.zendroid.views.LifecycleBinding;
import com.evnorix.zendroid.views.TextBuilder;

import app.binding.ObservableProperty;
import app.config.SessionViewFactory;
import app.events.Bindable;
import app.observable.EventValue;
import app.resources2.LocalizationManager;

public final class BeneficiaryLabelObserver extends Bindable.ValueCallback<Beneficiary> {
    public final SessionViewFactory factory;
    public final TextBuilder view;
    public final WithdrawalFormController withdrawalFormController;

    public BeneficiaryLabelObserver(LifecycleBinding lifecycleBinding, ObservableProperty observableProperty, WithdrawalFormController withdrawalFormController2, TextBuilder textBuilder, SessionViewFactory sessionViewFactory) {
        this.withdrawalFormController = withdrawalFormController2;
        this.view = textBuilder;
        this.factory = sessionViewFactory;
        lifecycleBinding.super(observableProperty);
    }

    @Override
    public final void onChanged(EventValue<Beneficiary> eventValue) {
        if (eventValue != null && eventValue.getValue() != null) {
            String institutionName = eventValue.getValue().getInstitutionName();
            String blackCircle = TextFormatter.BLACK_CIRCLE;
            // The name and the masked reference are joined with a single space. The view is made
            // visible only here, so it stays in its earlier state until a beneficiary arrives.
            this.view.setText(institutionName + " " + ((LocalizationManager) this.factory.localization).getFormatter().maskDigits(eventValue.getValue().getInstitutionReference())).setVisibility(View.VISIBLE);
        }
    }
}
