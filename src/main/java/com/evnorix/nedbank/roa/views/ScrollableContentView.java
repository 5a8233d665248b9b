/*
 * View that puts a vertical content column inside a NedbankNestedScrollView that fills this view,
 * with width and height -1. The column is added to the scroll view with new ScrollLayoutParams,
 * and keyboard dismissal is enabled on it through ViewFocusUtil. Callers fill the column through
 * addContentItem, which sets each item's width to -1 and returns its params.
 */
package com.evnorix.nedbank.roa.views;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.evnorix.nedbanklib.views.NedbankNestedScrollView;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;
import com.evnorix.zendroid.views.ZenView;
import com.evnorix.zendroid.views.ViewProvider;
import com.evnorix.zendroid.views.ZenAbstractView;

import app.config.SessionViewFactory;
import ui.controllers.Controller;
import app.analytics.ViewFocusUtil;

public class ScrollableContentView extends ZenAbstractView<SessionViewFactory> {
    public final VerticalLayoutBuilder contentContainer;

    public ScrollableContentView(@NonNull SessionViewFactory sessionViewFactory, @NonNull Controller<?, SessionViewFactory> controller) {
        super(sessionViewFactory, controller);
        this.contentContainer = androidx.activity.e_2.h(sessionViewFactory, sessionViewFactory);
        ZenView nestedScrollView = new NedbankNestedScrollView(sessionViewFactory);
        ((NestedScrollView) nestedScrollView.view).setFillViewport(true);
        // The params are ZenLayoutParams, held here as FrameLayout params in order to set the
        // size.
        FrameLayout.LayoutParams zenLayoutParams = (ZenAbstractView.ZenLayoutParams) addViewFrom(nestedScrollView);
        zenLayoutParams.width = -1;
        zenLayoutParams.height = -1;
        NedbankNestedScrollView.ScrollLayoutParams scrollLayoutParams = new NedbankNestedScrollView.ScrollLayoutParams();
        ((NestedScrollView) nestedScrollView.view).addView(this.contentContainer.view, scrollLayoutParams);
        ViewFocusUtil.enableKeyboardDismiss(this.contentContainer.view);
    }

    public final LinearWidget.LinearWidgetParams addContentItem(ViewProvider viewProvider) {
        LinearWidget.LinearWidgetParams linearWidgetParams = this.contentContainer.addViewFrom(viewProvider);
        linearWidgetParams.width = -1;
        return linearWidgetParams;
    }
}
