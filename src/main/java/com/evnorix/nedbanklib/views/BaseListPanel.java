package com.evnorix.nedbanklib.views;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.context.ActivityContext;
import app.observable.EventListener;
import app.observable.EventValue;
import app.observable.ObservableValue;

import com.evnorix.zendroid.views.LayoutBuilder;
import com.evnorix.zendroid.views.TextBuilder;
import com.evnorix.zendroid.views.ViewProvider;
import com.evnorix.zendroid.views.ZenRecyclerView;

import java.util.List;

/**
 * A recycler list built in code: its items are spaced by {@link #setItemSpacing} and kept off the
 * edges by the insets.
 *
 * @param <VC> see {@link ActivityContext}
 */
public class BaseListPanel<VC extends ActivityContext> extends ZenRecyclerView<VC>
{
	/** The builder of the panel's own layout: the panel itself. */
	public final LayoutBuilder layout = this;

	/** Space between two items, in pixels. */
	public int itemSpacing;

	/** Space between the items and the edges of the list, in pixels. */
	public int insetLeft, insetTop, insetRight, insetBottom;

	public BaseListPanel(@NonNull final VC context)
	{
		// The offsets are read each time the list lays items out, so changes to the spacing or
		// insets apply from the next layout.
		super(context);
		((RecyclerView) view).addItemDecoration(new RecyclerView.ItemDecoration()
		{
			@Override
			public void getItemOffsets(@NonNull final Rect outRect, @NonNull final View child, @NonNull final RecyclerView parent,
					@NonNull final RecyclerView.State state)
			{
				// A child being removed may have no adapter position (-1). It then counts as
				// neither first nor last.
				final int position = parent.getChildAdapterPosition(child);
				final int last = state.getItemCount() - 1;
				// E.g. spacing 8, insets 16: the first item gets 16 on top, the others 8, and the
				// last 16 below. A single item gets both 16s. Only the top carries the spacing, so
				// it is counted once between items.
				outRect.set(insetLeft, position == 0 ? insetTop : itemSpacing, insetRight, position == last ? insetBottom : 0);
			}
		});
	}

	public LayoutBuilder getLayoutBuilder()
	{
		return layout;
	}

	/**
	 * Only sets the field. Items already laid out keep their offsets until the list lays them out
	 * again.
	 */
	public final void setItemSpacing(final int spacing)
	{
		itemSpacing = spacing;
	}

	/**
	 * With it off, a list inside a scroll view leaves nested scrolling to the outer view.
	 */
	public final void setNestedScrolling(final boolean enabled)
	{
		((RecyclerView) view).setNestedScrollingEnabled(enabled);
	}

	/**
	 * Adapter over a list value: a row for each item, and while {@link #hasExtraRow} the extra row
	 * of type {@link #EXTRA_ROW} that says the list is empty. Subclasses split type 0 into their
	 * own row types and bind the rows.
	 */
	public abstract static class Rows<VH extends ZenRecyclerView.ZenViewHolder<?>, VC extends ActivityContext>
			extends ZenRecyclerView.ZenAdapter<VH, VC>
	{
		/**
		 * Subclasses' own row types must avoid this value and FOOTER_ROW (-2).
		 */
		public static final int EXTRA_ROW = 1;

		/** The same as {@link #host}. */
		public final VC context;

		/** The rows, e.g. a flattened list of groups and their items. */
		public final EventValue items;

		private final EventListener listener = new EventListener()
		{
			@Override
			public void onChanged(final EventValue value)
			{
				// Any change of the value rebinds the whole list.
				notifyDataSetChanged();
			}
		};

		@SuppressWarnings("unchecked")
		public Rows(@NonNull final VC context, @NonNull final ObservableValue items)
		{
			super(context);
			this.context = context;
			this.items = items;
			// The adapter follows the value from construction on.
			items.addListener(listener);
		}

		/** The key of the text that the extra row shows. */
		public String getEmptyTextKey()
		{
			return "empty";
		}

		/** True where the list shows its empty text as an extra row. */
		public boolean hasExtraRow()
		{
			return true;
		}

		public final List<?> getItems()
		{
			return (List<?>) items.getValue();
		}

		private int size()
		{
			final List<?> list = getItems();
			// A null list counts as empty.
			return list == null ? 0 : list.size();
		}

		public final boolean isExtraRow(final int position)
		{
			// The extra row exists only while the list is empty, and only at position 0.
			return hasExtraRow() && size() == 0 && position == 0;
		}

		/** The same as {@link #isExtraRow}. */
		public final boolean isHeader(final int position)
		{
			return isExtraRow(position);
		}

		public final Object getItem(final int position)
		{
			final List<?> list = getItems();
			// Throws on a null list and on the extra row's position, so check isExtraRow before
			// asking for an item.
			if (list == null || position < 0 || position >= list.size()) throw new ArrayIndexOutOfBoundsException(position);
			return list.get(position);
		}

		@Override
		public int getItemCount()
		{
			final int size = size();
			// E.g. 0 items gives 1 row (the extra row), 3 items give 3. With no extra row an empty
			// list has 0 rows.
			return size == 0 && hasExtraRow() ? 1 : size;
		}

		@Override
		public int getItemViewType(final int position)
		{
			// Every item row is type 0. Subclasses tell their own types apart from there.
			return isExtraRow(position) ? EXTRA_ROW : 0;
		}

		/** The view of the extra row. */
		public final TextBuilder createEmptyRow()
		{
			final TextBuilder empty = new TextBuilder(context);
			empty.setFormattedText(getEmptyTextKey());
			// The empty text gets the content padding on all sides.
			empty.setPadding(context.session.getDimensionPixelSize("content.padding"));
			return empty;
		}
	}

