/*
 * Loads the user's registered devices and shows them as expandable rows. createDataSource asks the
 * session's request runner for a cached GetDevicesRequest entry in the DEVICES group, the group
 * DeviceListHandler invalidates after a deactivation. Each response passes through extractDevices,
 * which rebuilds the expansion map selected and converts the devices to a UserList.
 * DeviceListAdapter binds rows from that list and reads selected, while DeviceRowItem flips
 * entries in it and asks the adapter to rebind. extractDevices must therefore run before any row
 * is bound.
 */
package app.state;

import android.util.SparseBooleanArray;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnorix.nedbank.roa.controllers.AsyncListController;
import com.evnorix.nedbank.roa.views.ItemListAdapter;
import com.evnorix.nedbank.roa.views.ListPanel;
import com.evnorix.nedbank.roa.views.VerticalLayoutView;
import com.evnorix.zendroid.views.ViewProvider;
import com.evnorix.zendroid.views.ZenRecyclerView;
import com.evnorix.zendroid.webservice.WsResponse;

import app.billitem.SetPrimaryAction;
import app.billitem.BillListItem;
import app.billitem.DeactivateAction;
import app.billitem.ChangeNameAction;
import app.cache.LoadResult;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.devicemanagement.DevicesResponse;
import app.devicemanagement.GetDevicesRequest;
import app.devices.UserList;
import app.devices.UserModel;
import app.observable.EventValue;
import app.model.AvailabilityRule;
import app.service.RequestRunner;
import app.observable.PersistentValue;
import app.service.BankingRequests;
import app.tasks.RefreshTask;
import app.util.MainThread;

import java.util.ArrayList;
import java.util.List;

public class DeviceListController extends AsyncListController {

    /**
     * Expansion state keyed by row position. It is rebuilt on every load, so after a reload the
     * rows return to the default state.
     */
    public SparseBooleanArray selected;

    @Override
    public final List createEmptyList() {
        return new ArrayList();
    }

    @Override
    public final EventValue<LoadResult<DevicesResponse>> createDataSource() {
        RequestRunner executor = ((SessionController) getContext()).primaryCookieStore;
        // The entry is tagged with the DEVICES cache group, the same group DeviceListHandler
        // invalidates.
        return executor.cacheEntry(new GetDevicesRequest(cacheKey), 1800000L, new Object[]{BankingRequests.CacheGroup.DEVICES});
    }

    @Override
    public final void refresh(ListPanel listPanel) {
        // Runs after each load is shown: the base first, then the list goes back to its first
        // (open) row.
        super.refresh(listPanel);
        MainThread.post(new RefreshTask(this, 5, listPanel), false);
    }

    public UserList extractDevices(DevicesResponse result) {
        // Only the first row starts expanded.
        selected = new SparseBooleanArray(result.getDevices().size());
        selected.put(0, true);
        for (int i = 1; i < result.getDevices().size(); i++) {
            selected.put(i, false);
        }
        return result.getDevices().toUserList();
    }

    @Override
    public List extractDevices(WsResponse response) {
        // The generic response is cast; anything other than a DevicesResponse throws
        // ClassCastException.
        return extractDevices((DevicesResponse) response);
    }

    @Override
    public ZenRecyclerView.ZenAdapter createAdapter(ListPanel listPanel, PersistentValue observable) {
        // The adapter receives the panel's context as a SessionViewFactory and the observable
        // device list.
        return new DeviceListController.DeviceListAdapter((SessionViewFactory) listPanel.context, observable);
    }

    @Override
    public final AsyncListController.Loader<ArrayList<UserModel>, DevicesResponse> createLoader(SessionViewFactory factory) {
        // This controller is passed both as the loader's owner and as its AsyncListController.
        return new DeviceListLoader(this, factory, this);
    }

    protected DeviceListController(SessionController context) {
        super(context);
    }

    public final class DeviceListAdapter extends ItemListAdapter {
        public final DeviceListController owner = DeviceListController.this;

        public DeviceListAdapter(SessionViewFactory d, PersistentValue<ArrayList<UserModel>> observable) {
            super(d, observable);
        }

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ViewProvider v = ((ItemListAdapter.ItemViewHolder) holder).view;
            if (v instanceof BillListItem) {
                BillListItem item = (BillListItem) v;
                // The row remembers its position in spacing, which toggleExpanded uses to find the
                // row's entry in selected.
                item.spacing = position;
                // device and selectedBill refer to the same UserModel.
                UserModel device = item.device = item.selectedBill = (UserModel) getItem(position);
                item.nameLabel.setTextValue(device.getNickname());
                // Manufacturer and model are joined with a space, so "Acme" and "X1" give "Acme
                // X1".
                String details = item.device.getManufacturer() + " " + item.device.getModel();
                item.detailsLabel.setTextValue(details);
                // 0 is View.VISIBLE and 8 is View.GONE; a null isCurrentDevice hides the badge.
                item.currentBadge.setVisibilityValue(Boolean.TRUE.equals(item.device.isCurrentDevice()) ? 0 : 8);
                String nickname = item.device.getNickname();
                item.nicknameRow.valueLabel.setTextValue(nickname);
                String manufacturer = item.device.getManufacturer();
                item.manufacturerRow.valueLabel.setTextValue(manufacturer);
                String model = item.device.getModel();
                item.modelRow.valueLabel.setTextValue(model);
                String lastUsed = item.device.getLastUsed();
                item.lastUsedRow.valueLabel.setTextValue(lastUsed);
                VerticalLayoutView actions = item.actionsView;
                // Rows are recycled, so the old actions are cleared before the list is rebuilt for
                // this device.
                actions.removeAllItems();
                ArrayList list = new ArrayList<>();
                // Changing the name is offered for every device.
                list.add(new ChangeNameAction(item));
                Boolean no = Boolean.FALSE;
                // Deactivate is added only when isCurrentDevice is FALSE; TRUE or null leaves it
                // out.
                if (no.equals(item.device.isCurrentDevice())) {
                    list.add(new DeactivateAction(item));
                }
                // Set primary is added only when isActive is FALSE; TRUE or null leaves it out.
                if (no.equals(item.device.isActive())) {
                    list.add(new SetPrimaryAction(item));
                }
                for (int i = 0; i < list.size(); i++) {
                    // The last action loses its separator drawable. With [change name,
                    // deactivate], only change name keeps a separator.
                    if (i == list.size() - 1) {
                        actions.addItem((AvailabilityRule) list.get(i)).separator.setDrawable(null);
                    } else {
                        actions.addItem((AvailabilityRule) list.get(i));
                    }
                }
                // A position with no entry in selected reads as false and renders collapsed.
                if (selected.get(position)) {
                    item.setExpanded(true);
                } else {
                    item.setExpanded(false);
                }
            }
        }

        @Override
        public final ViewProvider createItemConfig() {
            // Each new row keeps this adapter, so it can reach selected and notify changes.
            return new DeviceRowItem(this, factory);
        }
    }

}
