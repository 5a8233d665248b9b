/*
 * Screen view for the ATM list, used by both the plain list and the search screen. The constructor
 * builds an async section with an optional search field, then a frame holding the list and a
 * centered no-results message. Once the host's ATM loader delivers the map presenter, the list is
 * filled. Every fill goes through applyFilter, which takes the presenter's filtered locations,
 * keeps those matching the search text, and toggles the message. Value callbacks run it again when
 * the search text or the filtered locations change.
 */
package app.atm;

import android.view.Gravity;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.controller.BaseController;
import app.config.SessionViewFactory;
import app.config.ViewIds;
import com.evnorix.nedbank.roa.model.atm.AtmLocation;
import com.evnorix.nedbank.roa.model.atm.AtmMapPresenter;
import com.evnorix.nedbank.roa.model.atm.AtmLocationList;
import com.evnorix.nedbank.roa.model.atm.FilterType;
import com.evnorix.zendroid.views.LayoutBuilder;
import com.evnorix.zendroid.views.ActivityView;
import com.evnorix.zendroid.views.AsyncView;
import com.evnorix.zendroid.views.GravityFrameParams;
import com.evnorix.zendroid.views.FrameBinding;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.ListWidget;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.ViewProvider;
import com.evnorix.zendroid.views.AdapterBase;
import ui.controllers.ControllerObserver;
import app.resources.PrefixedResources;
import app.util.Encodings;
import app.util.MainThread;
import inputfields.EditInputField;

import java.nio.charset.Charset;

