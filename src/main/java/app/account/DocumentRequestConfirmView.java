/*
 * Builds the confirmation page from the controller's DocumentRequest. Each field becomes a
 * full-width label and value pair, stacked in order. The countries and both dates appear only when
 * the request has a country list. A send button is pinned at the bottom, and its click goes to a
 * ClickDispatcher given this view.
 */
package app.account;

import android.view.ViewGroup;

import app.account.requests.DocumentRequest;
import app.cards.screens.ClickDispatcher;
import app.config.SessionViewFactory;

import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import com.evnorix.nedbank.roa.ws.model.card.Country;
import com.evnorix.nedbanklib.views.LocalizedTextView;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.LinearWidget;

import java.util.ArrayList;

/**
 * The confirmation's page: a label and a value for each part of the request (the countries and
 * dates only for a cross-border letter), then the button that sends it.
 */
public final class DocumentRequestConfirmView extends NavigationHeaderView<Boolean> {

    public final DocumentRequestConfirmController controller;

    public final int padding;

    public DocumentRequestConfirmView(DocumentRequestConfirmController controller, SessionViewFactory factory) {
        super(factory, controller);
        this.controller = controller;
        // Read once here and reused for every detail row and the button margins, so it must be set
        // before the first addDetail call.
        this.padding = getContentPadding();
        controller.title.setValue(factory.session.getString("title"));
        DocumentRequest request = controller.request;
        addDetail("document", request.getDocumentTypeString());
        addDetail("account_number", request.getAccountNumber());
        // With no country list, the countries and both dates are left out, and the dates are never
        // formatted.
        if (request.getCountries() != null) {
            ArrayList<String> names = new ArrayList<>();
            for (Country country : request.getCountries()) {
                names.add(country.getName());
            }
            // Joins the names with a comma and space, so countries "A" and "B" show as "A, B"; an
            // empty list shows an empty value.
            addDetail("countries", android.text.TextUtils.join(", ", names));
            com.evnorix.nedbanklib.util.NedbankFormatter formatter = ((app.resources2.LocalizationManager) factory.session).getFormatter();
            addDetail("date_from", formatter.formatDate(request.getDateFrom()));
            addDetail("date_to", formatter.formatDate(request.getDateTo()));
        }
        addDetail("phone", request.getPhoneNumber());
        addDetail("email", request.getEmail());
        LocalizedTextView send = androidx.activity.e_2.f(factory, factory);
        send.setFormattedText("send_button");
        send.setOnClick(new ClickDispatcher(24, this));
        LinearWidget.LinearWidgetParams params = addBottomView(send);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.setMargins(padding, padding, padding, padding);
    }

    /** A label and its value. */
    public void addDetail(String key, String value) {
        StyledTextBuilder label = context.createLabel();
        label.setFormattedText(key);
        // Padding above a label is half the padding, so 16 gives 8 between pairs; the value below
        // has no top padding and stays close to its label.
        label.setPadding(padding, padding / 2, padding, 0);
        addViewFrom(label).width = ViewGroup.LayoutParams.MATCH_PARENT;
        StyledTextBuilder text = new StyledTextBuilder(context);
        // A null value still shows its label, with an empty line beneath it.
        text.setText(value == null ? "" : value);
        text.setPadding(padding, 0, padding, 0);
        addViewFrom(text).width = ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
