/*
 * Dialog layout that, when the panel's options are marked selected, stacks its buttons in one
 * full-width column of equal-height cells; otherwise the dialog's default button layout is used.
 */
package com.evnorix.nedbank.roa.controllers;

import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import com.evnorix.nedbank.roa.views.DialogLayoutView;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;

import app.config.SessionController;
import app.config.SessionViewFactory;
import app.observable.PersistentValue;
import ui.controllers.ControllerObserver;

import java.util.ArrayList;

public final class ButtonsRowView extends DialogLayoutView<SessionController, SessionViewFactory> {

    public final PanelController controller;

    public ButtonsRowView(PanelController parent, SessionViewFactory context, PanelController.PanelOptions options, ControllerObserver options1, PersistentValue persistentValue) {
        super(context, options, options1, persistentValue);
        this.controller = parent;
    }

    @Override
    public final void addButtons(VerticalLayoutBuilder root, ArrayList buttons) {
        if (controller.options.selected) {
            // The row's views are created through the "buttons" view factory rather than the
            // dialog's own.
            SessionViewFactory buttonContext = (SessionViewFactory) viewContext.getView("buttons");
            VerticalLayoutBuilder buttonRow = new VerticalLayoutBuilder(buttonContext);
            buttonRow.setShowDividersValue(LinearLayout.SHOW_DIVIDER_MIDDLE);
            buttonRow.setImageName("background");
            LinearLayout.LayoutParams params = root.addViewFrom(buttonRow);
            params.width = LayoutParams.MATCH_PARENT;
            // Each element of the raw list is cast to View; any other element throws
            // ClassCastException.
            for (View button : (ArrayList<View>) buttons) {
                LinearLayout.LayoutParams layoutParams = buttonRow.addViewWithParams(button, -1);
                layoutParams.width = LayoutParams.MATCH_PARENT;
                // Height 0 with weight 1 splits the row's height evenly: with three buttons each
                // gets a third of the space left after the dividers, which SHOW_DIVIDER_MIDDLE
                // draws only between buttons.
                layoutParams.height = 0;
                layoutParams.weight = 1;
            }
        } else {
            super.addButtons(root, buttons);
        }
    }
}
