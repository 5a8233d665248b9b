/*
 * Account picker for dormancy reactivation. A ListController built over the given AccountList
 * supplies an AccountListAdapter, whose rows show each account's name and formatted number with an
 * arrow icon. The screen's view places a description above a loader created from that controller,
 * and the loader takes the remaining height. Binding a row attaches a RowClickListener that
 * carries the adapter, the code 3 and that row's account.
 */
package dormancy;

import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.config.SessionController;
import app.config.SessionViewFactory;
import app.context.ActivityContext;
import app.analytics.AnalyticsTracker;
import app.analytics.MoneyFormatter;
import app.resources2.LocalizationManager;
import app.observable.PersistentValue;
import com.evnorix.nedbank.roa.controllers.AsyncListController;
import com.evnorix.nedbank.roa.controllers.ListController;
import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.RowClickListener;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.views.ItemListAdapter;
import com.evnorix.nedbank.roa.views.ListPanel;
import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import com.evnorix.nedbank.roa.ws.model.banking.account.AccountList;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.HorizontalLayout;
import com.evnorix.zendroid.views.ImageWidget;
import com.evnorix.zendroid.views.LayoutBuilder;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.Selectable;
import com.evnorix.zendroid.views.TextBuilder;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;
import com.evnorix.zendroid.views.ViewProvider;
import com.evnorix.zendroid.views.ZenRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;

public final class DormancySelectAccountScreen extends SimpleController implements ProductSource {
    /**
     * Also the data given to the list controller below.
     */
    public final AccountList accounts;
    public final ListController<Account> accountAdapter;

    public DormancySelectAccountScreen(SessionController controller, AccountList accounts) {
        super(controller);
        this.accounts = accounts;
        // An anonymous subclass only to supply the adapter; the panel's context is cast to
        // SessionViewFactory so rows are built from it.
        this.accountAdapter = new ListController<Account>(getContext(), accounts) {

            @Override
            public final ZenRecyclerView.ZenAdapter createAdapter(ListPanel listPanel, PersistentValue accountList) {
                SessionViewFactory factory = (SessionViewFactory) listPanel.context;
                return new AccountListAdapter(factory, accountList);
            }
        };
        // Adds the list controller to this screen's children; the view later asks this same
        // controller for its loader.
        this.children.addChild(this.accountAdapter);
    }

    @Override
    public final AnalyticsTracker.Screen getEventType() {
        return AnalyticsTracker.Screen.DORMANCY_SELECT_ACCOUNT;
    }

    @Override
    public final Selectable createView(ActivityContext activityContext) {
        SessionViewFactory factory = (SessionViewFactory) activityContext;
        // Text keys such as description are set against the factory scoped to
        // dormancy_uplifment.list.
        return new DormancySelectAccountView((SessionViewFactory) factory.child("dormancy_uplifment.list"));
    }

    /**
     * Same stage value as DormancyConfirmScreen.
     */
    @Override
    public final int getStage() {
        return 5;
    }

    /**
     * Row view for one account: a padded background row holding a name-over-number text column and
     * a trailing arrow. onBindViewHolder fills the two text fields.
     */
    public final class AccountItemView extends HorizontalLayout {
        public final TextBuilder nameView;
        public final TextBuilder numberView;

        public AccountItemView(SessionViewFactory factory) {
            super(factory.child("account"));

            int padding = this.context.resources.getDimension("content.padding");

            int verticalPadding = this.context.resources.getDimension("list_item_view_vertical_padding");

            HorizontalLayout mainRow = new HorizontalLayout(factory);
            mainRow.setBackground("list_item_background");
            // Left spacing is zero because the row's left margin, set just below, already supplies
            // content.padding on that side.
            mainRow.setSpacing(0, verticalPadding, padding, verticalPadding);
            LinearWidget.LayoutParams mainRowLP = (LinearWidget.LayoutParams) add(mainRow);
            mainRowLP.leftMargin = padding;
            mainRowLP.setGravity(Gravity.CENTER_VERTICAL);
            mainRowLP.width = -1;

            VerticalLayoutBuilder textView = new VerticalLayoutBuilder(factory);

            // Both text views take child contexts of this row's context, which is scoped under
            // account, rather than of the outer factory.
            this.nameView = new TextBuilder(this.context.child("name"));
            textView.add(this.nameView);

            TextBuilder number = new TextBuilder(this.context.child("number"));
            number.setTextSizeByName("text_small");
            number.setTextColor("textHint");
            this.numberView = number;
            textView.add(this.numberView);

            LinearLayout.LayoutParams textLP = (LinearWidget.LayoutParams) mainRow.add(textView);
            // Width 0 with weight 1 gives the text column all the width left after the arrow icon
            // and its margin.
            textLP.width = 0;
            textLP.weight = 1.0F;

            ActivityContext context2 = this.context;
            ImageWidget icon = new ImageWidget(context2);
            icon.setImage("ic_iconext");
            LinearWidget.LayoutParams arrowLP = (LinearWidget.LayoutParams) mainRow.add(icon);
            arrowLP.leftMargin = padding;
            arrowLP.setGravity(Gravity.CENTER_VERTICAL);
        }
    }

