/*
 * Builds a vertical widget with a bold title above a small subtitle aligned to the end, using the
 * "content.padding" dimension for spacing. The subtitle starts hidden, and the limit updater fills
 * it in and shows it once a limit is known. The currency formatter obtained here is kept for that
 * updater to format amounts.
 */
package app.payments.ui;

import android.view.Gravity;
import android.view.View;

import app.analytics.MoneyFormatter;
import app.config.SessionViewFactory;
import app.resources2.LocalizationManager;

import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.TextBuilder;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;

/**
 * Widget builder for an available limit, with a title and a subtitle.
 */
public final class PrepaidLimitView extends VerticalLayoutBuilder {

    public final TextBuilder titleView;

    public final TextBuilder subtitleView;

    public final MoneyFormatter layout;

    public PrepaidLimitView(final SessionViewFactory context) {
        super(context);

        // The resources are cast to the localization manager, which supplies both the padding
        // dimension and the formatter.
        final int padding = ((LocalizationManager) context.resources).getDimension("content.padding");

        layout = ((LocalizationManager) context.resources).getFormatter();
        setPadding(padding, 0);

        // Title
        final StyledTextBuilder title =
                new StyledTextBuilder(context);
        title.setFont("bold");
        // The same padding separates the title from the subtitle.
        title.setBottomMargin(padding);

        titleView = title;
        add(titleView);

        // Subtitle
        final StyledTextBuilder subtitle =
                new StyledTextBuilder(context);
        subtitle.setStyle("text_small");
        // GONE keeps the subtitle out of the layout until a limit text is set.
        subtitle.view.setVisibility(View.GONE);

        subtitleView = subtitle;
        final LinearWidget.Params str =
                (LinearWidget.Params) add(subtitleView);
        // The add call returns the child's layout params, which are used to align the subtitle to
        // the end edge.
        str.setGravity(Gravity.END);
    }

}
