/*
 * Lists the kinds of transaction. Each kind has a drawable name for its logo and a localized label
 * read from the session strings.
 */
package app.accounts.ui;

import app.context.ActivityContext;
import app.resources3.LocalizedItem;
import app.model.LogoProvider;

import java.util.Locale;

public enum TransactionType implements LocalizedItem, LogoProvider {
	BENEFICIARY,
	ONCE_OFF,
	BANK_BENEFICIARY,
	TRANSFER_FROM,
	TRANSFER_TO,
	RALVETIA,
	PAY_BILL,
	MULTIPLE_PAYMENT,
	MOBILE_PAYMENT,
	TAX_PAYMENT,
	INTERNATIONAL_ONCE_OFF,
	;

	@Override public final String getLogo() {
		final String name;
		// Each constant maps to its own drawable name; a constant added without a case here
		// returns null.
		switch (this) {
			case BENEFICIARY:            name = "ic_icobeneficiaries"; break;
			case ONCE_OFF:               name = "ic_icopayment"; break;
			case BANK_BENEFICIARY:       name = "ic_icobeneficiariesbank"; break;
			case TRANSFER_FROM:          name = "ic_icotransactionfrom"; break;
			case TRANSFER_TO:            name = "ic_icotransactionto"; break;
			case RALVETIA:               name = "ic_icoprepaids"; break;
			case PAY_BILL:               name = "ic_icobill"; break;
			case MULTIPLE_PAYMENT:       name = "ic_icopaymentmulti"; break;
			case MOBILE_PAYMENT:         name = "ic_icopaymentmobile"; break;
			case TAX_PAYMENT:            name = "ic_icopaymenttax"; break;
			case INTERNATIONAL_ONCE_OFF: name = "ic_icopaymentinternational"; break;
			default:                     name = null;
		}
		return name;
	}


	@Override public final String toLocalizedString(final ActivityContext context) {
		// The key is "transact_" plus the lower-case constant name, so PAY_BILL reads
		// "transact_pay_bill". Locale.ROOT keeps this lowercasing the same in every device locale.
		return context.session.getString("transact_" + name().toLowerCase(Locale.ROOT));
	}

}
