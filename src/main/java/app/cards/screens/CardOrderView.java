/*
 * Content for the card order screen, an inner ContentView of a ReorderCardController. applyLayout
 * places the owner's card view, made from the cardProduct factory, at full width above the
 * standard form layout. buildContent fills the form area with a block that centres a single text
 * line. The screen view is recorded as soon as the view is constructed.
 */
package app.cards.screens;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.analytics.AnalyticsTracker;
import app.cards.ws.OrderCardRequest;
import app.config.SessionViewFactory;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;
import com.evnorix.nedbanklib.views.FormLayout;
import com.evnorix.nedbanklib.views.StyledTextBuilder;

public final class CardOrderView extends AbstractFormController<OrderCardRequest>.ContentView {

    public final ReorderCardController owner;

    public final SessionViewFactory cardProduct;

    public CardOrderView(ReorderCardController owner, SessionViewFactory factory, SessionViewFactory cardProduct) {
        owner.super(factory);
        this.owner = owner;
        this.cardProduct = cardProduct;
        owner.getContext().getAnalyticsTracker().trackScreen(AnalyticsTracker.Screen.CARDS_ORDER, owner.reference);
    }

    @Override
    public final void applyLayout(VerticalLayoutBuilder builder) {
        // The card view is added before super.applyLayout runs, which is what puts it above the
        // form content; reversing the two calls would move it below.
        LinearLayout.LayoutParams params = builder.addViewFrom(owner.cardFactory.createView(cardProduct));
        params.bottomMargin = margin;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        super.applyLayout(builder);
    }

    @Override
    public final void buildContent(FormLayout layout) {
        SessionViewFactory factory = context;
        VerticalLayoutBuilder def = new VerticalLayoutBuilder(factory);
        def.setGravityValue(Gravity.CENTER_VERTICAL);
        // The wrapper fills the form in both directions, so its centre-vertical gravity centres
        // the text in the whole area rather than in a wrapped block.
        LinearLayout.LayoutParams param = layout.addViewFrom(def);
        param.width = ViewGroup.LayoutParams.MATCH_PARENT;
        param.height = ViewGroup.LayoutParams.MATCH_PARENT;
        StyledTextBuilder view = androidx.fragment.app.m.g(factory, factory);
        view.setTextResource("text", new String[0]);
        view.setGravity(Gravity.CENTER);
        LinearWidget.LinearWidgetParams p = def.addViewFrom(view);
        int spacing = margin;
        // The same margin value used under the card view is applied on all four sides of the text.
        p.setMargins(spacing, spacing, spacing, spacing);
        p.setGravity(Gravity.CENTER_HORIZONTAL);
    }

}
