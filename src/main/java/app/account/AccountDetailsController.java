/*
 * Builds the view of an account's details for an AccountDetailsScreen: a scrolling column with a
 * row list, a card list and, for an account that can pay others, a button to its payment batches.
 * Two value callbacks watch the screen's details and cards values and redraw only their own part
 * each time a non-null value arrives. The rows come from the details response, except the account
 * number, which comes from the screen's account. Each redraw clears its part first, so a later
 * load replaces what is shown rather than adding to it.
 */
package app.account;

import android.view.ViewGroup;

import app.analytics.MoneyFormatter;
import app.banking.account.AccountDetailResponse;
import app.config.SessionViewFactory;
import app.model.Notice;
import app.observable.EventValue;

import com.evnorix.nedbank.roa.ws.model.banking.account.GenericDetail;
import com.evnorix.nedbank.roa.ws.model.card.CardDetails;
import com.evnorix.nedbank.roa.ws.model.card.CardList;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;
import com.evnorix.zendroid.views.ZenAbstractView;
import com.evnorix.zendroid.views.ZenScrollView;

import java.math.BigDecimal;
import java.util.ArrayList;

import ui.details.DetailList;

/**
 * The view of an account's details ({@link #detailsScreen}): a row for each detail, then the
 * account's cards.
 */
public final class AccountDetailsController extends ZenAbstractView<SessionViewFactory> {
    public final AccountDetailsScreen detailsScreen;
    public final DetailList rows;
    public final VerticalLayoutBuilder cardList;

    public AccountDetailsController(AccountDetailsScreen detailsScreen, SessionViewFactory factory) {
        super(factory, detailsScreen);
        this.detailsScreen = detailsScreen;
        // Read once and shared by the row list, the card list and the batches button's margins.
        int padding = factory.session.getDimensionPixelSize("content.padding");
        ZenScrollView scroll = new ZenScrollView(factory);
        VerticalLayoutBuilder column = new VerticalLayoutBuilder(factory);
        rows = new DetailList(factory);
        rows.setPadding(padding);
        column.addViewFrom(rows).width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The card list is built on the "cards" path, the same path showCards uses for its title
        // and card labels.
        cardList = new VerticalLayoutBuilder(factory.withPath("cards"));
        cardList.setPadding(padding);
        column.addViewFrom(cardList).width = ViewGroup.LayoutParams.MATCH_PARENT;
        // An account that pays others also lists the batches of payments made from it at once.
        if (detailsScreen.account.supportsOperation(com.evnorix.nedbank.roa.ws.model.banking.account.AccountOperation.DOMESTIC_PAYMENT_SOURCE)) {
            com.evnorix.nedbanklib.views.LocalizedTextView batches = androidx.activity.e_2.f(factory, factory);
            batches.setFormattedText("multiple_payments");
            // Each tap builds a new batches controller for this screen's session and account and
            // navigates to it.
            batches.setOnClick(v -> {
                app.accounts.MultiplePaymentBatchesController list = new app.accounts.MultiplePaymentBatchesController(detailsScreen.getContext(), detailsScreen.account);
                list.navigate(list, 0);
            });
            column.addViewFrom(batches).setMargins(padding, 0, padding, padding);
        }
        // The column scrolls as one piece inside the scroll view, which in turn fills this view in
        // both directions.
        scroll.addScrollContent(column.view).width = ViewGroup.LayoutParams.MATCH_PARENT;
        ViewGroup.LayoutParams params = addViewFrom(scroll);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // A null value means nothing has loaded yet; it is skipped, so the rows already shown stay
        // in place.
        binding.new ValueCallback<AccountDetailResponse>(detailsScreen.details) {
            @Override
            public void onChanged(EventValue<AccountDetailResponse> value) {
                if (value.getValue() != null) {
                    showDetails(value.getValue());
                }
            }
        };
        binding.new ValueCallback<CardList>(detailsScreen.cards) {
            @Override
            public void onChanged(EventValue<CardList> value) {
                if (value.getValue() != null) {
                    showCards(value.getValue());
                }
            }
        };
    }

    /**
     * Rows go in a fixed order: account number, type, branch code, then up to four amounts, then
     * each of the gateway's generic details in the order they arrive.
     */
    private void showDetails(AccountDetailResponse details) {
        MoneyFormatter formatter = (MoneyFormatter) context.session.getFormatter();
        String currency = detailsScreen.account.getCurrencySymbol();
        ArrayList<Notice> notices = new ArrayList<>();
        notices.add(new Notice(context.session.getString("account_number"), detailsScreen.account.getAccountNumber()));
        notices.add(new Notice(context.session.getString("account_type"), details.getAccountType()));
        notices.add(new Notice(context.session.getString("branch_code"), details.getBranchCode()));
        // An amount is formatted with the account's currency symbol; a null amount adds no row, so
        // an account with no overdraft limit shows three amount rows instead of four.
        addAmount(notices, formatter, "available_balance", currency, details.getAvailableBalance());
        addAmount(notices, formatter, "current_balance", currency, details.getCurrentBalance());
        addAmount(notices, formatter, "on_hold", currency, details.getOnHold());
        addAmount(notices, formatter, "overdraft_limit", currency, details.getOverdraftLimit());
        if (details.getGenericDetailsList() != null) {
            for (GenericDetail detail : details.getGenericDetailsList()) {
                notices.add(new Notice(detail.toLocalizedString(context), detail.getStringValue()));
            }
        }
        // Every notice is made visible before the list is filled.
        for (Notice notice : notices) {
            notice.visible = true;
        }
        // Clearing first makes a reload replace the rows instead of appending a second set.
        rows.clearViews();
        rows.populate(notices);
    }

    private void addAmount(ArrayList<Notice> notices, MoneyFormatter formatter, String key, String currency, BigDecimal amount) {
        if (amount != null) {
            notices.add(new Notice(context.session.getString(key), formatter.formatCurrencyAmount(currency, amount)));
        }
    }

    /**
     * The title reads "none" for an empty list and "title" otherwise; an empty list gets no card
     * lines.
     */
    private void showCards(CardList cards) {
        cardList.clearViews();
        StyledTextBuilder title = context.withPath("cards").createLabel();
        title.setKey(cards.isEmpty() ? "none" : "title");
        cardList.addViewFrom(title);
        for (CardDetails card : cards) {
            StyledTextBuilder line = context.withPath("cards").createLabel();
            line.setText(card.getDescription() + "\n" + card.getCardNumber());
            // Each card after the title has a top margin of half the content padding, e.g. 16
            // pixels when the padding is 32.
            cardList.addViewFrom(line).setMargins(0, context.session.getDimensionPixelSize("content.padding") / 2, 0, 0);
        }
    }
}
