package app.account;

import app.banking.account.AccountDetailResponse;
import app.cards.ws.CardsByAccountRequest;
import app.cards.ws.CardsResponse;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.observable.PersistentValue;

import com.evnorix.nedbank.roa.controllers.Refreshable;
import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import com.evnorix.nedbank.roa.ws.model.card.CardList;
import com.evnorix.zendroid.views.ViewProvider;

import ui.controllers.BaseController;
import ui.controllers.ChildControllers;

/**
 * The details of an account, a tab of the account detail: its type, branch, balances, what is on
 * hold, its overdraft limit and the gateway's other details, and the cards of the account.
 */
public final class AccountDetailsScreen extends BaseController<SessionController, SessionViewFactory> implements Refreshable {
    private static final long serialVersionUID = -8317502364491730685L;

    public final Account account;

    /** The account's details, once loaded. */
    public final PersistentValue<AccountDetailResponse> details = new PersistentValue<>();

    /** The cards of the account, once loaded. */
    public final PersistentValue<CardList> cards = new PersistentValue<>();

    /**
     * The id is made once per screen and sent with both the details and the cards requests. A
     * refresh reuses the same id.
     */
    public final String requestId = java.util.UUID.randomUUID().toString();

    public AccountDetailsScreen(SessionController session, Account account) {
        super(session);
        this.account = account;
        // Loading starts when the screen is made, before any view exists.
        load();
    }

    /** Loads the details, and the cards when the account has any. */
    public final void load() {
        new DetailsObserver(children);
    }

    @Override
    public final void refresh() {
        load();
    }

    /** The view of the tab. */
    public final ViewProvider createView(SessionViewFactory factory) {
        return new AccountDetailsController(this, factory.withPath("account.details"));
    }

    /** Keeps the details, then loads the cards of an account that has some. */
    public final class DetailsObserver extends ChildControllers.LoadObserver<AccountDetailResponse> {
        public DetailsObserver(ChildControllers children) {
            children.super(getContext().primaryCookieStore.getBankingDetails(account.getAccountNumber(), requestId));
        }

        @Override
        public final void onSuccess(AccountDetailResponse response) {
            // Read once: refresh() loads again through a new observer.
            complete();
            details.setValue(response);
            // A null or false flag counts as no cards. An empty list is set then, so the view
            // shows "none" and does not wait.
            if (Boolean.TRUE.equals(response.isCardListAvailable())) {
                new CardsObserver(children);
            } else {
                cards.setValue(new CardList());
            }
        }
    }

    /** Keeps the cards of the account. */
    public final class CardsObserver extends ChildControllers.LoadObserver<CardsResponse> {
        public CardsObserver(ChildControllers children) {
            children.super(getContext().primaryCookieStore.execute(new CardsByAccountRequest(account.getAccountNumber(), requestId)));
        }

        @Override
        public final void onSuccess(CardsResponse response) {
            // A missing card list is shown as an empty one.
            cards.setValue(response.getCards() == null ? new CardList() : response.getCards());
        }
    }
}
