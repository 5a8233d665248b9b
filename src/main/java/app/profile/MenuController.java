package app.profile;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import app.config.SessionViewFactory;
import app.model.AvailabilityRule;
import app.observable.EventValue;
import app.observable.ObservableValue;
import app.transfer.menu.MenuItem;

import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.zendroid.views.HorizontalLayout;
import com.evnorix.zendroid.views.ImageWidget;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.TextBuilder;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;

import java.util.ArrayList;
import java.util.Collections;

import navigation.ServiceTask;

/**
 * A menu shown inside a screen (the settings and the profile menus): a row for each item slot that
 * holds an entry; a tap opens the entry's task. A slot is observable, so an entry can appear or
 * go while the menu shows; an empty slot keeps its place in the order. The screen that hosts the
 * menu makes it a child, so that the menu runs while the screen does.
 */
public abstract class MenuController extends SimpleController {
	private static final long serialVersionUID = -2281517316263480950L;

	public final ToolbarBackHandler parent;

	/**
	 * Paths of a row's parts, under which their texts and styles are found: the row, its icon, its
	 * title and the arrow at its end.
	 */
	public final String[] parts;

	/** The item slots, in display order. */
	public final ArrayList<ObservableValue<AvailabilityRule>> items = new ArrayList<>();

	public MenuController(final ToolbarBackHandler parent, final String... parts) {
		super(parent.getContext());
		this.parent = parent;
		// Row reads parts[0] to parts[3], so at least four paths are needed once a view is made.
		this.parts = parts;
		// This runs inside the constructor, before a subclass's field initializers and constructor
		// body, so an override can use neither.
		initItems();
	}

	/** Makes the item slots with {@link #setItems}. */
	protected abstract void initItems();

	@SafeVarargs
	public final void setItems(final ObservableValue<AvailabilityRule>... slots) {
		// Replaces the slots; rows of a menu view made earlier stay bound to the old ones.
		items.clear();
		Collections.addAll(items, slots);
	}

	/** The rows of the menu, one for each slot, shown while the slot holds an entry. */
	public final VerticalLayoutBuilder createMenuView(final SessionViewFactory factory) {
		final VerticalLayoutBuilder column = new VerticalLayoutBuilder(factory);
		for (final ObservableValue<AvailabilityRule> slot : items) {
			final Row row = new Row(factory);
			column.addViewFrom(row).width = ViewGroup.LayoutParams.MATCH_PARENT;
			row.binding.new ValueCallback<AvailabilityRule>("item", slot) {
				@Override
				public void onChanged(final EventValue<AvailabilityRule> item) {
					// A null event hides the row, as an empty slot does.
					row.show(item == null ? null : item.getValue());
				}
			};
			// Shows the slot's current entry right away, before any change arrives.
			row.show(slot.getValue());
		}
		return column;
	}

	/** A row: the entry's icon, its title (the text of its key in the menu) and an arrow. */
	public final class Row extends HorizontalLayout {
		public final SessionViewFactory menuFactory;
		public final ImageWidget icon;
		public final TextBuilder name;
		public AvailabilityRule item;

		public Row(final SessionViewFactory factory) {
			super(factory.withPath(parts[0]));
			menuFactory = factory;
			setBackgroundByName("list_item_background");
			final int padding = factory.session.getDimensionPixelSize("content.padding");
			setPadding(padding, padding);
			icon = new ImageWidget(factory.withPath(parts[1]));
			final LinearWidget.LinearWidgetParams iconParams = addViewFrom(icon);
			iconParams.rightMargin = padding;
			iconParams.setGravity(Gravity.CENTER_VERTICAL);
			name = factory.withPath(parts[2]).createTextBuilder();
			final LinearWidget.LinearWidgetParams nameParams = addViewFrom(name);
			// Zero width with weight 1: the title takes the space left, which keeps the arrow at
			// the end.
			nameParams.width = 0;
			nameParams.weight = 1;
			nameParams.setGravity(Gravity.CENTER_VERTICAL);
			final ImageWidget arrow = new ImageWidget(factory.withPath(parts[3]));
			arrow.setImageByName("ic_iconext");
			addViewFrom(arrow).setGravity(Gravity.CENTER_VERTICAL);
			setOnClick(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					// item is null while the row is hidden, so a tap then opens nothing.
					if (item != null) {
						final ServiceTask task = item.createTask(MenuController.this.getContext());
						task.navigate(task, 0);
					}
				}
			});
		}

		public final void show(final AvailabilityRule entry) {
			// item is stored before the null check, so clearing the slot also stops taps.
			item = entry;
			if (entry == null) {
				setVisibility(View.GONE);
				return;
			}
			// The icon and the title both derive from the entry's title key.
			icon.setImageByName(MenuItem.iconResourceName(entry.title));
			name.setText(menuFactory.session.getString(entry.title));
			setVisibility(View.VISIBLE);
		}
	}
}
