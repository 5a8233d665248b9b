/*
 * Full-width progress panel on the background colour. An outer column, centred in this horizontal
 * layout, holds an inner column with a spinner above a small white message reading Work in
 * progress. The content.padding dimension is reused as the spinner's top margin, the message
 * margin and the inner column's margins. This view's context gets the global.progress path, and
 * the inner column is built with the layout path added to it.
 */
package com.evnorix.nedbank.roa.views;

import android.view.Gravity;
import android.graphics.drawable.Drawable;
import android.widget.ProgressBar;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.evnorix.nedbanklib.views.ProgressMessageView;
import com.evnorix.zendroid.views.HorizontalLayout;
import com.evnorix.zendroid.views.LayoutBuilder;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;
import com.evnorix.zendroid.views.ZenView;

import app.context.ActivityContext;
import app.controller.BaseScreenView;

public final class GlobalProgressView extends HorizontalLayout {
    public GlobalProgressView(BaseScreenView baseScreenView) {
        super(baseScreenView.withPath("global.progress"));
        BaseScreenView baseScreenView2 = (BaseScreenView) this.context;
        int padding = baseScreenView2.session.getDimensionPixelSize("content.padding");
        setBackgroundByName("background");
        LayoutBuilder<ActivityContext, LinearLayoutCompat, LinearWidget.LinearWidgetParams, VerticalLayoutBuilder> verticalLayoutBuilder = new VerticalLayoutBuilder(baseScreenView2);
        LinearWidget.LinearWidgetParams layoutParams = (LinearWidget.LinearWidgetParams) addViewFrom(verticalLayoutBuilder);
        layoutParams.width = -1;
        // The inner column is centred; the message is centred horizontally only.
        layoutParams.setGravity(Gravity.CENTER);
        BaseScreenView layoutContext = baseScreenView2.withPath("layout");
        VerticalLayoutBuilder verticalLayoutBuilder2 = new VerticalLayoutBuilder(layoutContext);
        verticalLayoutBuilder.addViewFrom(verticalLayoutBuilder2).setGravity(Gravity.CENTER);
        ZenView progressBar = this.context.createProgressBar();
        // The spinner image is looked up by the name nedbank_spinner through the progress bar's
        // own session and replaces its indeterminate drawable.
        Drawable drawable = progressBar.context.session.getDrawable("nedbank_spinner");
        ((ProgressBar) progressBar.view).setIndeterminateDrawable(drawable);
        LinearWidget.LinearWidgetParams linearWidgetParams = (LinearWidget.LinearWidgetParams) verticalLayoutBuilder2.addViewFrom(progressBar);
        linearWidgetParams.setGravity(Gravity.CENTER);
        linearWidgetParams.topMargin = padding;
        ProgressMessageView progressMessageView = new ProgressMessageView(baseScreenView2);
        progressMessageView.setText("Work in progress...");
        progressMessageView.setTextSizeByName("text_small");
        progressMessageView.setTextColorByName("white");
        progressMessageView.setMarginValue(padding);
        ((LinearWidget.LinearWidgetParams) verticalLayoutBuilder2.addViewFrom(progressMessageView)).setGravity(Gravity.CENTER_HORIZONTAL);
        verticalLayoutBuilder2.setMarginsRtl(padding, padding);
    }
}
