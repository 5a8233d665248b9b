package app.accounts2;

import app.banking.account.AccountUpdateRequest;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.observable.BooleanValue;

import com.evnorix.nedbank.roa.ws.model.banking.account.Account;

import ui.controllers.BaseController;

/**
 * Whether an account is one of the client's favourites: a toggle sends the other choice to the
 * bank, and {@link FavouriteToggleListener} turns {@link #favourite} once the bank has it.
 */
public final class AccountFavouriteController extends BaseController<SessionController, SessionViewFactory> {
    private static final long serialVersionUID = 4410815672398840154L;

    public final Account account;

    /** On while the account is a favourite. */
    public final BooleanValue favourite;

    public AccountFavouriteController(SessionController session, Account account) {
        super(session);
        this.account = account;
        // getFavorite may be null; only TRUE counts as a favourite, so null starts the toggle off.
        favourite = new BooleanValue(Boolean.TRUE.equals(account.getFavorite()));
    }

    /** The same as {@link #getContext()}. */
    public final SessionController getSession() {
        return getContext();
    }

    /** Asks the bank to make the account a favourite, or no longer one. */
    public final void toggle() {
        AccountUpdateRequest request = new AccountUpdateRequest(account.getAccountNumber(), null);
        // This asks for the opposite of the current state. favourite itself is not changed here;
        // only the listener turns it once the bank has answered.
        request.setFavourite(!Boolean.TRUE.equals(favourite.getValue()));
        // The listener is owned by children.
        new FavouriteToggleListener(this, children, getContext().primaryCookieStore.execute(request));
    }
}
