/*
 * Success screen shown after a transfer. configureModules invalidates six cache groups of the
 * primary store, among them banking, accounts, transactions and beneficiaries, and then navigates
 * to this controller. The session view comes from createSelectable, which by default returns a
 * TransferMenuItem page scoped to "transfer". Going back finishes with TRUE.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.nedbank.roa.controllers.SuccessController;
import com.evnorix.zendroid.views.Selectable;
import app.service.BankingRequests;
import app.config.SessionController;
import app.config.SessionViewFactory;
import com.evnorix.zendroid.views.ViewProvider;

public class TransferMenuController extends SuccessController
{
    protected TransferMenuController()
    {
        super();
    }

    public TransferMenuController(SessionController session)
    {
        super(session);
    }

    /** The page of the screen; subclasses with another page override this. */
    public Selectable<SessionViewFactory> createSelectable(SessionViewFactory factory)
    {
        return createPage(factory);
    }

    @Override
    public ViewProvider<SessionViewFactory> createSessionView(SessionViewFactory factory)
    {
        // The cast needs createSelectable, including any override, to return an object that is
        // also a ViewProvider; otherwise a ClassCastException is thrown.
        return (ViewProvider<SessionViewFactory>) createSelectable(factory);
    }

    public Selectable<SessionViewFactory> createPage(SessionViewFactory factory)
    {
        return new TransferMenuItem(factory);
    }

    @Override
    public void goBack()
    {
        finish(Boolean.TRUE);
    }

    /** Drops the cached data the transfer changed, then shows the screen. */
    public final void configureModules()
    {
        // The caches are invalidated before navigate runs, so anything loaded after the screen
        // appears is fetched anew instead of being taken from these groups.
        getContext().primaryCookieStore.invalidate(BankingRequests.CacheGroup.BANKING,
                          BankingRequests.CacheGroup.ACCOUNTS,
                          BankingRequests.CacheGroup.TRANSACTIONS,
                          BankingRequests.CacheGroup.RECURRING,
                          BankingRequests.CacheGroup.BENEFICIARIES,
                          BankingRequests.CacheGroup.DASHBOARD);

        navigate(this, 0);
    }

    public class TransferMenuItem extends SuccessController.SuccessPage
    {
        public TransferMenuItem(final SessionViewFactory factory)
        {
            // The factory is narrowed to the "transfer" scope, so the headline and description
            // keys below resolve within that scope.
            super((SessionViewFactory) factory.scope("transfer"));
        }

        @Override
        public final String getMessageKey()
        {
            return "description";
        }

        @Override
        public final String getTitleKey()
        {
            return "headline";
        }
    }
}
