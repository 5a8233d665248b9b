/*
 * Opens the detail screen for a tapped ATM row. It passes the tapped location and every location
 * the list adapter currently holds.
 */
package app.atm;

import android.view.View;

import com.evnorix.nedbank.roa.model.atm.AtmLocation;
import com.evnorix.nedbank.roa.model.atm.AtmLocationList;
import com.evnorix.zendroid.views.AdapterBase;

public final class AtmItemClickListener implements View.OnClickListener
{
	/**
	 * The position is fixed when the row is bound, but getItem reads the adapter's items at click
	 * time.
	 */
	public AtmItemClickListener(final AtmListView.AtmListAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	public final AtmListView.AtmListAdapter adapter;
	public final int position;

	@Override
	public final void onClick(final View view) {
		final AtmLocation item = (AtmLocation) adapter.getItem(this.position);
		AtmListView listView = adapter.getListView();
		AdapterBase atmAdapter = listView.atmAdapter;
		// Wraps the adapter's current items in a new AtmLocationList; while no items are set, an
		// empty list is passed.
		AtmLocationList atms = atmAdapter.items == null
			? new AtmLocationList()
			: new AtmLocationList(atmAdapter.items);
		NearbyAtmController detail = new NearbyAtmController(
				listView.controller.host
					.getContext(), 
				item,
				atms);
		// The controller is built on the list controller's host context.
		detail.navigate(detail, 0);
	}
}
