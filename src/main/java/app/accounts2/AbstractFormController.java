package app.accounts2;

import android.view.ViewGroup;

import app.account.AccountDetailsScreen;
import app.accounts.AccountScreen;
import app.accounts.ui.AccountViewModel;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.pager.PageItem;
import app.tabs.TabItem;

import com.evnorix.nedbank.roa.controllers.ListPagerController;
import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import com.evnorix.nedbanklib.views.TabStrip;
import com.evnorix.zendroid.views.ViewProvider;
import com.evnorix.zendroid.views.ZenAbstractView;

import java.util.ArrayList;
import java.util.Locale;

import ui.controllers.BaseController;

/**
 * The page of one account in the account detail: the account's card, and its history and details
 * as tabs. The page shown is refreshed when its account's page or its tab comes into view.
 */
public final class AbstractFormController extends BaseController<SessionController, SessionViewFactory> {
    private static final long serialVersionUID = -1571318880305826042L;

    /**
     * What the account's more menu offers, in the order ProductOpenListener opens them: give a
     * notice of withdrawal, the submitted notices, request a document, a proof letter,
     * e-statements, the account's settings, customise the account, statements, proof of account by
     * e-mail.
     */
    public enum ProductAction implements app.resources3.LocalizedItem {
        NOTICE_OF_WITHDRAWAL,
        SUBMITTED_NOTICES,
        DOCUMENT_REQUEST,
        PROOF_LETTER,
        ESTATEMENTS,
        SETTINGS,
        CUSTOMISE,
        STATEMENTS,
        PROOF_OF_ACCOUNT;

        /** The text of the menu entry: "account.more." and the action's name in lower case. */
        @Override
        public String toLocalizedString(app.context.ActivityContext context) {
            // Locale.ROOT keeps the key the same in every device locale. NOTICE_OF_WITHDRAWAL, for
            // example, gives "account.more.notice_of_withdrawal".
            return context.session.getString("account.more." + name().toLowerCase(Locale.ROOT));
        }

        /**
         * What the account offers: notices for a notice account, the document requests it lists,
         * statements and e-statements when it has statements, proof of account and the proof
         * letter when it allows them, and always its settings.
         */
        public static ArrayList<ProductAction> offered(Account account) {
            ArrayList<ProductAction> actions = new ArrayList<>();
            // A null notice period means no notice account; both notice entries are offered
            // together or not at all.
            if (account.getNoticePeriodDays() != null) {
                actions.add(NOTICE_OF_WITHDRAWAL);
                actions.add(SUBMITTED_NOTICES);
            }
            // getRequests must not return null here.
            if (!account.getRequests().isEmpty()) {
                actions.add(DOCUMENT_REQUEST);
            }
            boolean proof = account.supportsOperation(com.evnorix.nedbank.roa.ws.model.banking.account.AccountOperation.PROOF_OF_ACCOUNT);
            boolean statements = account.supportsOperation(com.evnorix.nedbank.roa.ws.model.banking.account.AccountOperation.STATEMENTS);
            // The proof and statement entries sit on both sides of SETTINGS and CUSTOMISE. An
            // account allowing both and having no notice period gives PROOF_LETTER, ESTATEMENTS,
            // SETTINGS, CUSTOMISE, STATEMENTS, PROOF_OF_ACCOUNT.
            if (proof) {
                actions.add(PROOF_LETTER);
            }
            if (statements) {
                actions.add(ESTATEMENTS);
            }
            // SETTINGS and CUSTOMISE are always added, so the more menu is never empty.
            actions.add(SETTINGS);
            actions.add(CUSTOMISE);
            if (statements) {
                actions.add(STATEMENTS);
            }
            if (proof) {
                actions.add(PROOF_OF_ACCOUNT);
            }
            return actions;
        }
    }

    public final Account account;

    /** The position of this account's page in the account pager. */
    public final int tabPosition;

    /** The tabs of the page. */
    public final ArrayList<PageItem> items = new ArrayList<>();

