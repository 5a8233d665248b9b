/*
 * Builds a selectable row: a square icon at its start, then an inner row with the label, which
 * takes the spare width, and a spacer the subclass makes. One label string is both the text and
 * the name of the icon's image. The tinted flag ties tintIconWhite to setSelectedStyle: after
 * tinting, a selected row gets the green background instead of the gray one. setAvailability can
 * bind the row's visibility to a Boolean value.
 */
package com.evnorix.nedbank.roa.views;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.evnorix.zendroid.views.ZenView;
import com.evnorix.zendroid.views.HorizontalLayout;
import com.evnorix.zendroid.views.ImageWidget;
import com.evnorix.zendroid.views.LinearWidget.LinearWidgetParams;
import com.evnorix.zendroid.views.TextBuilder;

import androidx.core.graphics.drawable.DrawableCompat;
import app.context.ActivityContext;

public abstract class SelectableListItem extends HorizontalLayout
{
    public Boolean tinted = false;

    @NonNull
    public final HorizontalLayout rowLayout;

    @NonNull
    public final TextBuilder labelView;

    @NonNull
    public final ImageWidget iconView;


    public SelectableListItem(@NonNull ActivityContext activityContext, @NonNull String label)
    {
        // Narrowed to the "item" path before the base constructor runs, so context below is the
        // narrowed one.
        super(activityContext.withPath("item"));

        final int defaultPadding = context.session.getDimensionPixelSize("content.padding");
        final int verticalPadding = context.session.getDimensionPixelSize("list_item_view_vertical_padding");

        rowLayout = new HorizontalLayout(context);
        rowLayout.setBackgroundByName("list_item_background");

        labelView = context.createTextBuilder().setFormattedText(label);
        {
            final LinearWidgetParams params = rowLayout.addViewFrom(labelView);
            params.width = 0;
            // Width 0 with weight 1 lets the label take the width the spacer leaves, pushing the
            // spacer to the end of the inner row.
            params.weight = 1;
            params.setGravity(Gravity.CENTER_VERTICAL);
        }

        // createSpacer runs inside this constructor, before any field initializer of the subclass,
        // so it must not rely on those fields.
        final ZenView spacerView = createSpacer();
        {
            final LinearWidgetParams params = rowLayout.addViewFrom(spacerView);
            params.setMargins(defaultPadding, 0, defaultPadding, 0);
            params.setGravity(Gravity.CENTER_VERTICAL);
        }

        iconView = new ImageWidget(context);
        iconView.setImageByName(label);
        iconView.setScaleTypeValue(ImageView.ScaleType.CENTER_INSIDE);
        {
            // The icon goes straight into this outer row before the inner row, so it comes first;
            // both its sides are the "navigation_icon_size" dimension.
            final LinearWidgetParams params = addViewFrom(iconView);
            params.height = params.width = context.session.getDimensionPixelSize("navigation_icon_size");
            params.setMargins(defaultPadding, 0, defaultPadding, 0);
            params.setGravity(Gravity.CENTER_VERTICAL);
        }

        rowLayout.view.setPadding(0, verticalPadding, 0, verticalPadding);
        {
            final LinearWidgetParams params = addViewFrom(rowLayout);
            params.setGravity(Gravity.CENTER_VERTICAL);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }


    @NonNull
    public abstract ZenView createSpacer();


    public final void setSelectedStyle(boolean s)
    {
        if (s)
        {
            if (tinted)
                setBackgroundColor("green_transparent");
            else
                setBackgroundColor("gray_transparent");
        }
        else
            setBackgroundColor("transparent");

        // The view's selected flag is set too, so state-list drawables follow the selection.
        view.setSelected(s);
    }


    /** Shows the row while the value holds TRUE; a null value shows it always. */
    public final void setAvailability(final app.observable.BooleanValue available)
    {
        // A null value attaches no callback and leaves the visibility as it is.
        if (available != null)
        {
            binding.new ValueCallback<Boolean>("availability", available)
            {
                @Override
                public void onChanged(final app.observable.EventValue<Boolean> value)
                {
                    // Only TRUE shows the row; FALSE or a null value hides it with GONE.
                    setVisibility(Boolean.TRUE.equals(value.getValue()) ? android.view.View.VISIBLE : android.view.View.GONE);
                }
            };
        }
    }

    public void tintIconWhite()
    {
        labelView.setTextColorByName("white");
        ImageWidget icon = iconView;
        // mutate() gives this image its own drawable state so the tint does not reach other uses
        // of the same drawable; an icon with no drawable fails here with a NullPointerException.
        final Drawable drawable = ((ImageView) icon.view).getDrawable().mutate();
        DrawableCompat.setTint(drawable, context.session.getColor("white"));
        icon.setDrawable(drawable);
        tinted = true;
    }
}
