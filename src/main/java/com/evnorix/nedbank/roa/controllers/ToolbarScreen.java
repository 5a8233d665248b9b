/*
 * A dialog screen for a toolbar host. It binds the host's title to the header, falls back to the
 * screen_title string when that title is empty, fills the content with the host's items list, and
 * adds an add icon when the host offers an add action.
 */
package com.evnorix.nedbank.roa.controllers;

import android.text.TextUtils;
import android.widget.LinearLayout;

import com.evnorix.nedbanklib.views.TitleHeader;

import framework.EmptyResult;
import app.config.SessionViewFactory;
import values.MutableValue;

public final class ToolbarScreen extends DialogController.DialogScreen {

    public final ToolbarHost host;

    public ToolbarScreen(final ToolbarHost host, final SessionViewFactory factory) {
        host.super(factory);
        this.host = host;
        this.bindTitle(host.title);
        MutableValue title = host.title;
        String value = (String) title.getValue();
        // TextUtils.isEmpty treats null and "" alike, so either one gets the screen_title
        // resource.
        if (TextUtils.isEmpty(value)) {
            title.setValue(this.factory.resources.getString("screen_title"));
        }
        SessionViewFactory viewFactory = this.factory;
        ToolbarHost.ItemsController controller = host.itemsController;
        // The items controller serves as both the enclosing instance and the list controller of
        // the loader; -1 width and height are MATCH_PARENT.
        LinearLayout.LayoutParams params = addContent(new ListLayoutScreen(controller, viewFactory, controller));
        params.width = -1;
        params.height = -1;
        if (host.getAddAction() != null) {
            titleBar.addIconButton("ic_icoadd", host.getAddAction());
        }
    }

    @Override
    public final void onResume() {
        // Each resume of this screen closes the host with the EmptyResult instance.
        this.host.close(EmptyResult.getInstance());
    }

    @Override
    public final void bindView(TitleHeader view) {
        bindClick(view, new com.google.android.material.textfield.c_2(3, this));
    }
}
