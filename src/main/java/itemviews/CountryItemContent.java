/*
 * Lays out a country row as a vertical layout with a single label, which the activity context
 * creates, stretched to the row's full width.
 */
package itemviews;

import android.view.ViewGroup;

import app.context.ActivityContext;

import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;

/**
 * What a country row shows: the country's name.
 */
public final class CountryItemContent extends VerticalLayoutBuilder {

	/**
	 * Left empty here; the country's name must be set on it from outside.
	 */
	public final StyledTextBuilder nameLabel;

	public CountryItemContent(final ActivityContext context) {
		super(context);
		nameLabel = context.createLabel();
		addViewFrom(nameLabel).width = ViewGroup.LayoutParams.MATCH_PARENT;
	}
}
