/*
 * Base screen view that puts a vertical content column inside a scroll view below the navigation
 * header. The constructor builds the column and adds the scroll view to this view with width and
 * height set to -1. It then hands the column to the scroll view as its scroll content.
 */
package com.evnorix.nedbank.roa.views;

import com.evnorix.zendroid.views.LinearWidget;
import android.widget.ScrollView;

import com.evnorix.nedbank.roa.controllers.BaseScreenController;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;
import com.evnorix.zendroid.views.ZenView;
import com.evnorix.zendroid.views.ZenScrollView;

import app.config.SessionViewFactory;

import java.io.Serializable;

public class BaseScrollView<RES extends Serializable> extends NavigationHeaderView<RES> {
    /**
     * Column inside the scroll view; subclasses add their rows here rather than to this view
     * directly.
     */
    protected final ZenView verticalLayoutBuilder;

    public BaseScrollView(SessionViewFactory sessionViewFactory, BaseScreenController<RES> baseScreenController) {
        super(sessionViewFactory, baseScreenController);
        verticalLayoutBuilder = new VerticalLayoutBuilder(sessionViewFactory);
        ZenScrollView zenScrollView = new ZenScrollView(sessionViewFactory);
        ((ScrollView) zenScrollView.view).setFillViewport(true);
        LinearWidget.LinearWidgetParams layoutParams = addViewFrom(zenScrollView);
        layoutParams.width = -1;
        layoutParams.height = -1;
        zenScrollView.addScrollContent(verticalLayoutBuilder.view);
    }
}
