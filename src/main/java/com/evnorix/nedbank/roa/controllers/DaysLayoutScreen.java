/*
 * Gives the calendar's day list its layout manager: a DaysLayoutManager of the calendar screen,
 * oriented as the controller reports, with the item size following that orientation and the
 * spacing read from the days_button_padding dimension.
 */
package com.evnorix.nedbank.roa.controllers;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evnorix.nedbank.roa.views.ListPanel;
import com.evnorix.zendroid.views.ZenRecyclerView;

import app.context.ActivityContext;
import app.model.LocalizedList;
import app.config.SessionViewFactory;

public final class DaysLayoutScreen extends ListController<LocalizedList.LocalizedOption>.ListLoader {

    public final CalendarScreen calendarScreen;

    public DaysLayoutScreen(CalendarScreen calendarScreen, SessionViewFactory factory, ListController controller) {
        calendarScreen.super(factory, controller);
        this.calendarScreen = calendarScreen;
    }

    @Override
    public final LinearLayoutManager createLayoutManager(ListPanel list) {
        ActivityContext context = list.context;
        AsyncListController controller = this.controller;
        int orientation = controller.getOrientation();
        // The controller is prepared between the two orientation reads, so the item size uses the
        // orientation reported after preparation.
        controller.prepareLayout();
        ZenRecyclerView.ZenLinearLayoutManager layout = calendarScreen.new DaysLayoutManager(context, orientation, false);
        // Orientation 1 gives items MATCH_PARENT size; any other value gives WRAP_CONTENT.
        layout.itemSize = controller.getOrientation() == 1 ? ZenRecyclerView.LayoutParams.MATCH_PARENT : ZenRecyclerView.LayoutParams.WRAP_CONTENT;
        layout.setItemSpacing(this.factory.resources.getDimension("days_button_padding"));
        return layout;
    }
}