    public final class AccountListAdapter extends ItemListAdapter {
        /** The screen of the list, which a tapped row's confirmation goes on from. */
        public final DormancySelectAccountScreen screen = DormancySelectAccountScreen.this;

        public AccountListAdapter(SessionViewFactory host, PersistentValue<ArrayList<Account>> items) {
            super(host, items);
        }

        /**
         * Only AccountItemView holders are filled; any other view is left as it is.
         */
        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ViewProvider viewProvider = ((ItemListAdapter.ItemViewHolder) holder).view;
            if (viewProvider instanceof DormancySelectAccountScreen.AccountItemView) {
                AccountItemView view = (AccountItemView) viewProvider;
                // The item at this position is cast to Account, so the list must hold only Account
                // objects.
                Account account = (Account) getItem(position);
                String str = account.getAccountName();
                view.nameView.setText(str);
                MoneyFormatter moneyFormatter = (MoneyFormatter) view.context.resources.getFormatter();
                str = account.getAccountNumber();
                str = moneyFormatter.formatAccountNumber(str);
                view.numberView.setText(str);
                // Set on every bind, since a recycled row must point at the account it now shows,
                // not the one it showed before.
                view.setClickAction(new RowClickListener(this, 3, account));
            }
        }

        /**
         * Each call builds a new row from the adapter's host factory; binding happens later in
         * onBindViewHolder.
         */
        @Override
        public final ViewProvider createItemConfig() {
            SessionViewFactory factory = (SessionViewFactory) this.host;
            return new DormancySelectAccountScreen.AccountItemView(factory);
        }
    }

    public final class DormancySelectAccountView extends NavigationHeaderView<Serializable> {

        public DormancySelectAccountView(SessionViewFactory factory) {
            super(factory, DormancySelectAccountScreen.this);
            setScrollable(true);
            int padding = ((LocalizationManager) factory.resources).getDimension("content.padding");

            VerticalLayoutBuilder pane = new VerticalLayoutBuilder(factory);

            // Tablets get a transparent pane, other devices a white one.
            pane.setBackgroundColor(DormancySelectAccountScreen.this.getContext().isTablet() ? "transparent" : "white");

            StyledTextBuilder description = new StyledTextBuilder(factory);
            description.setTextKey("description", new String[0]);
            description.setBackground("list_item_background");
            description.setGravity(Gravity.CENTER_HORIZONTAL);
            // Top and bottom padding are doubled, for example 32 each when content.padding is 16.
            description.view.setPadding(padding, padding * 2, padding, padding * 2);

            LinearWidget.LayoutParams descriptionLP = (LinearWidget.LayoutParams) pane.add(description);
            descriptionLP.setMargins(padding, 0, padding, 0);
            descriptionLP.setGravity(Gravity.CENTER_HORIZONTAL);

            AsyncListController.ListLoader items = accountAdapter.createLoader(factory);
            LinearLayout.LayoutParams layoutParams = (LinearWidget.LayoutParams) pane.add(items);
            layoutParams.width = -1;
            // Height 0 with weight 1 lets the list take whatever height the description leaves in
            // the pane.
            layoutParams.height = 0;
            layoutParams.weight = 1.0F;

            // The pane itself fills the header view's body, -1 being MATCH_PARENT.
            LinearLayout.LayoutParams currentParams = appendFill(pane);
            currentParams.width = -1;
            currentParams.height = -1;

            // Recorded once for each view built by createView.
            DormancySelectAccountScreen.this.getContext().getAnalytics().trackScreen(AnalyticsTracker.Screen.DORMANCY_SELECT_ACCOUNT, DormancySelectAccountScreen.this.trackingData);
        }
    }
}
