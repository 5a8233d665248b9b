/*
 * Builds the contact screen from resources under the "contact_us" path: a header with back
 * navigation, a web row, an email row, a phone block with up to three numbers, and a terms link.
 * Each row gets a click listener that carries its string. The listeners reach back through
 * ContactUsView.outer to the session controller to get a context for their intents. The screen
 * view is reported to analytics after the rows are built.
 */
package app.more;

import android.view.Gravity;
import android.widget.LinearLayout;

import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.controllers.ValueClickDispatcher;
import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.HorizontalLayout;
import com.evnorix.zendroid.views.ImageWidget;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.Selectable;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;

import app.analytics.AnalyticsTracker;
import app.analytics.LinkViews;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.cards.screens.ClickDispatcher;
import app.context.ActivityContext;

import java.io.Serializable;

public final class ContactUsScreen extends SimpleController implements ProductSource {
    public ContactUsScreen(SessionController session) {
        super(session);
    }

    @Override
    public final Selectable createView(ActivityContext activityContext) {
        SessionViewFactory sessionViewFactory = (SessionViewFactory) activityContext;
        // Scopes the factory to "contact_us", so keys the view reads, such as "title", "web" or
        // "phone_number_1", resolve under that path.
        return new ContactUsView((SessionViewFactory) sessionViewFactory.child("contact_us"));
    }

    @Override
    public final AnalyticsTracker.Screen getEventType() {
        return AnalyticsTracker.Screen.CONTACT_US;
    }

    @Override
    public final int getStage() {
        return 3;
    }

    public final class ContactUsView extends NavigationHeaderView<Serializable> {
        /**
         * Gives the click listeners a way back to this screen, which they need in order to reach
         * the session controller's context.
         */
        final ContactUsScreen outer = ContactUsScreen.this;

        public ContactUsView(SessionViewFactory sessionViewFactory) {
            super(sessionViewFactory, ContactUsScreen.this);
            ContactUsScreen.this.title.setValue(sessionViewFactory.session.getString("title"));
            int spacing = getSpacing();
            this.header.setBackEnabled(true);
            this.header.setController(ContactUsScreen.this);
            String web = this.factory.resources.getString("web");
            String email = this.factory.resources.getString("email");
            String phone1 = this.factory.resources.getString("phone_number_1");
            String phone2 = this.factory.resources.getString("phone_number_2");
            String phone3 = this.factory.resources.getString("phone_number_3");
            StyledTextBuilder webLabel = new StyledTextBuilder(this.factory);
            webLabel.setText(web);
            webLabel.setBackgroundStyle("list_item_background");
            webLabel.setGravity(Gravity.CENTER_VERTICAL);
            webLabel.setIcon(webLabel.factory.resources.getDrawable("ic_icourl"));
            webLabel.view.setOnClickListener(new ContactActionListener(this, web, 0));
            // Left padding is 0 because addRow later gives this row a left margin of spacing,
            // which keeps the content inset.
            webLabel.setPadding(0, spacing, spacing, spacing);
            StyledTextBuilder emailLabel = new StyledTextBuilder(this.factory);
            emailLabel.setText(email);
            emailLabel.setBackgroundStyle("list_item_background");
            emailLabel.setGravity(Gravity.CENTER_VERTICAL);
            emailLabel.setIcon(emailLabel.factory.resources.getDrawable("ic_icomail"));
            emailLabel.view.setOnClickListener(new ContactLinkListener(this, email, 0));
            emailLabel.setPadding(0, spacing, spacing, spacing);
            HorizontalLayout phoneRow = new HorizontalLayout(this.factory);
            phoneRow.setBackgroundStyle("list_item_background");
            phoneRow.setPadding(0, spacing, spacing, spacing);
            SessionViewFactory columnFactory = this.factory;
            VerticalLayoutBuilder phoneColumn = androidx.activity.e_2.h(columnFactory, columnFactory);
            LinearLayout.LayoutParams layoutParams = phoneRow.addChild(phoneColumn);
            // A width of 0 with weight 1.0 lets the column take the row's spare width. The icon,
            // added after the column, stays at the right end.
            layoutParams.width = 0;
            layoutParams.weight = 1.0f;
            ImageWidget imageWidget = new ImageWidget(this.factory);
            imageWidget.setImage("ic_icophone");
            phoneRow.addChild(imageWidget);
            // A phone entry appears only when its string is non-null and does not begin with "?".
            // For example, if phone1 is "?" only that label is left out, and phone2 and phone3
            // still appear.
            if (!(phone1 == null || phone1.startsWith("?"))) {
                SessionViewFactory labelFactory = this.factory;
                StyledTextBuilder phoneLabel1 = androidx.fragment.app.m.g(labelFactory, labelFactory);
                phoneLabel1.setLocalizedText("phone_description_1", new String[0]);
                // The first number goes through ValueClickDispatcher with code 5 rather than
                // through a dial listener, so that dispatcher handles its click.
                phoneLabel1.view.setOnClickListener(new ValueClickDispatcher(this, 5, phone1));
                // A width of -1 is MATCH_PARENT, so each label spans the full column.
                phoneColumn.addChild(phoneLabel1).width = -1;
            }
            if (!(phone2 == null || phone2.startsWith("?"))) {
                SessionViewFactory labelFactory = this.factory;
                StyledTextBuilder phoneLabel2 = androidx.fragment.app.m.g(labelFactory, labelFactory);
                phoneLabel2.setLocalizedText("phone_description_2", new String[0]);
                phoneLabel2.view.setOnClickListener(new ContactActionListener(this, phone2, 1));
                // Only the second and third labels get top padding, which spaces them from the
                // label above.
                phoneLabel2.setTopPadding(spacing);
                phoneColumn.addChild(phoneLabel2).width = -1;
            }
            if (!(phone3 == null || phone3.startsWith("?"))) {
                SessionViewFactory labelFactory = this.factory;
                StyledTextBuilder phoneLabel3 = androidx.fragment.app.m.g(labelFactory, labelFactory);
                phoneLabel3.setLocalizedText("phone_description_3", new String[0]);
                // The third number dials through the non-zero branch of ContactLinkListener, while
                // the second dials through ContactActionListener, and both end in the same dial
                // call.
                phoneLabel3.view.setOnClickListener(new ContactLinkListener(this, phone3, 1));
                phoneLabel3.setTopPadding(spacing);
                phoneColumn.addChild(phoneLabel3).width = -1;
            }
            // Rows appear in the order they are added: web, email, the phone block, then terms.
            addRow(webLabel).leftMargin = spacing;
            addRow(emailLabel).leftMargin = spacing;
            addRow(phoneRow).leftMargin = spacing;
            SessionViewFactory termsFactory = this.factory;
            StyledTextBuilder termsLabel = androidx.fragment.app.m.g(termsFactory, termsFactory);
            termsLabel.setLocalizedText("terms", new String[0]);
            termsLabel.setGravity(Gravity.CENTER);
            // A click on the "terms" link inside the label fires ClickDispatcher code 10 with this
            // view.
            LinkViews.bindLinkListener(termsLabel, "terms", new ClickDispatcher(10, this));
            addRow(termsLabel).setMargins(spacing, spacing, spacing, spacing);
            // This runs in the constructor, so every ContactUsView that createView builds logs one
            // screen view with the entry point.
            ContactUsScreen.this.getSessionController().getAnalyticsTracker().trackScreen(AnalyticsTracker.Screen.CONTACT_US, ContactUsScreen.this.entryPoint);
        }
    }
}
