/*
 * Vertical layout scoped to the "form" path that draws the "divider" drawable between its children
 * and stretches every child added through addViewFrom to the full width.
 */
package com.evnorix.nedbanklib.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.context.ActivityContext;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;
import com.evnorix.zendroid.views.ViewProvider;
import com.evnorix.zendroid.views.LinearWidget.LinearWidgetParams;

public final class FormLayout extends VerticalLayoutBuilder {
    public FormLayout(ActivityContext activityContext) {
        super(activityContext.withPath("form"));
        // The value 2 equals LinearLayout.SHOW_DIVIDER_MIDDLE, so dividers appear only between
        // children, not before the first or after the last.
        setShowDividersValue(2);
        setDividerByName("divider");
    }

    /** Pads the form: the horizontal and the vertical padding. */
    public final void setSpacing(int horizontal, int vertical) {
        setPadding(horizontal, vertical);
    }

    @Override
    public final LinearWidgetParams addViewFrom(ViewProvider view) {
        LinearWidgetParams layoutParams = super.addViewFrom(view);
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so each child fills the form's width.
        layoutParams.width = -1;
        return layoutParams;
    }
}
