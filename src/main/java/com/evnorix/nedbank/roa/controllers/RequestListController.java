package com.evnorix.nedbank.roa.controllers;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import app.cache.LoadResult;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.observable.EventValue;
import app.observable.PersistentValue;

import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;
import com.evnorix.zendroid.views.ZenView;
import com.evnorix.zendroid.webservice.WsResponse;

import java.io.Serializable;
import java.util.List;

import ui.controllers.ChildControllers;

/**
 * A list of items that a request loads: the response becomes the list in {@link #source}, which
 * the list screen shows, one row per item, or its "empty" text when there is none. Every list
 * screen built loads the items again, so a list shown again shows what changed meanwhile.
 *
 * @param <LIST> the items
 * @param <RES> the response they come in
 */
public abstract class RequestListController<LIST extends List & Serializable, RES extends WsResponse> extends SimpleController {
	private static final long serialVersionUID = -2386402251733102431L;

	/** The items of the last response; null until one has come. */
	public final PersistentValue<LIST> source = new PersistentValue<>();

	/** Whether rows can be picked; a plain list opens the tapped item instead. */
	public boolean selectable;

	public RequestListController(final SessionController session) {
		super(session);
	}

	/** Sends the request of the items. */
	public abstract EventValue<LoadResult<RES>> createRequest();

	/** The items of a response. */
	public abstract LIST toList(RES response);

	/** A row. */
	public abstract ZenView createItemView(SessionViewFactory factory);

	/** Shows the item in the row, and what a tap on it does. */
	public abstract void bindItem(ZenView row, Object item);

	/** Loads the items again; an error is shown by the root over the screen. */
	public void refresh() {
		// Every call sends a new request. With two in flight, each writes source when it ends, so
		// the last to arrive wins.
		children.new LoadObserver<RES>(createRequest()) {
			@Override
			public void onSuccess(final RES response) {
				// Unbound on the first outcome, so a request gives at most one result.
				unbind();
				// Lists bound with setSource redraw from this.
				source.setValue(toList(response));
			}

			@Override
			public void onError(final Exception exception) {
				// On error, source keeps the items it had.
				unbind();
				getContext().getHandler().showError(exception);
			}
		};
	}

	/**
	 * The list screen, shown for the controller that asked for it (the screen on the stack): the
	 * rows of a source (the subclass gives {@link ItemList#setSource}) under the screen's title; a
	 * view that starts as loading loads the items anew.
	 */
	public class ListScreenView extends NavigationHeaderView<Serializable> {

		/** The rows. */
		public final ItemList itemList;

		/** Shown when the list is empty. */
		public final StyledTextBuilder emptyText;

		public ListScreenView(final SessionViewFactory parent, final BaseScreenController requestInitiator) {
			super(parent, requestInitiator);
			final int padding = getContentPadding();
			itemList = new ItemList(parent);
			addViewFrom(itemList).width = ViewGroup.LayoutParams.MATCH_PARENT;
			emptyText = androidx.fragment.app.m.g(parent, parent);
			emptyText.setFormattedText("empty");
			emptyText.applyGravity(Gravity.CENTER_HORIZONTAL);
			emptyText.setPadding(padding, padding);
			// Hidden until show sees an empty list.
			emptyText.setVisibility(View.GONE);
			addViewFrom(emptyText).width = ViewGroup.LayoutParams.MATCH_PARENT;
			// False by default, so a subclass returns TRUE to load on every build. Null counts as
			// false.
			if (Boolean.TRUE.equals(getInitialValue())) {
				refresh();
			}
		}

		/** Whether the view starts by loading the items; otherwise it shows those loaded before. */
		public Boolean getInitialValue() {
			return Boolean.FALSE;
		}

		/** Whether rows can be picked. */
		public boolean isSelectable() {
			return selectable;
		}

		/** A column of rows that follows the items of a source. */
		public final class ItemList extends VerticalLayoutBuilder {
			public ItemList(final SessionViewFactory factory) {
				super(factory);
			}

			/** Shows the items of the source, each time they change. */
			public void setSource(final EventValue<LIST> items) {
				// Follows the source for as long as the view's binding lives, and redraws on each
				// change.
				binding.new ValueCallback<LIST>(items) {
					@Override
					public void onChanged(final EventValue<LIST> value) {
						show(value.getValue());
					}
				};
			}

			public void show(final LIST items) {
				// Cleared first, so a change replaces the rows rather than adding to them.
				clearViews();
				if (items == null) {
					// Null means nothing has loaded yet. The rows stay empty and the empty text
					// keeps its state.
					return;
				}
				for (final Object item : items) {
					// A new row for every item on every change.
					final ZenView row = createItemView((SessionViewFactory) context);
					bindItem(row, item);
					addViewFrom(row).width = ViewGroup.LayoutParams.MATCH_PARENT;
				}
				// The text shows only for a list that has loaded and is empty.
				emptyText.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
			}
		}
	}
}
