/*
 * Builds the travel-notice confirmation page entirely in its constructor, from model.plan. The
 * page is a detail list with departure and return dates, a countries section with one row per
 * planned country, and the emergency name and phone. Below it come a weighted spacer, a footer
 * view and a confirm button. Nothing here rebuilds the view later, so changes to the plan after
 * construction are not shown. Construction ends by reporting the confirm screen to analytics.
 */
package app.cards.screens;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.analytics.AnalyticsTracker;
import app.config.SessionViewFactory;
import app.context.ActivityContext;
import ui.details.DetailList;
import app.model.Notice;
import app.resources2.LocalizationManager;

import com.evnorix.nedbank.roa.controllers.BaseScreenController;
import com.evnorix.nedbank.roa.controllers.ButtonClickListener;
import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import com.evnorix.nedbank.roa.ws.model.card.Country;
import com.evnorix.nedbanklib.util.NedbankFormatter;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.nedbanklib.views.LocalizedTextView;
import com.evnorix.zendroid.views.LayoutBuilder;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;
import com.evnorix.zendroid.views.ViewWidget;
import com.evnorix.zendroid.views.ZenButton;

import java.io.Serializable;
import java.util.Arrays;

public final class TravelCardScreen extends NavigationHeaderView<Serializable> {
    public final TravelCardModel model;
    public final SessionViewFactory context;

    public TravelCardScreen(TravelCardModel model, SessionViewFactory sessionFactory, BaseScreenController controller, SessionViewFactory context) {
        super(sessionFactory, controller);
        this.model = model;
        this.context = context;
        // This one padding value is reused for list spacing, footer side margins and all four
        // confirm-button margins.
        int padding = getContentPadding();
        body.view.setClipChildren(true);
        DetailList detailList = new DetailList(this.activity);
        detailList.setSpacing(padding);
        // Both dates are formatted through the session's formatter. This cast requires the session
        // to be a LocalizationManager and throws ClassCastException otherwise.
        NedbankFormatter formatter = ((LocalizationManager) this.activity.session).getFormatter();
        detailList.populate(Arrays.asList(new Notice[]{new Notice("departure_date", formatter.formatDate(model.plan.getDepartureDate())), new Notice("return_date", formatter.formatDate(model.plan.getReturnDate()))}));
        ActivityContext viewFactory2 = this.activity;
        // The countries section uses the session's content.padding dimension for its title margins
        // and list top margin, separately from the padding above.
        int contentPadding = viewFactory2.session.getDimensionPixelSize("content.padding");
        SessionViewFactory sessionContext = (SessionViewFactory) viewFactory2;
        LayoutBuilder<ActivityContext, LinearLayoutCompat, LinearWidget.LinearWidgetParams, VerticalLayoutBuilder> countriesLayout = new VerticalLayoutBuilder(sessionContext);
        StyledTextBuilder countriesTitle = new StyledTextBuilder(sessionContext);
        countriesTitle.setFormattedText("countries", new String[0]);
        LinearWidget.LinearWidgetParams titleParams = countriesLayout.addViewFrom(countriesTitle);
        titleParams.setMargins(0, contentPadding, 0, contentPadding);
        titleParams.width = -1;
        titleParams.setGravity2(8388611);
        VerticalLayoutBuilder countriesList = new VerticalLayoutBuilder(sessionContext);
        countriesList.setMarginTop(contentPadding);
        LinearWidget.LinearWidgetParams listParams = countriesLayout.addViewFrom(countriesList);
        listParams.width = -1;
        listParams.setGravity2(8388611);
        // Each country becomes its own PendingCardActionHandler row, added in the plan's order, so
        // an empty country list leaves only the title.
        for (Country country : model.plan.getCountries()) {
            PendingCardActionHandler countryRow = new PendingCardActionHandler(context, country);
            LinearWidget.LinearWidgetParams rowParams = countriesList.addViewFrom(countryRow);
            rowParams.width = -1;
        }
        // The countries block is placed after the date entries and before the emergency entries,
        // so the order of these populate and layoutRow calls sets the on-screen order.
        detailList.layoutRow(countriesLayout, false);
        detailList.populate(Arrays.asList(new Notice[]{new Notice("emergency_name", model.plan.getEmergencyContact()), new Notice("emergency_phone", model.plan.getPhoneNumber())}));
        addToLayout(detailList);
        ViewWidget spacer = new ViewWidget(activity);
        // A weight of 1 lets the spacer take up the leftover height, which pushes the footer and
        // confirm button toward the bottom.
        addToLayout(spacer).weight = 1.0F;
        // The factory's product is cast to LocalizedTextView, so the factory must return that
        // type. Its zero bottom margin leaves the gap to the button to the button's own top
        // margin.
        LinearWidget.LinearWidgetParams footerParams = addToLayout((LocalizedTextView) model.footerFactory.create(context));
        footerParams.applyMargins(padding, padding, padding, 0);
        SessionViewFactory buttonContext = this.activity;
        // Builds the confirm button for the session context
        LocalizedTextView button = androidx.activity.e_2.f(buttonContext, buttonContext);
        button.setTitle(model.title);
        button.setClickListener(new ButtonClickListener(25, this));
        // The button is cast to ZenButton to attach the confirm_button text, so this fails if the
        // builder returns another type.
        LinearWidget.LinearWidgetParams confirmParams = addToLayout(((ZenButton) button).bindLocalizedText("confirm_button"));
        confirmParams.setMargins(padding, padding, padding, padding);
        confirmParams.width = -1;
        AnalyticsTracker tracker = model.getSession().getAnalytics();
        // Because tracking runs at construction, each new screen instance records one view of the
        // confirm screen, tagged with the model's screen name.
        tracker.trackScreen(AnalyticsTracker.Screen.CARDS_TRAVELS_CONFIRM, model.screenName);
    }
}
