/*
 * Keeps a prepaid limit view's subtitle in step with an account's available limit. The callback is
 * attached to an account-balance value, and each change of that value rebuilds the subtitle from
 * the account's localized label and its current limit, then makes it visible. The limit itself is
 * read from the account when the callback runs.
 */
package app.payments.ui;

import android.view.View;
import app.observable.EventValue;
import app.observable.Observables;
import app.observable.PersistentValue;
import app.payments.model.PaymentGroup;

import com.evnorix.zendroid.views.LifecycleBinding;
import com.evnorix.zendroid.views.TextBuilder;

import java.math.BigDecimal;

public final class AvailableLimitUpdater extends Observables.ValueCallback<String> {

	public final PrepaidLimitView view;

	public final PaymentGroup account;

	public AvailableLimitUpdater(PrepaidLimitView view, LifecycleBinding binding,
			PersistentValue<String> accountBalance, PaymentGroup account) {

		// Qualified superclass call: the binding becomes the callback's enclosing instance, and
		// the balance value is its source.
		binding.super(accountBalance);
		this.view = view;
		this.account = account;
	}

	@Override
	public final void onChanged(EventValue<String> value) {

		PaymentGroup account = this.account;
		String string = null;

		if (account.availableLimit != null && account.availableLimit.getValue() != null) {
			// A limit equal to Double.MAX_VALUE as a BigDecimal is shown as the unlimited text,
			// not as a formatted amount.
			if (((BigDecimal) account.availableLimit.getValue()).compareTo(BigDecimal.valueOf(Double.MAX_VALUE)) == 0) {
				PrepaidLimitView view = this.view;
				string = view.localization.withPath(account.name).session.getString("available_limit")
						+ " "
						+ view.localization.session.getString("limits.unlimited");
			}
			else {
				PrepaidLimitView view = this.view;
				string = view.localization.withPath(account.name).session.getString("available_limit")
						+ " "
						+ view.layout.formatCurrencyAmount(account.currency.getValue(),
								(BigDecimal) account.availableLimit.getValue());
			}
		}

		// With no limit the subtitle is left untouched, so it keeps its previous text and
		// visibility, which starts as GONE.
		if (string != null) {
			((TextBuilder) this.view.subtitleView.setText(string)).setVisibility(View.VISIBLE);
		}
	}
}
