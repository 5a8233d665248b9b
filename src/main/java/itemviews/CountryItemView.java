package itemviews;

import app.config.SessionViewFactory;

import com.evnorix.nedbank.roa.views.ItemRowView;

/**
 * A country in a list of countries to pick from.
 */
public final class CountryItemView extends ItemRowView {

	public CountryItemView(final SessionViewFactory context) {
		// Each row builds its own content, with its own name label.
		super(context, new CountryItemContent(context));
	}
}
