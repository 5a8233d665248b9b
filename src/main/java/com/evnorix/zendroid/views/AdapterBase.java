/*
 * Base list adapter driven by the public items list: count, items and ids all come from it, and
 * the count is 0 while items is null. getView makes a new ViewProvider with createView when
 * nothing is recycled, and otherwise reuses the provider stored in the recycled view's tag. In
 * both cases it calls bindView before returning the provider's view.
 */
package com.evnorix.zendroid.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evnorix.nedbank.roa.ws.model.Identifiable;
import app.resources3.ViewIds;

import java.util.List;

public abstract class AdapterBase<ZV extends ViewProvider, ITEM> extends BaseAdapter
{
	public List<ITEM> items;

	public final Object getItemAt(int position)
	{
		return items.get(position);
	}

	public abstract ZV createView();
	public abstract void bindView(int position, ViewProvider zenView);

	public final long getStableId(int position)
	{
		Object item = getItemAt(position);
		// An Identifiable item gets the hash of its UUID as its id, so the id follows the item
		// when the list is reordered. Any other item uses its position, which changes as items
		// shift.
		return item instanceof Identifiable ? ((Identifiable)item).getUUID().hashCode() : position;
	}


	@Override
	public final int getCount()
	{
		return items == null ? 0 : items.size();
	}

	@Override
	public final Object getItem(int position)
	{
		return getItemAt(position);
	}

	@Override
	public final long getItemId(int position)
	{
		return getStableId(position);
	}

	@Override
	public final boolean isEmpty()
	{
		return items != null && super.isEmpty();
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		ViewProvider view;
		if(convertView == null)
		{
			view = createView();
			bindView(position, view);
		}
		else
		{
			// A recycled view must carry its ViewProvider under the ViewIds.zen_tag_zen_view tag;
			// without it, view is null in the calls below.
			view = (ViewProvider)convertView.getTag(ViewIds.zen_tag_zen_view);
			bindView(position, view);
		}

		return view.getView();
	}
}
