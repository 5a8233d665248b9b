package app.account;

import android.view.Gravity;

import app.accounts2.AccountRenameController;
import app.analytics.AnalyticsTracker;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.observable.PersistentValue;

import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.HorizontalLayout;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.Selectable;

import java.io.Serializable;

import ui.controllers.ChildControllers;

/**
 * Customise the account (the more menu's "Customise"): the name the client gave it, with a row
 * that opens {@link AccountRenameController}; the name shown follows a rename.
 */
public final class CustomiseAccountController extends SimpleController implements ProductSource {
    private static final long serialVersionUID = 2975530431718339917L;

    public final Account account;

    /** The account's name as shown. */
    public final PersistentValue<String> accountName = new PersistentValue<>();

    public CustomiseAccountController(SessionController session, Account account) {
        super(session);
        this.account = account;
        // The shown name starts from the account as it is when this screen is made; after that,
        // only the rename result below changes it.
        accountName.setValue(account.getAccountName());
    }

    @Override
    public final AnalyticsTracker.Screen getEventType() {
        return AnalyticsTracker.Screen.ACCOUNT_DETAIL_MORE;
    }

    @Override
    public final Selectable createView(SessionViewFactory factory) {
        return new CustomiseView(factory.withPath("account.customise"));
    }

    /** Opens the rename screen; once it has renamed the account, the new name is shown. */
    public final void rename() {
        AccountRenameController rename = new AccountRenameController(getContext(), account);
        // Heard through the rename screen's own children: it clears the stack (stage 2), which
        // stops this screen; once it has closed, this screen shows again with the new name.
        rename.startForResult(new navigation.ResultCallback<Serializable>() {
            private static final long serialVersionUID = -3118950712404862641L;

            @Override
            public final void onResult(Serializable result) {
                getContext().getHandler().goBack();
                // The result itself is not used. The name is read again from the same Account
                // object that was handed to the rename screen.
                accountName.setValue(account.getAccountName());
                resume();
            }
        });
    }

    public final class CustomiseView extends NavigationHeaderView<Serializable> {
        public CustomiseView(SessionViewFactory factory) {
            super(factory, CustomiseAccountController.this);
            // The title belongs to the controller, and its text is read under this view's path,
            // "account.customise".
            CustomiseAccountController.this.title.setValue(factory.session.getString("title"));
            int spacing = getSpacing();
            StyledTextBuilder label = new StyledTextBuilder(factory);
            label.setFormattedText("account_name");
            addRow(label).setMargins(spacing, spacing, spacing, 0);
            HorizontalLayout row = new HorizontalLayout(factory);
            StyledTextBuilder name = new StyledTextBuilder(factory);
            // The shown text follows accountName, so setting that value after a rename updates
            // this row without building the view again.
            name.bindText(accountName);
            LinearWidget.LinearWidgetParams nameParams = row.addViewFrom(name);
            // A width of 0 with a weight of 1 gives the name all the room the "rename" text
            // leaves, so a long name cannot push the action off the row.
            nameParams.width = 0;
            nameParams.weight = 1;
            nameParams.setGravity(Gravity.CENTER_VERTICAL);
            StyledTextBuilder action = new StyledTextBuilder(factory);
            action.setFormattedText("rename");
            row.addViewFrom(action).setGravity(Gravity.CENTER_VERTICAL);
            // The whole row takes the tap, not only the "rename" text.
            row.setOnClick(v -> rename());
            addRow(row).setMargins(spacing, spacing, spacing, spacing);
        }
    }
}
