/*
 * Reacts to changes of the chosen prepaid product by picking or clearing a denomination and by
 * showing or hiding the denomination and amount views. The observer remembers the version of the
 * last product event it handled. It compares that version with each new event to tell a changed
 * product list from a repeat of the same one.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import android.view.View;
import app.binding.Binding;
import app.binding.ObservableProperty;
import com.evnorix.nedbank.roa.controllers.form.TransferFormController;
import com.evnorix.nedbank.roa.views.DenominationView;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.Denomination;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.Product;
import com.evnorix.zendroid.views.LifecycleBinding;
import com.evnorix.zendroid.views.ZenAbstractView;
import app.observable.EventValue;
import app.observable.Observables;
import app.form.PrepaidConverter;
import java.util.List;
import app.observable.PersistentValue;
import ui.controllers.AlertController;

public final class DenominationObserver extends Observables.ValueCallback<Product>
{
    public final PrepaidPurchaseController.DenominationCallback denominationCallback;
    public final PrepaidPurchaseController controller;
    public final Binding converter;
    public final PersistentValue<Denomination> selected;
    public final DenominationView denominationView;
    public final ZenAbstractView amountView;
    /**
     * Version of the product value last handled; it decides whether a multi-denomination selection
     * must be cleared.
     */
    public int denominationCount;

    /**
     * @param denominationCallback denomination callback instance
     * @param lifecycle            The lifecycle.
     * @param event                The event source.
     * @param controller           The host controller.
     * @param converter            data converter
     * @param selected             selected denomination value box
     * @param denominationView     denomination view
     * @param amountView           amount view
     */
    public DenominationObserver(final PrepaidPurchaseController.DenominationCallback denominationCallback,
                                final LifecycleBinding lifecycle,
                                final ObservableProperty<Product> event,
                                final PrepaidPurchaseController controller,
                                final PrepaidConverter converter,
                                final PersistentValue<Denomination> selected,
                                final DenominationView denominationView,
                                final TransferFormController.AmountView amountView)
    {
        lifecycle.super(event);
        this.denominationCallback = denominationCallback;
        this.controller = controller;
        this.converter = converter;
        this.selected = selected;
        this.denominationView = denominationView;
        this.amountView = amountView;
        // Seeded from the converter source's version, so a first event carrying that same version
        // keeps any existing selection.
        denominationCount = converter.source.getVersion();
    }

    @Override
    public final void onChanged(final EventValue<Product> event)
    {
        // A null product hides the denomination content but leaves the current selection and the
        // amount view as they are.
        if (event.getValue() != null)
        {
            final List<Denomination> denominations = event.getValue().getDenominations();
            final boolean ovAmount = Boolean.TRUE.equals(event.getValue().getOwnAmount());

            if ((denominations != null) && !denominations.isEmpty())
            {
                // With exactly one denomination there is nothing to pick, so it is selected
                // automatically. The content stays visible only when an own amount may also be
                // entered; a null ownAmount counts as false.
                if (denominations.size() == 1)
                {
                    selected.setValue(denominations.get(0));
                    if (ovAmount)
                    {
                        denominationView.setContentVisibility(View.VISIBLE);
                    }
                    else
                    {
                        denominationView.setContentVisibility(View.GONE);
                    }
                }
                else
                {
                    // Example: if the last handled version was 3 and this event carries 4, the
                    // selection is cleared. A repeat event with version 3 keeps the user's choice.
                    if (denominationCount != event.getVersion())
                    {
                        // Data change -> reset selection
                        selected.setValue(null);
                    }
                    denominationView.setContentVisibility(View.VISIBLE);
                }
            }
            else
            {
                // An empty or null list with own amount allowed selects a synthetic own-amount
                // denomination and hides the picker. Without own amount there is nothing to buy,
                // so an alert is raised and both views are hidden.
                if (ovAmount)
                {
                    selected.setValue(Denomination.createOwnAmount(denominationCallback.owner.getContext()));
                    denominationView.setContentVisibility(View.GONE);
                }
                else
                {
                    final PrepaidPurchaseController owner = denominationCallback.owner;
                    final AlertController dialog = AlertController.createWithType(owner.getContext(), "general.ok");
                    dialog.setDetailAndActions("no_denominations");
                    owner.showAlert(dialog);
                    denominationView.setContentVisibility(View.GONE);
                    amountView.setVisibility(View.GONE);
                }
            }

        }
        else
        {
            denominationView.setContentVisibility(View.GONE);
        }
        // Recorded on every path, the null-product one included, so the next comparison is against
        // the latest event.
        denominationCount = event.getVersion();
    }
}
