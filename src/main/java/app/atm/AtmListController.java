/*
 * Controller for the ATM list screen. It holds the search text and a selected-filter value, and
 * builds an AtmListView on the "list" style node, passing itself as both controller and view
 * observer. AtmListItemView lays out one row: a type icon, then a padded row holding a header line
 * (name plus a second text), an address line and a trailing arrow. The adapter in AtmListView
 * fills these widgets for each position.
 */
package app.atm;

import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.config.SessionViewFactory;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.model.atm.AtmFilter;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;
import com.evnorix.zendroid.views.LayoutBuilder;
import com.evnorix.zendroid.views.ImageWidget;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.HorizontalLayout;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.Selectable;
import app.observable.PersistentValue;
import app.binding.TextValue;
import app.analytics.AnalyticsTracker;
import app.context.ActivityContext;

public class AtmListController
extends SimpleController
implements ProductSource
{
	private static final long serialVersionUID = -4472137249145940960L;
	
	public AtmListController(NavigationHost host, PersistentValue<Integer> selectedFilter) {
		super(host.getContext());
		this.host = host;
		this.selectedFilter = selectedFilter;
	}
	
	/**
	 * Text from the search field. AtmListView.applyFilter reads it; a null or empty value keeps
	 * every ATM.
	 */
	public final PersistentValue<TextValue> searchQuery = new PersistentValue<>();
	public final NavigationHost host;
	/**
	 * The adapter adds half of this value to the first row's top padding. It must hold a non-null
	 * Integer before row 0 is bound.
	 */
	public final PersistentValue<Integer> selectedFilter;

	@Override
	public final Selectable createView(SessionViewFactory parent) {
		final SessionViewFactory node = parent;
		// The "list" child serves as both the view's style node and its list node. The parent node
		// becomes the content node that supplies the first-row padding dimension.
		final SessionViewFactory list = (SessionViewFactory) node.child("list");
		return new AtmListView(
			this,
			list,
			this,
			list,
			node);
	}

	@Override
	public final AnalyticsTracker.Screen getEventType() {
		return AnalyticsTracker.Screen.ATM_LIST;
	}
	
	/**
	 * One list row, created by the adapter's createView and refilled by bindView with the name,
	 * the address and the type icon.
	 */
	public static final class AtmListItemView 
	extends HorizontalLayout
	{
		public final StyledTextBuilder nameText;
		public final StyledTextBuilder hoursText;
		public final StyledTextBuilder addressText;
		public final ImageWidget typeIcon;
		
		public AtmListItemView(final SessionViewFactory node)
		{
			// The "item" child must be resolved before the superclass constructor runs with it, so
			// the row and its inner layouts share that style.
			SessionViewFactory itemStyle = (SessionViewFactory) node.child("item");
			super(itemStyle);
			
			/// x_dimen content_padding
			int padding = this.context.resources.getDimension("content.padding");
			
			// The same content.padding value pads this row, the inner row, the arrow and the icon.
			setPadding(padding);

			final LayoutBuilder<ActivityContext, LinearLayoutCompat, LinearWidget.LinearWidgetParams, VerticalLayoutBuilder> texts =// top title, bottom description
				new VerticalLayoutBuilder(itemStyle);
			
			HorizontalLayout row = new HorizontalLayout(itemStyle); // left label container
			row.setPadding(padding);
			row.setBackgroundName("list_item_background");
			
			final LayoutBuilder<ActivityContext, LinearLayoutCompat, LinearWidget.LinearWidgetParams, HorizontalLayout> header =
				new HorizontalLayout(this.context); // title line
			
			StyledTextBuilder name = (StyledTextBuilder) this.context.child("header").createText();
			name.setTypeface("bold");
			this.nameText = name;
			LinearLayout.LayoutParams nameParams = header.add(this.nameText);
			// A width of 0 with weight 1 gives the name all the header width that the second text
			// does not take.
			nameParams.width = 0;
			nameParams.weight = 1.0f;
			this.hoursText = (StyledTextBuilder) this.context.child("header").createText();
			// The right margin keeps the second header text away from the arrow that follows the
			// text column.
			header.add(this.hoursText).rightMargin = padding;
			// -1 is MATCH_PARENT, so the header spans the text column and the second text sits at
			// its far end.
			texts.add(header).width = -1;
			
			this.addressText = (StyledTextBuilder) this.context.child("label").createText();
			texts.add(this.addressText);
			LinearLayout.LayoutParams textsParams = row.add(texts);
			// Weight 1 gives the text column the row width left after the arrow.
			textsParams.width = 0;
			textsParams.weight = 1.0f;
			
			ImageWidget arrow = new ImageWidget(this.context);
			arrow.setImage("ic_iconext");
			arrow.setPadding(padding, 0);
			row.add(arrow);
			
			// The icon gets left and right padding only, set on its Android view directly.
			ImageWidget icon = new ImageWidget(this.context);
			icon.view.setPadding(padding, 0, padding, 0);
			this.typeIcon = icon;
			add(this.typeIcon);
			
			// The row is added after the icon, so the icon comes first; MATCH_PARENT gives the row
			// the remaining width.
			add(row).width = -1;
		}
	}
}
