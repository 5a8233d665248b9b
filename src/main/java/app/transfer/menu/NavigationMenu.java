package app.transfer.menu;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.context.ActivityContext;
import app.controller.BaseController;
import app.observable.EventValue;
import app.observable.ObservableValue;
import app.observable.PersistentValue;

import com.evnorix.zendroid.views.HorizontalLayout;
import com.evnorix.zendroid.views.LinearWidget;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

import navigation.NavigationEntry;

/**
 * A menu of navigation entries, one item each, laid out in rows of equal cells: choosing an item
 * sets the selection to its entry, and the item of the selected entry shows as selected.
 *
 * @param <ITEM> the item of an entry
 * @param <CONTEXT> see {@link BaseController}
 * @param <NAVIGATION_ITEM> the entries
 */
public abstract class NavigationMenu<ITEM extends MenuItem, CONTEXT extends BaseController, NAVIGATION_ITEM extends NavigationEntry>
		extends LinearWidget<ActivityContext, NavigationMenu<ITEM, CONTEXT, NAVIGATION_ITEM>> {

	/** The item of each entry, in menu order. */
	public final LinkedHashMap<NAVIGATION_ITEM, ITEM> entryViews = new LinkedHashMap<>();

	/** The number of rows the items are laid out in. */
	public int columnCount = 1;

	public NavigationMenu(final ActivityContext context) {
		super(context);
		// Vertical, so the rows are stacked and the items of a row sit side by side.
		view.setOrientation(LinearLayoutCompat.VERTICAL);
	}

	public abstract ITEM createItem(String name);

	@Override
	public String getTypeName() {
		return "menu";
	}

	public final void setColumnCount(final int count) {
		// Any count below 1 becomes 1, so the per-row count never divides by zero.
		columnCount = Math.max(1, count);
	}

	/** Shows the entries of the list as it changes, and keeps the selection in step. */
	@SuppressWarnings("unchecked")
	public final void bind(final ObservableValue<List<NAVIGATION_ITEM>> entries, final PersistentValue selection) {
		binding.new ValueCallback<List<NAVIGATION_ITEM>>("entries", entries) {
			@Override
			public void onChanged(final EventValue<List<NAVIGATION_ITEM>> list) {
				showEntries(list.getValue(), selection);
			}
		};
		new NavigationSelectionBinding(this, binding, selection);
	}

	@SuppressWarnings("unchecked")
	public final void showEntries(final List<NAVIGATION_ITEM> list, final PersistentValue selection) {
		// Both are cleared first, so no item or mapping of an earlier list remains.
		clearViews();
		entryViews.clear();
		// A null or empty list shows nothing and still calls onEntriesShown, with null.
		if (list == null || list.isEmpty()) {
			onEntriesShown(null);
			return;
		}
		// Rounded up: 5 entries and columnCount 2 give 3 per row, so rows of 3 and 2. 2 entries
		// and columnCount 5 give 1 per row, so only 2 rows.
		final int perRow = (list.size() + columnCount - 1) / columnCount;
		HorizontalLayout row = null;
		for (final NAVIGATION_ITEM entry : list) {
			// A new row starts when the current one holds perRow items.
			if (row == null || ((ViewGroup) row.view).getChildCount() == perRow) {
				row = new HorizontalLayout(context);
				addViewFrom(row).width = ViewGroup.LayoutParams.MATCH_PARENT;
			}
			final ITEM item = createItem(entry.title);
			// An entry listed twice gets two items, but only the later one stays in entryViews.
			entryViews.put(entry, item);
			item.setOnClick(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					// The entry itself becomes the selection, so entries must be Serializable or
					// this cast fails.
					selection.setValue((Serializable) entry);
				}
			});
			final LinearWidget.LinearWidgetParams params = row.addViewFrom(item);
			// Width 0 and equal weights make the cells of a row share its width equally, so a
			// shorter last row has wider cells.
			params.width = 0;
			params.weight = 1f;
			// Compared by identity: an equal but different entry object is not shown as selected.
			item.setSelected(entry == selection.getValue());
		}
		onEntriesShown(row);
	}

	/** Called with the last row (null when there are no entries) once the entries are shown, for items of the menu's own. */
	public void onEntriesShown(final HorizontalLayout row) {
	}
}
