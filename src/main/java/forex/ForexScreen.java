/*
 * A screen controller that shows exchange rates from one country's currency into other currencies.
 * It keeps the chosen country and the last loaded rate list in two persistent values, and seeds
 * the country from the profile state when it is built. createView builds a ForexRatesPanel. The
 * panel lays out a header with a back button, then a RateTableView that loads the rates, then a
 * disclaimer title and text. When the load succeeds, RateTableCallback stores the list in rates
 * and fills the panel's rootLayout with one CurrencyRow per target currency.
 */
package forex;

import android.widget.LinearLayout;

import androidx.fragment.app.m;

import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import com.evnorix.nedbank.roa.ws.model.Country;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.HorizontalLayout;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.Selectable;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;

import java.io.Serializable;

import app.analytics.MoneyFormatter;
import app.analytics.AnalyticsTracker;
import app.context.ActivityContext;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.observable.ObservableValue;
import app.observable.PersistentValue;
import currency.RateList;
import currency.TargetRate;
import app.resources2.LocalizationManager;

public final class ForexScreen extends SimpleController implements ProductSource
{
    /**
     * RateTableCallback reads this country's currency to choose which rate set in the response
     * gets shown.
     */
    public final PersistentValue<Country> country = new PersistentValue<>();
    /**
     * Written by RateTableCallback on every successful load, including a null response.
     */
    public final PersistentValue<RateList> rates = new PersistentValue<>();
    
    public ForexScreen(final SessionController sessionController) {
        super(sessionController);
        // Needs the profile store's state to hold a value, because getValue() is dereferenced
        // right away.
        this.country.setValue(this.getContext().profileStore.state.getValue().getCountry());
    }
    
    @Override
    public final Selectable createView(final ActivityContext activityContext) {
        // The activity context must be a SessionViewFactory, otherwise this cast throws
        // ClassCastException.
        final SessionViewFactory factory = (SessionViewFactory)activityContext;
        return new ForexRatesPanel((SessionViewFactory)factory.scope("forex.rates"));
    }
    
    @Override
    public final AnalyticsTracker.Screen getEventType() {
        return AnalyticsTracker.Screen.FOREX_RATES;
    }
    
    @Override
    public final int getStage() {
        // Opened over the screen it came from, with a back button.
        return 3;
    }
    
    /**
     * An inner class, because it reads the enclosing screen's title, country and context.
     */
    public final class ForexRatesPanel extends NavigationHeaderView<Serializable>
    {
        public final int padding;
        public final MoneyFormatter resources;
        public final VerticalLayoutBuilder rootLayout;
        
        public ForexRatesPanel(final SessionViewFactory factory) {
            super(factory, ForexScreen.this);
            ForexScreen.this.title.setValue(factory.session.getString("title"));
            this.padding = this.getPadding();
            this.resources = ((LocalizationManager)this.context.localization).getFormatter();
            // keep the shown rates in the profile's country
            if (ForexScreen.this.getContext().stateObservable.getValue().isLogged()) {
                final ObservableValue country = ForexScreen.this.country;
                // The country is replaced only for a logged-in user whose stored country differs
                // from the profile's. The equals call needs a non-null stored country.
                if (!((Country)country.getValue()).equals(ForexScreen.this.getContext().profileStore.state.getValue().getCountry())) {
                    country.setValue(ForexScreen.this.getContext().profileStore.state.getValue().getCountry());
                }
            }
            header.setBackEnabled(true);
            header.setController(ForexScreen.this);
            final SessionViewFactory contentFactory = this.context;
            final VerticalLayoutBuilder content = androidx.activity.e_2.h(contentFactory, contentFactory);
            final LinearLayout.LayoutParams params = this.addContent(new RateTableView(this, this.context, ForexScreen.this, content));
            // In Android layout params, -1 means MATCH_PARENT, so the table view fills the panel
            // in both directions.
            params.width = -1;
            params.height = -1;
            final SessionViewFactory rootFactory = this.context;
            this.rootLayout = androidx.activity.e_2.h(rootFactory, rootFactory);
            // rootLayout is added to the content before the disclaimer, so the rate rows appear
            // above it. RateTableCallback clears and refills this container on each successful
            // load.
            content.add(this.rootLayout).width = -1;
            final SessionViewFactory labelFactory = this.context;
            final StyledTextBuilder title = m.g(labelFactory, labelFactory);
            title.setTextKey("disclaimer_title", new String[0]);
            final LinearWidget.LinearWidgetParams titleParams = content.add(title);
            titleParams.width = -1;
            // With padding p, the margins are (p, 2p, p, p): the title gets twice the usual gap
            // above it to set it apart from the rate rows.
            titleParams.withMargins(this.padding, this.padding * 2, this.padding, this.padding);
            final StyledTextBuilder text = new StyledTextBuilder(labelFactory);
            text.setTextKey("disclaimer_text", new String[0]);
            final LinearWidget.LinearWidgetParams t = content.add(text);
            t.width = -1;
            // All four margins are set to p and then the top is zeroed, giving (p, 0, p, p), so
            // the text sits right under the title.
            t.setMargins(this.padding, this.padding, this.padding, this.padding);
            t.topMargin = 0;
        }
    }
    
    /**
     * One rate line: the amount "1 <code>", the localized currency name and the rate formatted in
     * the base currency. For code USD, the name is looked up under the key
     * "general.currency.name.USD".
     */
    public final class CurrencyRow extends HorizontalLayout
    {
        public CurrencyRow(final SessionViewFactory factory, final MoneyFormatter formatter, final String baseCurrency, final TargetRate target) {
            super(factory);
            final int t = ((LocalizationManager)factory.localization).getDimension("content.padding");
            this.setBackgroundKey("edit_view");
            this.setPaddingAll(t);
            final StyledTextBuilder amount = new StyledTextBuilder(factory);
            amount.setText("1 " + target.getCurrencyTo());
            this.add(amount);
            final StyledTextBuilder name = new StyledTextBuilder(factory);
            name.setText(((LocalizationManager)factory.localization).getString("general.currency.name." + target.getCurrencyTo()));
            name.view.setPadding(t, 0, t, 0);
            // Weight 1 makes the name take the width left over, which pushes the rate to the end
            // of the row.
            this.add(name).weight = 1.0f;
            final StyledTextBuilder rate = new StyledTextBuilder(factory);
            rate.setFormatted(formatter.format(baseCurrency, target.getRate()));
            this.add(rate);
        }
    }
}
