/*
 * Form content for the ATM limit change screen, built as an inner ContentView of a
 * CardLimitController whose card details, limit panel and limit value it reads and writes.
 * Construction enables keyboard dismissal on the content view and records the screen view.
 * buildContent then stacks a centred message, the limit panel and a small secondary help line
 * giving the card's minimum and maximum ATM limits.
 */
package app.cards.screens;

import android.view.Gravity;

import app.analytics.AnalyticsTracker;
import app.analytics.MoneyFormatter;
import app.analytics.ViewFocusUtil;
import app.cards.ws.CardLimitRequest;
import app.config.SessionViewFactory;
import com.evnorix.nedbank.roa.ws.model.card.CardDetails;
import com.evnorix.nedbanklib.util.NedbankFormatter;
import com.evnorix.nedbanklib.views.FormLayout;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.LinearWidget;

public final class AtmLimitInfoView extends AbstractFormController<CardLimitRequest>.ContentView {

    public final CardLimitController outer;

    public AtmLimitInfoView(CardLimitController outer, SessionViewFactory factory) {
        // The qualified super call binds this inner ContentView to the given controller instance,
        // which the inherited content and context fields depend on.
        outer.super(factory);
        this.outer = outer;
        ViewFocusUtil.enableKeyboardDismiss(content.view);
        outer.getContext().getAnalyticsTracker().trackScreen(AnalyticsTracker.Screen.CARDS_CHANGE_ATM, outer.reference);
    }

    @Override
    public final void buildContent(FormLayout layout) {
        int spacing = context.resources.getInt("content.padding");
        // Top and bottom padding is three times the side padding; a content padding of 16 gives 16
        // left and right and 48 above and below.
        int verticalPadding = spacing * 3;
        SessionViewFactory factory = context;
        StyledTextBuilder text = new StyledTextBuilder(factory);
        text.setTextResource("message", new String[0]);
        text.view.setPadding(spacing, verticalPadding, spacing, verticalPadding);
        text.setGravity(Gravity.CENTER);
        layout.addViewFrom(text).setGravity(Gravity.CENTER);
        (layout.addViewFrom(outer.limitPanel.createView(factory))).topMargin = spacing;
        MoneyFormatter formatter = (MoneyFormatter) context.resources.getFormatter();
        String limitHelp = context.resources.getString("limit_help");
        CardDetails card = outer.card;
        String minLimit = String.valueOf(formatter.formatCurrencyAmount("", card.getMinAtmLimit()));
        String blackCircle = NedbankFormatter.BLACK_CIRCLE;
        // The only separator added here is the single space after the minimum amount; any other
        // wording, such as the text around the two amounts, comes from the "limit_help" and
        // "limit_help_and" resources.
        String safeText = limitHelp + minLimit + " " + context.resources.getString("limit_help_and") + formatter.formatCurrencyAmount("", card.getMaxAtmLimit());
        StyledTextBuilder safeText2 = new StyledTextBuilder(factory);
        safeText2.setText(safeText);
        safeText2.setTextColorByName("textSecondary");
        safeText2.setStyle("text_small");
        layout.addViewFrom(safeText2);
        // Each build sets the controller's limit value to the "limit" resource string, replacing
        // whatever it held before.
        outer.limitValue.setValue(context.resources.getString("limit"));
    }

}
