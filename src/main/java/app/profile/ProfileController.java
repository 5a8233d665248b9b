package app.profile;

import app.accounts.AccountGroupsController;
import app.config.SessionController;

/**
 * The profile's screens that reuse the banking lists.
 */
public final class ProfileController {

    /**
     * Holds nested types only and is never instantiated.
     */
    private ProfileController() {
    }

    /**
     * The account list of the profile, where the client picks accounts: unlike the banking tab it
     * opens no account on its own in split view and keeps the plain row background.
     */
    public abstract static class AccountSelection extends AccountGroupsController {
        /**
         * Abstract: a concrete account list subclasses it.
         */
        public AccountSelection(SessionController session) {
            super(session);
        }
    }
}