    /** The pager of the tabs. */
    public final TabPager pager;

    public final AccountScreen history;
    public final AccountDetailsScreen details;

    public AbstractFormController(SessionController session, Account account, int tabPosition, AccountPagerController accountPager) {
        super(session);
        this.account = account;
        this.tabPosition = tabPosition;
        history = new AccountScreen(session, account);
        details = new AccountDetailsScreen(session, account);
        items.add(new PageItem("history", history));
        items.add(new PageItem("details", details));
        // Both tab controllers become children of the page, so they share its lifetime.
        for (PageItem item : items) {
            children.addChild(item.controller);
        }
        // The pager is made only after items is filled, because its constructor takes that list.
        pager = new TabPager(session);
        children.addChild(pager);
        // These listeners refresh the shown tab: the first when the account pager's selected
        // position changes, the second when this page's tab changes. They register with children,
        // so no reference is kept.
        new AccountsListener(this, children, accountPager.selectedPosition, items);
        new RefreshListener(this, children, pager.selectedPosition, items);
    }

    /** The same as {@link #getContext()}. */
    public final SessionController getSession() {
        return getContext();
    }

    /** The view of the page. */
    public final ViewProvider createView(SessionViewFactory factory) {
        return new PageView(factory);
    }

    /** Opens the account's more menu: what the account offers; the one chosen opens its screen. */
    public final void openMore() {
        ui.controllers.ResultBundle<SessionController, SessionViewFactory> menu = new ui.controllers.ResultBundle<>(getSession(), ProductAction.offered(account));
        // The listener is attached to menu.result before the menu is added, so no choice is
        // missed.
        new ProductOpenListener(new ProductActionHandler(), children, menu.result);
        addObserver(menu);
    }

    /**
     * Opens the account's transact menu: the kinds of payment and transfer the account may be used
     * for (its available operations); the one chosen opens its form with this account.
     */
    public final void openTransact() {
        ui.controllers.ResultBundle<SessionController, SessionViewFactory> menu = new ui.controllers.ResultBundle<>(getSession(), transactTypes(account));
        new TransferActionListener(this, children, menu.result);
        addObserver(menu);
    }

    /**
     * What the transact menu offers for the account: payments (to a beneficiary, once, to a bank
     * beneficiary, several at once, tax) when it pays out to other accounts, a transfer from it or
     * to it, prepaid, bills, a payment to a mobile number and an international payment, each when
     * the account allows it.
     */
    static ArrayList<app.accounts.ui.TransactionType> transactTypes(Account account) {
        ArrayList<app.accounts.ui.TransactionType> types = new ArrayList<>();
        // Iterating values() makes the menu follow the order in which TransactionType declares its
        // constants.
        for (app.accounts.ui.TransactionType type : app.accounts.ui.TransactionType.values()) {
            com.evnorix.nedbank.roa.ws.model.banking.account.AccountOperation operation;
            switch (type) {
                case TRANSFER_FROM: operation = com.evnorix.nedbank.roa.ws.model.banking.account.AccountOperation.INTERNAL_TRANSFER_SOURCE; break;
                case TRANSFER_TO: operation = com.evnorix.nedbank.roa.ws.model.banking.account.AccountOperation.INTERNAL_TRANSFER_TARGET; break;
                case RALVETIA: operation = com.evnorix.nedbank.roa.ws.model.banking.account.AccountOperation.RALVETIA_SOURCE; break;
                case PAY_BILL: operation = com.evnorix.nedbank.roa.ws.model.banking.account.AccountOperation.BILLPAY_SOURCE; break;
                case MOBILE_PAYMENT: operation = com.evnorix.nedbank.roa.ws.model.banking.account.AccountOperation.PAYMENT_MOBILE_SOURCE; break;
                case INTERNATIONAL_ONCE_OFF: operation = com.evnorix.nedbank.roa.ws.model.banking.account.AccountOperation.INTERNATIONAL_PAYMENT_SOURCE; break;
                // Every other type checks DOMESTIC_PAYMENT_SOURCE, so those payment kinds are
                // offered together or not at all.
                default: operation = com.evnorix.nedbank.roa.ws.model.banking.account.AccountOperation.DOMESTIC_PAYMENT_SOURCE;
            }
            if (account.supportsOperation(operation)) {
                types.add(type);
            }
        }
        return types;
    }

