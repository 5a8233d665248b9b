package app.home;

import app.cache.CacheEntry;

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
    public final void onSuccess(DashboardResponse dashboard) {
        controller.show(dashboard);
    }
}
