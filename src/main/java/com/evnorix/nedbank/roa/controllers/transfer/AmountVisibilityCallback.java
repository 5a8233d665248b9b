/*
 * Shows or hides an amount label as an observed BigDecimal changes. Each change event is read in
 * onChanged and turned into VISIBLE or GONE on the one view given at construction. GONE also frees
 * the label's layout space.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import android.view.View;
import binding.Bindable;
import binding.Observable;
import com.evnorix.nedbank.roa.views.AmountLabelView;
import com.evnorix.zendroid.views.BoundView;
import app.observable.PersistentValue;

import java.math.BigDecimal;

public final class AmountVisibilityCallback extends Bindable.Observer<BigDecimal>
{

    public final AmountLabelView view;

    public AmountVisibilityCallback(BoundView owner, PersistentValue binding, AmountLabelView v)
    {
        // The superclass is an inner class, so owner supplies its enclosing instance.
        owner.super(binding);

        this.view = v;
    }

    @Override
    public final void onChanged(Observable<BigDecimal> event)
    {
        BigDecimal value = event.getValue();
        // The amount label shows only when there is an amount; a zero
        // amount still shows it.
        if (value != null)
            view.setVisibility(View.VISIBLE);
        else
            view.setVisibility(View.GONE);
    }

}