    /** The handler of the account's more menu; {@link #outer} is the page of the account. */
    public final class ProductActionHandler {
        public final AbstractFormController outer = AbstractFormController.this;
    }

    /** The tabs of the page: a page for each item. */
    public final class TabPager extends ListPagerController<PageItem, ArrayList<PageItem>> {
        private static final long serialVersionUID = -6330126651826052744L;

        public TabPager(SessionController session) {
            super(session, AbstractFormController.this.items, 0);
        }

        @Override
        public final ViewProvider createPage(SessionViewFactory factory, int position) {
            // Pages are told apart by identity: the history controller gets its own view, and any
            // other item gets the details view.
            Object page = items.get(position).controller;
            return page == history ? history.createView(factory) : details.createView(factory);
        }
    }

    /** The account's card, the tab strip and the tabs. */
    public final class PageView extends ZenAbstractView<SessionViewFactory> {
        public PageView(SessionViewFactory factory) {
            super(factory, AbstractFormController.this);
            com.evnorix.zendroid.views.VerticalLayoutBuilder column = new com.evnorix.zendroid.views.VerticalLayoutBuilder(factory);
            AccountViewModel card = new AccountViewModel(factory);
            card.bind(account);
            int padding = factory.session.getDimensionPixelSize("content.padding");
            // The card's bottom margin is half the padding; 16 px, for example, gives 8 px above
            // the tab strip.
            column.addViewFrom(card).setMargins(padding, padding, padding, padding / 2);
            ArrayList<TabItem> tabs = new ArrayList<>();
            for (PageItem item : items) {
                tabs.add(new TabItem(item.titleKey));
            }
            // The strip is bound to the pager's selectedPosition, the same value RefreshListener
            // watches.
            column.addViewFrom(new TabStrip<SessionController, SessionViewFactory>(factory, pager.selectedPosition, tabs)).width = ViewGroup.LayoutParams.MATCH_PARENT;
            com.evnorix.zendroid.views.LinearWidget.LinearWidgetParams pagerParams = column.addViewFrom(pager.createView(factory));
            pagerParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Height 0 with weight 1 makes the pager fill the height left between the strip and
            // the buttons.
            pagerParams.height = 0;
            pagerParams.weight = 1;
            com.evnorix.nedbanklib.views.LocalizedTextView transact = androidx.activity.e_2.f(factory, factory);
            transact.setTitleKey("account.detail.transact");
            transact.setOnClick(v -> openTransact());
            // Transact (when the account may be used for any) and the account services, side by side.
            com.evnorix.zendroid.views.HorizontalLayout buttons = androidx.activity.e_2.g(factory, factory);
            // The same check as openTransact's menu. With no transact types, the transact button
            // is not added and the more button fills the row alone.
            if (!transactTypes(account).isEmpty()) {
                com.evnorix.zendroid.views.LinearWidget.LinearWidgetParams transactParams = buttons.addViewFrom(transact);
                transactParams.width = 0;
                transactParams.weight = 1;
                // Half the padding separates the two buttons.
                transactParams.rightMargin = padding / 2;
            }
            com.evnorix.nedbanklib.views.LocalizedTextView more = androidx.activity.e_2.f(factory, factory);
            more.setTitleKey("account.detail.more");
            more.setOnClick(v -> openMore());
            com.evnorix.zendroid.views.LinearWidget.LinearWidgetParams moreParams = buttons.addViewFrom(more);
            moreParams.width = 0;
            moreParams.weight = 1;
            column.addViewFrom(buttons).setMargins(padding, padding / 2, padding, padding);
            // The column fills the whole page.
            ViewGroup.LayoutParams params = addViewFrom(column);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }
}
