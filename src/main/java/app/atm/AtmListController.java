package app.atm;

import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.AppStyle;
import com.evnorix.nedbank.roa.controllers.ScreenController;
import com.evnorix.nedbank.roa.controllers.TrackedScreen;
import com.evnorix.nedbank.roa.model.atm.AtmFilter;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;
import com.evnorix.zendroid.views.LayoutBuilder;
import com.evnorix.zendroid.views.ImageWidget;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.HorizontalLayout;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.ZenView;
import properties.IntProperty;
import properties.TextProperty;
import screens.ScreenInfo;
import style.Style;

/**
 * Screen controller for the ATM list. It owns the search query and the filter value that the list
 * view reads.
 */
public class AtmListController
extends ScreenController
implements TrackedScreen
{
	private static final long serialVersionUID = -4472137249145940960L;
	
	public AtmListController(NavigationHost host, IntProperty selectedFilter) {
		super(host.getContext());
		this.host = host;
		this.selectedFilter = selectedFilter;
	}
	
	public AtmFilter.Kind filterKind;
	public final TextProperty searchQuery = new TextProperty();
	public final NavigationHost host;
	public final IntProperty selectedFilter;

	@Override
	public final ZenView createView(Style parent) {
		final AppStyle node = (AppStyle) parent;
		// The "list" child style is used both as the view's node and as the list style, and the
		// parent style is passed as the content node.
		final AppStyle list = (AppStyle) node.child("list");
		return new AtmListView(
			this,
			list,
			this,
			list,
			node);
	}

	@Override
	public final ScreenInfo.Type getScreenType() {
		return ScreenInfo.Type.ATM_LIST;
	}
	
	/**
	 * One list row: the type icon first, then a row holding the name and hours line, the address,
	 * and a forward arrow.
	 */
	public static final class AtmListItemView 
	extends HorizontalLayout
	{
		public final StyledTextBuilder nameText;
		public final StyledTextBuilder hoursText;
		public final StyledTextBuilder addressText;
		public final ImageWidget typeIcon;
		
		public AtmListItemView(final AppStyle node)
		{
			AppStyle itemStyle = (AppStyle) node.child("item");
			super(itemStyle);
			
			/// x_dimen content_padding
			int padding = this.style.resources.getDimension("content.padding");
			
			setPadding(padding);

			// The column holds the title line above the address.
			final LayoutBuilder<Style, LinearLayoutCompat, LinearWidget.Params, VerticalLayoutBuilder> texts =// top title, bottom description
				new VerticalLayoutBuilder(itemStyle);
			
			HorizontalLayout row = new HorizontalLayout(itemStyle); // left label container
			row.setPadding(padding);
			row.setBackground("list_item_background");
			
			final LayoutBuilder<Style, LinearLayoutCompat, LinearWidget.Params, HorizontalLayout> header =
				new HorizontalLayout(this.style); // title line
			
			StyledTextBuilder name = this.style.child("header").createText();
			name.setTypeface("bold");
			this.nameText = name;
			LinearLayout.LayoutParams nameParams = (LinearWidget.Params) header.add(this.nameText);
			// Width 0 with weight 1 makes the name take the free space, so the hours stay at the
			// right end.
			nameParams.width = 0;
			nameParams.weight = 1.0f;
			this.hoursText = this.style.child("header").createText();
			header.add(this.hoursText).rightMargin = padding;
			texts.add(header).width = -1;
			
			this.addressText = this.style.child("label").createText();
			texts.add(this.addressText);
			LinearLayout.LayoutParams textsParams = (LinearWidget.Params) row.add(texts);
			// Zero width with weight 1 lets the texts fill the space before the arrow.
			textsParams.width = 0;
			textsParams.weight = 1.0f;
			
			ImageWidget arrow = new ImageWidget(this.style);
			arrow.setImage("ic_iconext");
			arrow.setSpacing(padding);
			row.add(arrow);
			
			ImageWidget icon = new ImageWidget(this.style);
			icon.view.setPadding(padding, 0, padding, 0);
			this.typeIcon = icon;
			add(this.typeIcon);
			
			((LinearWidget.Params) add(row)).width = -1;
		}
	}
}
