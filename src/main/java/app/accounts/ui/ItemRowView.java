/*
 * Builds a list row with two text labels side by side at the start and a text chevron at the end,
 * and holds a title string given by the caller. All three text views are created empty through the
 * context, and whoever holds the row fills them.
 */
package app.accounts.ui;

import android.view.Gravity;

import com.evnorix.zendroid.views.HorizontalLayout;
import com.evnorix.zendroid.views.LayoutBuilder;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.TextBuilder;

import app.config.SessionViewFactory;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

public final class ItemRowView extends HorizontalLayout {
    public final String title;
    public final TextBuilder leftLabel;
    public final TextBuilder rightLabel;
    public final TextBuilder chevron;

    public ItemRowView(SessionViewFactory view, String _title) {
        super(view);
        title = _title;
        final int padding = context.session.getDimensionPixelSize("content.padding");
        final int vertPadding = context.session.getDimensionPixelSize("list_item_view_vertical_padding");

        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundByName("list_item_background");
        // No start padding; the end and vertical padding come from session dimensions.
        setPadding(0, vertPadding, padding, vertPadding);

        {
            final LayoutBuilder left = new HorizontalLayout(context);

            leftLabel = context.createTextBuilder();
            left.addViewFrom(leftLabel);
            rightLabel = context.createTextBuilder();
            left.addViewFrom(rightLabel);
            final LinearWidget.LinearWidgetParams sideParams = addViewFrom(left);
            // Zero width and weight 1 let the label group take whatever width the chevron leaves.
            sideParams.width = 0;
            sideParams.weight = 1.0f;
            sideParams.setGravity2(Gravity.CENTER_VERTICAL);
        }

        {
            chevron = context.createTextBuilder();
            chevron.applyGravity(Gravity.CENTER);
            chevron.setUniformPadding(padding);
            // Full row height with centred gravity keeps the chevron text vertically centred,
            // however tall the labels make the row.
            addViewFrom(chevron).height = MATCH_PARENT;
        }
    }
}
