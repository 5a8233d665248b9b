/*
 * Builds a single-choice list of the options. A tap on a row writes a successful ControllerResult
 * holding that option into the selection value. The option passed as selected starts checked.
 */
package com.evnorix.zendroid.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.context.ActivityContext;
import app.observable.PersistentValue;
import app.resources3.LocalizedItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ui.controllers.ControllerObserver;
import ui.controllers.ControllerResult;

/**
 * Dialog content that offers a list of options; tapping one puts it, as a successful result, into
 * the selection value.
 */
public class CollectionView<VC extends ActivityContext, ITEM extends Serializable> extends ActivityView<VC>
{
	/** Receives the chosen option as a {@link ControllerResult}. */
	public final PersistentValue selection;

	public CollectionView(final ActivityContext context, final ControllerObserver observer, final PersistentValue selection,
			final List options, final Serializable selected)
	{
		super(context.withPath("selection"), observer);
		this.selection = selection;
		// Uses this.context, which is the context under the "selection" path, not the
		// constructor's argument; the raw options and selected value are cast to ITEM unchecked.
		final View list = createView(this.context, (List<ITEM>) options, (ITEM) selected);
		final ViewGroup.LayoutParams params = addViewWithParams(list, -1);
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
	}

	@Override
	public boolean isSelected()
	{
		// Reports true, and ControllerView.isSelected passes that answer on while this view is the
		// one shown.
		return true;
	}

	/**
	 * The list of options, the selected one checked.
	 */
	public View createView(final ActivityContext context, final List<ITEM> options, final ITEM selected)
	{
		final List<String> labels = new ArrayList<>();
		for(final ITEM option : options)
		{
			// A LocalizedItem option gets its text from the context; any other option is shown
			// through String.valueOf, so a null option shows as "null".
			labels.add(option instanceof LocalizedItem ? ((LocalizedItem) option).toLocalizedString(context) : String.valueOf(option));
		}
		final ListWidget list = new ListWidget(context);
		final ListView listView = (ListView) list.view;
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.setAdapter(new ArrayAdapter<>(context.context, android.R.layout.simple_list_item_single_choice, labels));
		// Rows follow the order of options. For example, with options [A, B, C] and B selected,
		// row 1 starts checked, and tapping row 2 later sets ControllerResult(true, C).
		if(selected != null) listView.setItemChecked(options.indexOf(selected), true);
		listView.setOnItemClickListener((parent, view, position, id) ->
				selection.setValue(new ControllerResult<>(true, options.get(position))));
		return list.view;
	}
}