	/**
	 * {@link Rows} whose subclasses make their row holders with {@link #createHolder} and
	 * {@link #createViewHolder(RecyclerView, int)}.
	 */
	public abstract static class ListBuilder<LIST extends List<?>, VH extends ZenRecyclerView.ZenViewHolder<?>, VC extends ActivityContext, P extends BaseListPanel<VC>>
			extends Rows<VH, VC>
	{
		public final P panel;

		/** The same as {@link #context}. */
		public final VC viewFactory;

		@SuppressWarnings("unchecked")
		public ListBuilder(@NonNull final P panel, @NonNull final ObservableValue items)
		{
			// The panel's context is taken to be of type VC.
			super((VC) panel.context, items);
			this.panel = panel;
			this.viewFactory = context;
		}

		/** The same as {@link #isHeader}. */
		public final boolean isSectionHeader(final int position)
		{
			return isHeader(position);
		}

		/** The same as {@link #createHolder}. */
		public ZenRecyclerView.ZenViewHolder createViewHolder(final ViewProvider view)
		{
			return createHolder(view);
		}

		/** The view of the extra row that says the list is empty. */
		public TextBuilder createEmptyView()
		{
			return createEmptyRow();
		}

		/** A view below the rows (e.g. a link that adds one), or null for none. */
		public TextBuilder createFooter()
		{
			return null;
		}

		/** The type of the row below the others that shows the {@link #createFooter footer}. */
		public static final int FOOTER_ROW = -2;

		/** The footer made to learn whether the list has one, until a row shows it; and whether it has. */
		private TextBuilder footer;
		private Boolean footerShown;

		/** Whether the list ends with a footer row. */
		public final boolean hasFooter()
		{
			// createFooter is asked once. Whether there is a footer is then kept for the adapter's
			// life, even if a later call would differ.
			if (footerShown == null) {
				footer = createFooter();
				footerShown = footer != null;
			}
			return footerShown;
		}

		@Override
		public int getItemCount()
		{
			// The footer comes after the extra row too: an empty list with both has 2 rows.
			return super.getItemCount() + (hasFooter() ? 1 : 0);
		}

		@Override
		public int getItemViewType(final int position)
		{
			// The footer is always the last position. E.g. 3 items and a footer: position 3 is
			// FOOTER_ROW, and 0 to 2 keep their own types.
			return hasFooter() && position == getItemCount() - 1 ? FOOTER_ROW : super.getItemViewType(position);
		}

		/**
		 * Subclasses must name the key of their empty text.
		 */
		@Override
		public abstract String getEmptyTextKey();

		/** The holder of a row view. */
		@SuppressWarnings("unchecked")
		public ZenRecyclerView.ZenViewHolder createHolder(final ViewProvider view)
		{
			return new ZenRecyclerView.ZenViewHolder(view);
		}

		/** The holder of a row of a type the subclass does not make: the footer, or the extra row. */
		public ZenRecyclerView.ZenViewHolder onCreateViewHolder(@NonNull final RecyclerView parent, final int viewType)
		{
			if (viewType == FOOTER_ROW) {
				// The footer made by hasFooter serves the first footer holder only. It is then
				// cleared, so a later holder gets a new view, since one view cannot sit in two
				// holders.
				final TextBuilder row = footer != null ? footer : createFooter();
				footer = null;
				return createViewHolder(row);
			}
			// Any type other than FOOTER_ROW gets the empty row, so subclasses must make the
			// holders of their own types before falling back here.
			return createViewHolder(createEmptyView());
		}

		public ZenRecyclerView.ZenViewHolder createViewHolder(@NonNull final RecyclerView parent, final int viewType)
		{
			return onCreateViewHolder(parent, viewType);
		}

		@NonNull
		@Override
		@SuppressWarnings("unchecked")
		public VH onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType)
		{
			// The parent passed in is the RecyclerView itself, hence the cast. The holder is cast
			// to VH unchecked.
			return (VH) createViewHolder((RecyclerView) parent, viewType);
		}
	}
}
