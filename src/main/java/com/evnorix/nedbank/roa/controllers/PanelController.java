/*
 * Result controller that shows a ButtonsRowView configured from its PanelOptions alert model, with
 * a selected flag added to the base alert options.
 */
package com.evnorix.nedbank.roa.controllers;

import app.config.SessionController;
import app.config.SessionViewFactory;
import app.context.ActivityContext;

import com.evnorix.zendroid.views.Selectable;
import com.evnorix.zendroid.views.AlertDialogView;

import ui.controllers.ResultController;

public final class PanelController<ZC extends SessionController, VC extends SessionViewFactory> extends ResultController {
    private static final long    serialVersionUID = -1242857349906078526L;
    /**
     * Read each time a view is created; the view receives options.clone() instead of this
     * instance.
     */
    public final PanelOptions options          = new PanelOptions();

    public static final class PanelOptions extends AlertDialogView.AlertModel {
        public boolean selected;

        @Override
        public final PanelOptions clone() {
            // Narrows the return type so callers get PanelOptions without a cast.
            return (PanelOptions) super.clone();
        }
    }

    public PanelController(ZC context) {
        super(context);
    }

    @Override
    public final Selectable createView(ActivityContext content) {
    	SessionViewFactory factory = (SessionViewFactory) content;
        return new ButtonsRowView(this, factory, options.clone(), this, result);
    }

}
