/*
 * Reacts to a beneficiary being chosen on the payment card. It resets the card to a loading state,
 * clears the previously loaded details, and asks the session's BankingRequests for the
 * beneficiary's details using the id, the payment type and the selected flag. The returned cache
 * entry is handed to a CmaCheckObserver on the card's lifecycle binding, and that observer fills
 * the card or shows the error.
 */
package app.beneficiaries;

import android.view.View;
import app.cache.CacheEntry;
import app.config.SessionController;
import app.events.Binder;
import app.observable.EventValue;
import app.service.BankingRequests;
import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.Beneficiary;
import com.evnorix.zendroid.views.LifecycleBinding;
import app.observable.PersistentValue;

public final class BeneficiarySelectObserver extends Binder.ValueCallback<Beneficiary>
{
    public final BeneficiaryListController.PaymentController.BeneficiaryCard screen;
    public final BeneficiaryListController.PaymentController parent;
    
    public BeneficiarySelectObserver(final BeneficiaryListController.PaymentController.BeneficiaryCard screen, final LifecycleBinding binding, final PersistentValue persistentValue, final BeneficiaryListController.PaymentController parent) {
        binding.super(persistentValue);
        this.screen = screen;
        this.parent = parent;
    }
    
    @Override
    public final void onChanged(final EventValue<Beneficiary> e) {
        if (e != null && e.getValue() != null) {
            final BeneficiaryListController.PaymentController.BeneficiaryCard screen = this.screen;
            // Clearing the details first means no details from the previous beneficiary stay
            // visible or in use while the new ones load.
            screen.owner.outer.beneficiaryDetails.setValue(null);
            screen.progress.setVisibility(View.VISIBLE);
            // The name is blanked and the card made visible, so the card shows only the progress
            // indicator until the load ends.
            screen.nameText.setText("");
            screen.setVisibility(View.VISIBLE);
            final LifecycleBinding d = screen.binding;
            final BeneficiaryListController.PaymentController owner = screen.owner;
            final BankingRequests requests = ((SessionController)owner.getContext()).primaryCookieStore;
            final String id = e.getValue().getId();
            final boolean selected = e.getValue().isSelected();
            // The payment type of the owning controller is part of the request, along with the
            // beneficiary's id and selected flag.
            final CacheEntry cacheEntry = requests.updateBeneficiary(id, owner.paymentType, selected);
            // Registers itself on the binding
            new CmaCheckObserver(this, d, cacheEntry);
        }
    }
}
