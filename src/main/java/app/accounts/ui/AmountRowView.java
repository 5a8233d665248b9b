/*
 * Builds one list row showing a label, a formatted amount and an arrow, with a separate icon at
 * its start. The outer layout holds that icon and an inner row, and only the inner part gets the
 * list background and padding. The three public fields start empty for the caller to fill;
 * DayGroupAdapter fills them for each payment.
 */
package app.accounts.ui;

import android.view.Gravity;

import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.HorizontalLayout;
import com.evnorix.zendroid.views.ImageWidget;
import com.evnorix.zendroid.views.LinearWidget;

import app.config.SessionViewFactory;
import app.context.ActivityContext;

public final class AmountRowView extends HorizontalLayout {
    public final StyledTextBuilder labelView;
    public final StyledTextBuilder amountView;
    public final ImageWidget chevronIcon;

    public AmountRowView(SessionViewFactory factory) {
        super(factory);

        final int padding = context.session.getDimensionPixelSize("content.padding");
        final int vertPadding = context.session.getDimensionPixelSize("list_item_view_vertical_padding");

        setGravity(Gravity.CENTER_VERTICAL);

        {
            final HorizontalLayout rowView = new HorizontalLayout(factory);
            rowView.setBackgroundByName("list_item_background");
            // No start padding, so the label begins at the inner row's left edge; the end and
            // vertical padding come from session dimensions.
            rowView.setPadding(0, vertPadding, padding, vertPadding);

            labelView = new StyledTextBuilder(factory);
            final LinearWidget.LinearWidgetParams labelParams = rowView.addViewFrom(labelView);
            // Zero width with weight 1 makes the label take whatever width the amount and arrow
            // leave over.
            labelParams.width = 0;
            labelParams.weight = 1.0f;
            labelParams.setGravity2(Gravity.CENTER_VERTICAL);

            // Built from a factory scoped by the "amount" path, unlike the other views in this
            // row.
            amountView = new StyledTextBuilder(factory.withPath("amount"));
            amountView.view.setPadding(padding, 0, padding, 0);
            amountView.applyGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            rowView.addViewFrom(amountView);

            final ImageWidget nextIcon = new ImageWidget(factory);
            nextIcon.setImageByName("ic_iconext");
            rowView.addViewFrom(nextIcon).setGravity2(Gravity.CENTER_VERTICAL);

            chevronIcon = new ImageWidget(factory);
            // The icon is added to the outer layout before the inner row, so it sits at the row's
            // start, outside the inner background. It gets no image here.
            final LinearWidget.LinearWidgetParams chevronIconParams = addViewFrom(chevronIcon);
            chevronIconParams.setMargins(padding, padding, padding, padding);
            chevronIconParams.setGravity2(Gravity.CENTER_VERTICAL);
            final LinearWidget.LinearWidgetParams rowViewParams = addViewFrom(rowView);
            // Zero width and weight 1 let the inner row fill the space the start icon leaves.
            rowViewParams.width = 0;
            rowViewParams.weight = 1.0f;
            rowViewParams.setGravity2(Gravity.CENTER_VERTICAL);
        }
    }

    @Override
    public final ActivityContext getContext() {
        return (SessionViewFactory) context;
    }
}
