/*
 * Builds one row with an icon whose image is chosen by name, followed by a text label that fills
 * the rest of the row.
 */
package com.evnorix.nedbank.roa.views;

import android.view.Gravity;
import android.widget.LinearLayout;

import com.evnorix.zendroid.views.HorizontalLayout;
import com.evnorix.zendroid.views.ImageWidget;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.TextBuilder;
import com.evnorix.nedbanklib.views.StyledTextBuilder;

import app.context.ActivityContext;

public final class ChangePasswordCheckView extends HorizontalLayout
{
    /**
     * Holds the icon widget despite its name, and ValueTextObserver swaps its image by name.
     */
    public final ImageWidget labelView;

    public ChangePasswordCheckView(ActivityContext context, String name , String label)
    {
        super(context);

        ImageWidget iconView = new ImageWidget(context);
        iconView.setImageByName(name);
        iconView.view.setPadding(0, 0, 0, 0);
        labelView = iconView;
        LinearLayout.LayoutParams params = add(labelView);
        // The icon is square, with both sides taken from the same session dimension.
        params.height = params.width = this.context.session.getDimensionPixelSize("change_pass_check_icon");
        params.rightMargin = this.context.session.getDimensionPixelSize("content.padding");

        // From here the local labelView shadows the field, so the lines below touch the text
        // builder while the field keeps the icon.
        StyledTextBuilder labelView = (StyledTextBuilder) new StyledTextBuilder(this.context).setText(label);
        labelView.applyStyle("text");
        LinearWidget.LinearWidgetParams textParams = add(labelView);
        textParams.setGravity(Gravity.CENTER_VERTICAL);
        // MATCH_PARENT width lets the label take whatever the icon and its margin leave.
        textParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
    }
}
