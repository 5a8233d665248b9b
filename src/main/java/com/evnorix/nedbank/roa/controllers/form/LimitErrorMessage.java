/*
 * A validation error under the key "validation.error.limit" whose text is built only when
 * toLocalizedString is called. It reads the owning transfer form's limit and currency at that
 * moment. A limit equal to Double.MAX_VALUE yields the localized "limits.unlimited" text, any
 * other limit is formatted as a currency amount, and a missing limit yields null.
 */
package com.evnorix.nedbank.roa.controllers.form;

import com.evnorix.nedbanklib.util.NedbankFormatter;
import app.config.SessionController;
import app.context.ActivityContext;
import app.analytics.MoneyFormatter;
import java.math.BigDecimal;
import validation.ValidationException;

public final class LimitErrorMessage extends ValidationException {
	public final TransferFormController.LimitsHolder parent;

	public LimitErrorMessage(TransferFormController.LimitsHolder parent, String... params) {
		super("validation.error.limit", params);
		this.parent = parent;
	}

	@Override public final String toLocalizedString(ActivityContext context) {
		TransferFormController fieldController = parent.owner;
		String localizedError = null;
		if (fieldController.limit != null && fieldController.limit.getValue() != null) {
			// compareTo ignores scale, so the sentinel matches however many decimal places it
			// carries, where equals would not.
			if (fieldController.limit.getValue().compareTo(BigDecimal.valueOf(Double.MAX_VALUE)) == 0) {
				String prefix = context.session.getString("validation.error.limit");
				String separator = NedbankFormatter.BLACK_CIRCLE;
				localizedError = prefix + " " + ((SessionController) fieldController.getController()).resources.localize("limits.unlimited");
			} else {
				String prefix = context.session.getString("validation.error.limit");
				String separator = NedbankFormatter.BLACK_CIRCLE;
				MoneyFormatter formatter = (MoneyFormatter) context.session.getFormatter();
				BigDecimal val = fieldController.limit.getValue();
				// For example, a limit of 5000 becomes the prefix, a space, and 5000 formatted in
				// the form's current currency.
				localizedError = prefix + " " + formatter.formatCurrencyAmount(fieldController.currency.getValue(), val);
			}
		}
		// Null when the form has no limit value.
		return localizedError;
	}
}
