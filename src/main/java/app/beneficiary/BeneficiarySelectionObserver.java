/*
 * Keeps a BeneficiaryButton's active state in step with a PersistentValue observed through a
 * LifecycleBinding. Each change event is compared with the beneficiary held by the button, so with
 * one observer per button only the button matching the selection is active.
 */
package app.beneficiary;

import app.observable.PersistentValue;

import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.Beneficiary;
import com.evnorix.zendroid.views.LifecycleBinding;

import app.observable.EventValue;
import app.observable.Observables;

/**
 * Beneficiary selection observer.
 */
public final class BeneficiarySelectionObserver extends Observables.ValueCallback<Beneficiary>
{
    // =========================================================================
    // Instance Variables
    // =========================================================================

    public final BeneficiaryButton button;

    // =========================================================================
    // Instance Setup
    // =========================================================================

    /**
     * @param button Beneficiary button
     * @param binding Binding
     * @param value Persistent value
     */
    public BeneficiarySelectionObserver(BeneficiaryButton button, LifecycleBinding binding, PersistentValue value)
    {
        this.button = button;
        // ValueCallback is an inner class, so the qualified super call uses binding as its
        // enclosing instance and passes on the value being watched.
        binding.super(value);
    }

    // =========================================================================
    // Public Methods
    // =========================================================================

    @Override
    public void onChanged(EventValue<Beneficiary> event)
    {
        Beneficiary beneficiary = button.beneficiary;
        // The button is active only when it holds a beneficiary equal to the event's value; a
        // button with no beneficiary stays inactive even when the event value is null.
        button.setActiveState(beneficiary != null && beneficiary.equals(event.getValue()));
    }
}