public final class AtmListView 
extends ActivityView<SessionViewFactory>
{
	/**
	 * Assigned while the async section is built, before any callback that runs applyFilter is
	 * registered. applyFilter dereferences it.
	 */
	public StyledTextBuilder noResultsView;
	public final AtmListController controller;
	public final SessionViewFactory listNode;
	public final SessionViewFactory contentNode;
	/**
	 * applyFilter replaces this adapter's items, and AtmItemClickListener reads them back to open
	 * the detail screen.
	 */
	public final AtmListView.AtmListAdapter atmAdapter;
	
	public AtmListView(
		AtmListController controller,
		SessionViewFactory node,
		ControllerObserver viewHost,
		SessionViewFactory listNode,
		SessionViewFactory contentNode)
	{
		this.controller = controller;
		this.listNode = listNode;
		this.contentNode = contentNode;
		super(node, viewHost);

		// Created before the async section is built, because that section's initializer attaches
		// this adapter to the ListView.
		this.atmAdapter = new AtmListView.AtmListAdapter(listNode);
		// The instance initializer of this anonymous AsyncView builds the whole layout and
		// registers the data callbacks inside the constructor.
		add(new AsyncView(listNode) { {
			SessionViewFactory listStyle = AtmListView.this.listNode;
			LayoutBuilder column = androidx.activity.e_2.h(listStyle, listStyle);
			FrameLayout.LayoutParams columnParams = add(column);
			// -1 is MATCH_PARENT, so the column fills the async frame in both directions.
			columnParams.width = -1;
			columnParams.height = -1;
			
			AtmListController listController = AtmListView.this.controller;
			// One content.padding value becomes the search field's margin on all four sides.
			int padding = listController.getContext().resource.getDimension("content.padding");
			
			/// 
			/// only the search list shows a search field above the results
			if (listController instanceof AtmSearchListController) {
				EditInputField searchField = new EditInputField(listStyle);
				searchField.view.setSingleLine();
				searchField.bindValue(listController.searchQuery);
				searchField.setHintText("search_hint");
				Drawable searchIcon = searchField.context.resources.getDrawable("ic_icosearch");
				TextView input = searchField.view;
				Drawable[] drawables = input.getCompoundDrawables();
				// Puts the search icon in the left slot and keeps the field's existing top, right
				// and bottom drawables.
				input.setCompoundDrawablesWithIntrinsicBounds(searchIcon, drawables[1], drawables[2],
						drawables[3]);
				LinearWidget.LinearWidgetParams searchParams = (LinearWidget.LinearWidgetParams) column.add(searchField);
				searchParams.setMargins(padding, padding, padding, padding);
				searchParams.width = -1;
			}
			
			/// 
			/// box holding the list and the empty message
			LayoutBuilder box = new FrameBinding(context);
			LinearLayout.LayoutParams boxParams = (LinearWidget.LinearWidgetParams) column.add(box);
			boxParams.width = -1;
			boxParams.height = -1;
			// Weight 1 gives the box all the height below the search field, or the whole column
			// when there is no field.
			boxParams.weight = 1.0f;
			
			/// 
			/// list_view
			ListWidget list = new ListWidget(listStyle);
			list.view.setId(ViewIds.list_view);
			((ListView) list.view).setAdapter(AtmListView.this.atmAdapter);
			((ListView) list.view).setDivider(list.context.resources.getDrawable("divider"));
			FrameLayout.LayoutParams listParams = (GravityFrameParams) box.add(list);
			listParams.width = -1;
			listParams.height = -1;
			
			///
			/// no_results message view
			StyledTextBuilder noResults = (StyledTextBuilder) context.createText().setKey("no_results");
			noResults.setGravity(Gravity.CENTER_HORIZONTAL);
			AtmListView.this.noResultsView = noResults;
			((GravityFrameParams) box.add(noResults)).setGravity(Gravity.CENTER);
			
			/// 
			/// fill the list once the ATMs are loaded
			NavigationHost navigationHost = listController.host;
			// Without a host no data callbacks are registered, so nothing ever fills the adapter.
			if (navigationHost != null) {
				// Load errors are reported through the host. On success the list is filled from
				// the presenter's current filtered locations.
				new AsyncView.Callback(navigationHost.atmLoader) {

					@Override
					public final void onError(Exception e) {
						AtmListView.this.controller.host.showError(e);
					}

					@Override
					public final void onSuccess(Object result) {
						AtmMapPresenter atmData = (AtmMapPresenter) result;
						// getValue may still be null here; applyFilter then shows an empty list
						// with the no-results message.
						AtmListView.applyFilter(AtmListView.this, atmData.filteredLocations.getValue());
						MainThread.post(new androidx.emoji2.text.h_2(this, atmData, list, 3), false);
					}
					
				};
				// The list follows what is typed in the search field and each new filtering or
				// sorting of the loaded data (a new filter, a new device location).
				binding.new ValueCallback<app.binding.TextValue>("query", listController.searchQuery) {
					@Override
					public void onChanged(final app.observable.EventValue<app.binding.TextValue> query) {
						// Skipped until filtered locations exist. A query typed before the data
						// loads takes effect on the next change of the filtered list.
						if (navigationHost.atmData.filteredLocations.getValue() != null)
							AtmListView.applyFilter(AtmListView.this, navigationHost.atmData.filteredLocations.getValue());
					}
				};
				binding.new ValueCallback<AtmLocationList>("atms", navigationHost.atmData.filteredLocations) {
					@Override
					public void onChanged(final app.observable.EventValue<AtmLocationList> atms) {
						// A null list is ignored, so the rows already shown stay.
						if (atms.getValue() != null) AtmListView.applyFilter(AtmListView.this, atms.getValue());
					}
				};
			}
			
		} });
	}
	
	/**
	 * Rebuilds the adapter from atms and the controller's search text. Null atms become an empty
	 * list. A null or empty query keeps every ATM; otherwise only ATMs accepted by matchesQuery
	 * are kept, in their given order. For example, three ATMs with one match give one row and hide
	 * the message, and no match shows it. Must run after noResultsView is set.
	 */
	public static void applyFilter(AtmListView listView, AtmLocationList atms) {
		CharSequence query = listView.controller.searchQuery.getValue();
		Charset charset = Encodings.DEFAULT_CHARSET;
		final String q = query == null ? null : query.toString();
		if (atms == null)
			atms = new AtmLocationList();
		else if (!TextUtils.isEmpty(q)) {
			AtmLocationList filtered = new AtmLocationList();
			for (AtmLocation atm : atms)
				if (atm.matchesQuery(q))
					filtered.add(atm);
			atms = filtered;
		}
		AtmListView.AtmListAdapter adapter = listView.atmAdapter;
		adapter.items = atms;
		adapter.notifyDataSetChanged();
		listView.noResultsView.setVisibility(atms.isEmpty()
			? View.VISIBLE : View.GONE);
	}
	
	/**
	 * An inner class, so each adapter belongs to the AtmListView that created it and can return it
	 * through getListView.
	 */
	public final class AtmListAdapter
	extends AdapterBase
	{
		public final SessionViewFactory listStyle;

		public AtmListAdapter(final SessionViewFactory listStyle)
		{
			this.listStyle = listStyle;
		}
		
		/// the list view that owns this adapter
		final AtmListView getListView() {
			return AtmListView.this;
		}
		
		@Override
		public final ViewProvider createView() {
			return new AtmListController.AtmListItemView(this.listStyle);
		}
		
		/**
		 * Rows are recycled, so every call sets the top padding and all bound widgets again.
		 * Otherwise a recycled first row would keep its extra padding.
		 */
		@Override
		public final void bindView(final int pos, final ViewProvider widget) {
			final AtmListController.AtmListItemView item = (AtmListController.AtmListItemView) widget;
			
			/// the first row also gets room for half of the header above the list
			if (pos == 0) {
				AtmListView listView = AtmListView.this;
				// Integer division: a selectedFilter value of 5 adds 2, so with a content.padding
				// of 16 the first row gets 18.
				int halfHeader = listView.controller.selectedFilter.getValue().intValue() / 2;
				item.setTopPadding(listView.contentNode.resources
					.getDimension("content.padding") + halfHeader);
			}
			else item.setTopPadding(0);
			
			final AtmLocation atm = (AtmLocation) getItem(pos);
			item.nameText.setText(atm.getName());
			String address = atm.getAddress();
			// Address and city go on two lines of one text.
			item.addressText.setText(address + "\n" + atm.getCity());
			// Only ATM-type locations get the ATM icon. Any other type, including null, gets the
			// branch icon.
			item.typeIcon.setImage(FilterType.ATM
				.equals(atm.getType())
					? "ic_icoatm2"
					: "ic_icobranch2");
			// A new listener on each bind captures this position, so a recycled row opens the ATM
			// it now shows.
			item.setOnClickListener(new AtmItemClickListener(this, pos));
		}
	}
}
