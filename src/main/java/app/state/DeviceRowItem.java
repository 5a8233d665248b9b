/*
 * Row view for one device in the list. Activating the row reloads the whole list, and toggling
 * flips the row's expanded flag in the list controller's selected map.
 */
package app.state;

import app.billitem.BillListItem;
import app.context.ActivityContext;

public final class DeviceRowItem extends BillListItem {
    public final DeviceListController.DeviceListAdapter adapter;

    public DeviceRowItem(DeviceListController.DeviceListAdapter billsListAdapter, ActivityContext c) {
        super(c);
        this.adapter = billsListAdapter;
    }

    @Override
    public final void onActivated() {
        adapter.owner.refreshList();
    }

    /** The row's device or its open state changed: the list binds its rows again. */
    @Override
    public final void refresh() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void toggleExpanded() {
        // spacing holds the row position set during binding. Because extractDevices fills keys 0
        // to n-1 in order, the index read by valueAt matches the key written by put. Only the flag
        // changes here; refresh is what rebinds the rows.
        adapter.owner.selected.put(spacing, !adapter.owner.selected.valueAt(spacing));
    }
}
