/*
 * Loader that shows the device list for DeviceListController, keeping that controller as owner. It
 * makes the list panel fill its frame.
 */
package app.state;

import android.widget.FrameLayout;

import com.evnorix.nedbank.roa.controllers.AsyncListController;
import com.evnorix.nedbank.roa.views.ListPanel;
import com.evnorix.zendroid.views.GravityFrameParams;

import java.util.ArrayList;

import app.config.SessionViewFactory;
import app.devicemanagement.DevicesResponse;
import app.devices.UserModel;

public final class DeviceListLoader extends AsyncListController.Loader<ArrayList<UserModel>, DevicesResponse> {
    public final DeviceListController owner;

    public DeviceListLoader(DeviceListController deviceListController, SessionViewFactory factory, AsyncListController controller) {
        super(factory, controller);
        this.owner = deviceListController;
    }

    @Override
    public final void configureView(ListPanel listPanel) {
        FrameLayout.LayoutParams params = paramsFor(listPanel);
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the panel fills the frame in both
        // directions.
        params.width = -1;
        params.height = -1;
    }
}
