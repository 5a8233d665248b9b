package app.home;

import app.cache.CacheEntry;
import app.util.MainThread;

import dashboard.DashboardResponse;

import ui.controllers.ChildControllers;

/**
 * Shows the dashboard once it is loaded; an error goes to the home screen.
 */
public final class DashboardLoadObserver extends ChildControllers.LoadObserver<DashboardResponse> {
    public final HomeController controller;

    public DashboardLoadObserver(HomeController controller, ChildControllers children, CacheEntry<DashboardResponse> entry) {
        children.super(entry);
        this.controller = controller;
    }

    @Override
    public final void onSuccess(final DashboardResponse dashboard) {
        // A dashboard already loaded arrives while the home screen starts, before its children are
        // started: its group rings are added once the start is over.
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                // show replaces the group rings before it sets the dashboard, so the view's
                // rebuild finds the new rings.
                controller.show(dashboard);
            }
        }, false);
    }
}
