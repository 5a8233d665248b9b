package com.evnorix.nedbank.roa.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import app.config.SessionViewFactory;

import com.evnorix.nedbank.roa.controllers.BaseScreenController;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;
import com.evnorix.zendroid.views.ViewProvider;
import com.evnorix.zendroid.views.ZenScrollView;

import java.io.Serializable;

/**
 * The page that ends a flow (e.g. a request sent): its content scrolls above the buttons added
 * with {@link #addBottomView}; the header may be hidden.
 */
public class ResultScreenView<RES extends Serializable> extends NavigationHeaderView<RES>
{
    /** The column of the content. */
    public final VerticalLayoutBuilder content;

    public ResultScreenView(final SessionViewFactory factory, final BaseScreenController<RES> controller)
    {
        super(factory, controller);
        // fillViewport stretches short content to the scroll's height. The scroll takes the height
        // the page has left, so views added after it stay below it.
        final ZenScrollView scroll = new ZenScrollView(factory);
        ((ScrollView) scroll.view).setFillViewport(true);
        final LinearWidget.LinearWidgetParams scrollParams = appendFill(scroll);
        scrollParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        content = new VerticalLayoutBuilder(factory);
        // The content sits inside the scroll, so all that addContentView adds scrolls together.
        scroll.addScrollContent(content.view);
    }

    /** Shows or hides the header bar. */
    public final void setHeaderVisible(final boolean visible)
    {
        // GONE frees the header's space for the content.
        headerBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Adds the view below the content added before. */
    public LinearWidget.LinearWidgetParams addContentView(final ViewProvider provider)
    {
        final LinearWidget.LinearWidgetParams params = content.addViewFrom(provider);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        return params;
    }

    /** The page is closed: back to the screen below. */
    public void onClose()
    {
        // Goes back through the controller's handler rather than finishing the screen here.
        screenController.getContext().getHandler().goBack();
    }
}
