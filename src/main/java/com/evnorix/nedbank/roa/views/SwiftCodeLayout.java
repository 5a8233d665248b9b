/*
 * A labeled layout for the swift_code form field whose label row ends with an info icon. The
 * overridden setLabel runs inside the LabeledLayout constructor; it builds the row and stores the
 * icon. This constructor then gives the icon its click listener and makes it visible.
 */
package com.evnorix.nedbank.roa.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.search.a_2;
import com.evnorix.zendroid.views.HorizontalLayout;
import com.evnorix.zendroid.views.ImageWidget;
import com.evnorix.zendroid.views.LayoutBuilder;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.TextBuilder;
import com.evnorix.zendroid.views.ZenView;

import app.config.SessionViewFactory;
import app.util.AnnotationUtils;
import app.context.ActivityContext;
import widgets.FormField;

public final class SwiftCodeLayout<VIEW extends ZenView> extends LabeledLayout<VIEW> {

    /**
     * Runs during the superclass constructor, before this class's constructor body. It puts the
     * label and the icon in one horizontal row and adds that row at full width.
     */
    @Override
    public final void setLabel(TextBuilder labelView) {
        ActivityContext ctx = this.context;
        LayoutBuilder<ActivityContext, LinearLayoutCompat, LinearWidget.LinearWidgetParams, HorizontalLayout> row = new HorizontalLayout(ctx);
        LinearLayout.LayoutParams params = row.addViewFrom(labelView);
        // Width 0 with weight 1 gives the label all the space the icon leaves free.
        params.width = 0;
        params.weight = 1.0F;
        ActivityContext iconContext = ctx.withPath("icon");
        ImageWidget icon = new ImageWidget(iconContext);
        icon.setImageByName("ic_icoinfo");
        icon.setScaleTypeValue(ImageView.ScaleType.CENTER_INSIDE);
        // The icon starts GONE and takes no space until the constructor shows it.
        icon.view.setVisibility(View.GONE);
        this.icon = icon;
        LinearLayout.LayoutParams iconParams = row.addViewFrom(icon);
        int padding = ctx.session.getDimensionPixelSize("content.padding");
        // The padding goes on the side facing the label: the right margin in right-to-left
        // layouts, the left margin otherwise.
        if (AnnotationUtils.isRtl()) {
            iconParams.rightMargin = padding;
        } else {
            iconParams.leftMargin = padding;
        }
        addViewFrom(row).width = -1;
    }

    /**
     * This field has no initializer, so the value setLabel stores during the superclass
     * constructor isn't reset afterwards.
     */
    public ImageWidget icon;

    public SwiftCodeLayout(SessionViewFactory c, a_2 clickEvent, FormField formField) {
        super(c, formField, "swift_code");

        ZenView icon = this.icon;
        // The listener is set on the underlying Android view, and the icon is then switched from
        // GONE to VISIBLE.
        if (icon != null) {
            icon.view.setOnClickListener(clickEvent);
            icon.setVisibility(View.VISIBLE);
        }
    }

}
