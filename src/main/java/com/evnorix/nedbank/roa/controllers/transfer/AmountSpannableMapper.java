/*
 * Maps a BigDecimal amount from a persistent value to formatted money text for the prepaid form,
 * using the currency symbol of the outer controller's selected account.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import android.text.SpannableString;

import app.observable.MappedValue;
import resources.AppResources;
import app.config.SessionViewFactory;
import app.observable.PersistentValue;

import java.math.BigDecimal;

public final class AmountSpannableMapper extends MappedValue<SpannableString, BigDecimal> {
    public final PrepaidFormController.Presenter presenter;

    public AmountSpannableMapper(PrepaidFormController.Presenter presenter, PersistentValue persistentValue) {
        super(persistentValue);
        this.presenter = presenter;
    }

    @Override
    public SpannableString map(BigDecimal bigDecimal) {
        // A null amount maps to null. A non-null amount needs an account to be selected, because
        // its currency symbol is read directly.
        if (bigDecimal != null) {
            return ((AppResources) ((SessionViewFactory) this.presenter.viewFactory).resources).getFormatter().formatMoney(this.presenter.outer.accountField.getSelectedAccount().getCurrencySymbol(), bigDecimal);
        }
        return null;
    }
}
