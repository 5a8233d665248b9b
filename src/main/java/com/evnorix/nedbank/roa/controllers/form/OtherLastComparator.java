/*
 * Orders country prefixes by their localized names, ignoring case, and sorts OTHER after every
 * other entry.
 */
package com.evnorix.nedbank.roa.controllers.form;

import app.config.SessionViewFactory;
import com.evnorix.nedbank.roa.ws.model.CountryPrefix;

import java.util.Comparator;

public final class OtherLastComparator implements Comparator {

	public final SessionViewFactory factory;

	public OtherLastComparator(SessionViewFactory factory) {
		this.factory = factory;
	}

	@Override
	public final int compare(Object o1, Object o2) {
		// Both arguments are cast to CountryPrefix, so a list holding any other type throws
		// ClassCastException during sorting.
		CountryPrefix picked = (CountryPrefix) o1;
		CountryPrefix other = (CountryPrefix) o2;
		int result;
		// OTHER is special-cased whichever argument it is, so OTHER is always last.
		if (CountryPrefix.OTHER.equals(picked) && !CountryPrefix.OTHER.equals(other))
			result = 1;
		else if (!CountryPrefix.OTHER.equals(picked) && CountryPrefix.OTHER.equals(other))
			result = -1;
		else
			result = picked.toLocalizedString(factory).compareToIgnoreCase(other.toLocalizedString(factory));
		// Example: with "Zambia" and OTHER, OTHER still sorts after Zambia, while "angola" vs
		// "Brazil" compares letter by letter without case and puts angola first.
		return result;
	}
}
