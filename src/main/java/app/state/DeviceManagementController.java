/*
 * Opens the device management screen. The controller owns a DeviceListController as a child and
 * builds a DeviceManagementView from a factory with the "device_management" path; that view shows
 * the child's list.
 */
package app.state;

import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.zendroid.views.Selectable;

import app.config.SessionController;
import app.config.SessionViewFactory;
import app.context.ActivityContext;
import app.controller.BaseScreenView;

public final class DeviceManagementController extends SimpleController {

    public final DeviceListController devices;

    public DeviceManagementController(SessionController context) {
        super(context);
        // The list controller is created from this controller's session context and registered in
        // children; the view reads it through the devices field.
        devices = new DeviceListController(getContext());
        children.addChild(devices);
    }

    @Override
    public final Selectable createView(ActivityContext screen) {
        BaseScreenView factory = (SessionViewFactory) screen;
        return new DeviceManagementView(this,
                (SessionViewFactory) factory.withPath("device_management"), this);
    }

    @Override
    public final int getStage() {
        return 2;
    }

}
