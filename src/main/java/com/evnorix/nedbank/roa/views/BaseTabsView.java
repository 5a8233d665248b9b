/*
 * Screen view with two areas under the navigation header: a header column that starts hidden, and
 * a scrolling content column. addHeaderItem shows the header column before adding to it, and
 * addContentItem adds to the content column. Both give the new item a width of -1 and return its
 * layout params for further changes. On tablets the header column and header view turn white when
 * androidx.activity.e_2.a accepts the controller. The content column is transparent on a tablet at
 * stage 1 and white in every other case.
 */
package com.evnorix.nedbank.roa.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.evnorix.nedbank.roa.controllers.BaseScreenController;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.ViewProvider;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;
import com.evnorix.zendroid.views.ZenScrollView;

import app.config.SessionViewFactory;
import app.config.SessionController;
import navigation.NavigationStages;

import java.io.Serializable;

public class BaseTabsView<RES extends Serializable> extends NavigationHeaderView<RES> {
    public final VerticalLayoutBuilder headerContainer;
    public final VerticalLayoutBuilder contentContainer;

    // The header container stays hidden until its first item is added.
    public LinearWidget.LinearWidgetParams addHeaderItem(ViewProvider viewProvider) {
        if (this.headerContainer.view.getVisibility() != View.VISIBLE) {
            // The container starts GONE in the constructor.
            this.headerContainer.setVisibility(View.VISIBLE);
        }
        LinearWidget.LinearWidgetParams linearWidgetParams = this.headerContainer.addViewFrom(viewProvider);
        // Every header item gets width -1; callers can still change height or margins on the
        // returned params.
        linearWidgetParams.width = -1;
        return linearWidgetParams;
    }

    public final LinearWidget.LinearWidgetParams addContentItem(ViewProvider viewProvider) {
        LinearWidget.LinearWidgetParams linearWidgetParams = this.contentContainer.addViewFrom(viewProvider);
        linearWidgetParams.width = -1;
        return linearWidgetParams;
    }

    public BaseTabsView(SessionViewFactory sessionViewFactory, BaseScreenController<RES> baseScreenController) {
        super(sessionViewFactory, baseScreenController);
        VerticalLayoutBuilder verticalLayoutBuilder = androidx.activity.e_2.h(sessionViewFactory, sessionViewFactory);
        // Hidden until addHeaderItem adds something.
        verticalLayoutBuilder.view.setVisibility(View.GONE);
        this.headerContainer = verticalLayoutBuilder;
        // Both padding arguments come from getHeaderPadding, so a subclass can change the header
        // padding by overriding that one method.
        this.headerContainer.setPadding(getHeaderPadding(), getHeaderPadding());
        // The header column is added before the scroll view, so it comes first in this view and
        // sits outside the scrolling area.
        addViewFrom(this.headerContainer).width = -1;
        boolean isTablet = ((SessionController) this.context.serviceContext).isTablet();
        // Default content background, used below whenever the transparent case does not apply.
        String str = "white";
        if (isTablet && androidx.activity.e_2.a(baseScreenController)) {
            this.headerContainer.setBackgroundByName("white");
            this.headerView.setBackgroundByName("white");
        }
        this.contentContainer = new VerticalLayoutBuilder(sessionViewFactory);
        ZenScrollView zenScrollView = new ZenScrollView(sessionViewFactory);
        ((ScrollView) zenScrollView.view).setFillViewport(true);
        LinearWidget.LinearWidgetParams layoutParams = addViewFrom(zenScrollView);
        layoutParams.width = -1;
        layoutParams.height = -1;
        // Example: a tablet at stage 1 gets transparent; a phone, or a tablet at any other stage,
        // gets white.
        this.contentContainer.setBackgroundByName(((SessionController) sessionViewFactory.serviceContext).isTablet() && NavigationStages.equal(1, baseScreenController.getStage()) ? "transparent" : str);
        zenScrollView.addScrollContent(this.contentContainer.view);
    }
}
