/*
 * Builds one option row: an optional leading icon, then a padded block with a background that
 * holds the option name and a checkmark. The constructor lays the row out once, and bind then
 * fills in the label and icon for each option. Subclasses can size or scale the icon by overriding
 * the three icon getters.
 */
package com.evnorix.nedbank.roa.views;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evnorix.zendroid.views.HorizontalLayout;
import com.evnorix.zendroid.views.ImageWidget;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.TextBuilder;

import app.context.ActivityContext;

public class OptionItemView extends HorizontalLayout
{
    public final ImageWidget iconView;
    public final TextBuilder nameView;
    public final ImageWidget checkmarkView;

    /**
     * This is called from the constructor, so an override runs before the subclass's own fields
     * are set and must not rely on them.
     */
    public int getIconWidth()
    {
        return LinearLayout.LayoutParams.WRAP_CONTENT;
    }

    public int getIconHeight()
    {
        return LinearLayout.LayoutParams.WRAP_CONTENT;
    }

    public ImageView.ScaleType getIconScaleType()
    {
        // Null means the icon keeps its default scale type.
        return null;
    }

    public OptionItemView(ActivityContext context)
    {
        super(context.withPath("option.item"));
        int margin = this.context.session.getDimensionPixelSize("content.padding");
        int padding = this.context.session.getDimensionPixelSize("list_item_view_vertical_padding");
        int iconSize = this.context.session.getDimensionPixelSize("dialog_icon_size");

        // From here, children are built with the "option.item" path context rather than the
        // caller's.
        context = this.context;

        HorizontalLayout horizontal = new HorizontalLayout(context);
        horizontal.setBackgroundByName("list_item_background");

        nameView = context.withPath("name").createTextBuilder();
        LinearLayout.LayoutParams nameParams = horizontal.addViewFrom(nameView);
        // A zero width with weight 1 lets the name fill whatever the checkmark and its margin
        // leave.
        nameParams.width = 0;
        nameParams.weight = 1;

        ImageWidget checkmark = new ImageWidget(context);
        checkmark.setImageByName("ic_checkmark");
        // The checkmark starts hidden and takes no space until something shows it.
        checkmark.view.setVisibility(View.GONE);
        checkmarkView = checkmark;
        LinearWidget.LinearWidgetParams checkmarkParams = horizontal.addViewFrom(checkmarkView);
        checkmarkParams.width = iconSize;
        checkmarkParams.height = iconSize;
        checkmarkParams.leftMargin = margin;
        checkmarkParams.setGravity(Gravity.CENTER_VERTICAL);

        iconView = new ImageWidget(context);
        // The icon is added to the outer row before the inner block, so it sits first.
        LinearWidget.LinearWidgetParams iconParams = addViewFrom(iconView);
        iconParams.width = getIconWidth();
        iconParams.height = getIconHeight();
        iconParams.leftMargin = margin;
        iconParams.setGravity(Gravity.CENTER_VERTICAL);
        if(getIconScaleType() != null)
        {
            iconView.setScaleTypeValue(getIconScaleType());
        }

        // There is no left padding here, because the block's left margin below supplies that gap.
        horizontal.setPadding(0, padding, margin, padding);

        LinearWidget.LinearWidgetParams horizontalParams = addViewFrom(horizontal);
        horizontalParams.leftMargin = margin;
        horizontalParams.setGravity(Gravity.CENTER_VERTICAL);
        horizontalParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
    }

    public final void bind(String label, String icon)
    {
        // A null or empty icon name collapses the icon with GONE, so the text block moves to the
        // start of the row.
        if(icon != null && !icon.isEmpty())
        {
            iconView.setImageByName(icon);
            iconView.setVisibility(View.VISIBLE);
        }
        else
        {
            iconView.setVisibility(View.GONE);
        }

        nameView.setText(label);
        // The whole row is announced by its label for accessibility.
        view.setContentDescription(label);
    }

}
