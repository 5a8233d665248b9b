package com.appsflyer.internal;

import app.activation.NotActivatedController;
import app.atm.map.AtmMapFragment;
import app.atm.map.AtmMapFragment2;
import app.config.SessionController;

import com.evnorix.nedbank.roa.controllers.MaintenanceOutageController;

import ui.controllers.AlertController;

/**
 * The app's merged tasks of this name, one per kind: kind 9 opens the outage screen (the gateway
 * answered error.maintenance); kind 15 tells the user of the not-activated screen that the request
 * made before activation is kept until login; kinds 21 and 22 fit the Google or Huawei ATM map's camera to the
 * user and the nearest ATMs.
 */
public final class c_2 implements Runnable {
	public final int kind;
	public final Object target;

	public c_2(final int kind, final Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void run() {
		// Each kind fixes the type of target: a SessionController for 9, a NotActivatedController
		// for 15, and the Google or Huawei map fragment for 21 and 22. An unknown kind throws.
		switch (kind) {
			case 9: {
				final MaintenanceOutageController controller = new MaintenanceOutageController((SessionController) target);
				controller.navigate(controller, 0);
				break;
			}
			case 15: {
				// A loan request or investment calculation was made before the app was activated:
				// it is kept and sent once the user has activated the app and logged in.
				final NotActivatedController controller = (NotActivatedController) target;
				final AlertController alert = AlertController.createWithType(controller.getContext(), "general.ok");
				alert.setTitleAndButtons("pending_request.title");
				alert.setDetailAndActions("pending_request.description");
				// Nothing is sent from here; the alert only tells the user that the request waits.
				controller.addObserver(alert);
				break;
			}
			case 21: {
				// Posted tasks may run before the ATMs are there or after the map was released.
				final AtmMapFragment fragment = (AtmMapFragment) target;
				if (fragment.atmState != null && fragment.atmState.filteredLocations.getValue() != null) {
					fragment.zoomToNearby();
				}
				break;
			}
			case 22: {
				final AtmMapFragment2 fragment = (AtmMapFragment2) target;
				// This is the same guard as kind 21, for the Huawei map. A fit skipped for missing
				// state or ATMs is not tried again by this task.
				if (fragment.atmViewModel != null && fragment.atmViewModel.filteredLocations.getValue() != null) {
					fragment.fitCameraToAtms();
				}
				break;
			}
			default:
				throw new IllegalStateException("Unknown kind " + kind);
		}
	}
}
