/*
 * Builds a padded list row with two stacked lines of text: a label and a smaller gray info line
 * under it. createContent creates both text builders and points the four alias fields at them, so
 * all six fields stay null until it runs.
 */
package com.evnorix.nedbank.roa.views;

import androidx.annotation.NonNull;

import com.evnorix.zendroid.views.VerticalLayoutBuilder;
import com.evnorix.zendroid.views.TextBuilder;
import com.evnorix.zendroid.views.ViewProvider;

import app.resources2.LocalizationManager;
import app.config.SessionViewFactory;
import app.context.ActivityContext;

public class ListItemView extends ContentItemView
{
    /**
     * Once createContent has run, titleText and titleView are this same object, so styling either
     * one styles the row's label.
     */
    public TextBuilder labelView;
    public TextBuilder infoView;

    /** The same as {@link #labelView} and {@link #infoView}, under the names the lists use. */
    public TextBuilder titleText, subtitleText, titleView, subtitleView;


    public ListItemView(@NonNull SessionViewFactory factory)
    {
        super(factory);

        // Horizontal padding is read through the factory's session cast to LocalizationManager,
        // vertical padding through the context's session; both are pixel dimensions.
        int horizontalPadding = ((LocalizationManager) factory.session).getDimensionPixelSize("content.padding");
        int verticalPadding = context.session.getDimensionPixelSize("list_item_view_vertical_padding");
        setPadding(horizontalPadding, verticalPadding);

        setBackgroundByName("list_item_background");
    }


    @NonNull
    @Override
    public final ViewProvider createContent(@NonNull SessionViewFactory factory)
    {
        final ActivityContext activityContext = this.context;
        final VerticalLayoutBuilder layout = androidx.activity.e_2.i(activityContext, activityContext);

        labelView = activityContext.createTextBuilder();
        layout.addViewFrom(labelView);

        infoView = activityContext.createTextBuilder();
        infoView.setTextSizeByName("text_small");
        infoView.setTextColorByName("gray_border");
        layout.addViewFrom(infoView);
        titleText = titleView = labelView;
        subtitleText = subtitleView = infoView;

        return layout;
    }
}
