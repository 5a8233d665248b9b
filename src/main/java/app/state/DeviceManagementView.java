/*
 * Full-width device management screen whose body is the device list, loaded by a DeviceListLoader
 * tied to the controller's list child.
 */
package app.state;

import com.evnorix.nedbank.roa.controllers.BaseScreenController;
import com.evnorix.nedbank.roa.views.NavigationHeaderView;

import java.io.Serializable;

import app.config.SessionViewFactory;

public final class DeviceManagementView extends NavigationHeaderView<Serializable> {

    public final DeviceManagementController controller;

    public DeviceManagementView(DeviceManagementController controller, SessionViewFactory factory, BaseScreenController screenController) {
        super(factory, screenController);
        this.controller = controller;

        setFullWidth(true);
        DeviceListController devices = controller.devices;
        SessionViewFactory viewFactory = this.context;
        // The list controller serves as both the loader's owner and its AsyncListController, the
        // same way DeviceListController.createLoader builds it.
        setLoader(new DeviceListLoader(devices, viewFactory, devices));
    }

}
