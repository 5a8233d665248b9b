/*
 * Pager adapter that reads its pages from the pager screen on each query: the count is the size of
 * getPages() and each position maps to that page item's controller.
 */
package com.evnorix.nedbank.roa.controllers;

import ui.controllers.Controller;
import framework.ControllerManager;
import framework.ControllerPagerAdapter;
import items.PageItem;
import app.config.SessionController;
import app.config.SessionViewFactory;

public final class ScreenPagerAdapter extends ControllerPagerAdapter<SessionController, SessionViewFactory> {
    public final PagerScreen pager;

    public ScreenPagerAdapter(PagerScreen screen, ControllerManager manager) {
        super(manager);
        this.pager = screen;
    }

    @Override
    public final Controller<SessionController, SessionViewFactory> getController(int position) {
        // A position outside 0 to count minus 1 fails in the list's get.
        return ((PageItem) pager.getPages().get(position)).controller;
    }

    @Override
    public final int getCount() {
        return pager.getPages().size();
    }
}
