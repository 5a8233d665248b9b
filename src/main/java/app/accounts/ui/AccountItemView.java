/*
 * Builds one account row: a top line and, below it, a line with two balance columns. The top line
 * holds a progress widget, the name and formatted number, a missing-account label and an icon. The
 * constructor creates every child but hides the details, the balances and the missing label, so a
 * new row shows only the progress widget and the icon. bind then hides the progress widget and
 * shows one of two things: the missing label, or the filled-in details and balances. Numbers and
 * amounts are formatted through the session's formatter.
 */
package app.accounts.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import com.evnorix.zendroid.views.HorizontalLayout;
import com.evnorix.zendroid.views.ImageWidget;
import com.evnorix.zendroid.views.LayoutBuilder;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.ProgressWidget;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;

import java.math.BigDecimal;

import app.analytics.MoneyFormatter;
import graphics.Drawables;
import app.config.SessionViewFactory;
import app.resources2.LocalizationManager;
import app.resources2.IconUtils;

public final class AccountItemView extends VerticalLayoutBuilder {

    public final StyledTextBuilder missingAccount;
    public final ProgressWidget accountInfo;
    public final StyledTextBuilder availableAmount;
    public final StyledTextBuilder currentBalance;
    public final StyledTextBuilder availableBalance;
    public final StyledTextBuilder currentAmount;
    public final ImageWidget icon;
    public final HorizontalLayout balances;
    public final StyledTextBuilder nameView;

    public final StyledTextBuilder numberView;


    public final VerticalLayoutBuilder details;


    public AccountItemView(SessionViewFactory factory) {

        super(factory);
        setBackgroundByName("account_button");
        // The content padding is read once and reused for the outer padding, the top gap of the
        // balance line and the right margin of the missing label.
        int padding = context.session.getDimensionPixelSize("content.padding");
        setPadding(padding);

        HorizontalLayout top = new HorizontalLayout(context);


        details = new VerticalLayoutBuilder(factory);
        // Hidden until bind receives a non-null account.
        details.view.setVisibility(View.GONE);
        nameView = this.context.withPath("name").createLabel();
        details.addViewFrom(nameView);
        numberView = this.context.withPath("number").createLabel();
        details.addViewFrom(numberView);

        accountInfo = this.context.createProgress();

        // Each weighted child gets width 0 and weight 1, so whichever of them is visible takes the
        // width the icon leaves over; gone children take no space in a linear layout.
        LinearWidget.Params topLeft = (LinearWidget.Params) top.addViewFrom(accountInfo);
        topLeft.width = 0;
        topLeft.weight = 1;
        LinearWidget.Params topCenter = (LinearWidget.Params) top.addViewFrom(details);
        topCenter.width = 0;
        topCenter.weight = 1;

        // Starts hidden; only bind with a null account shows it.
        missingAccount = (StyledTextBuilder) this.context.createLabel().setFormattedText("account_missing");

        missingAccount.view.setVisibility(View.GONE);

        LinearWidget.Params accountMissingParam = (LinearWidget.Params) top.addViewFrom(missingAccount);
        accountMissingParam.width = 0;
        accountMissingParam.weight = 1;
        // The right margin keeps the missing-account text apart from the icon that follows it.
        accountMissingParam.rightMargin = padding;

        icon = new ImageWidget(context);
        icon.setImageName("ic_icoaccount");
        top.addViewFrom(icon);

        balances = new HorizontalLayout(context);
        balances.setTopPadding(padding);
        // Hidden until bind receives a non-null account.
        balances.view.setVisibility(View.GONE);

        LayoutBuilder leftBalance = new VerticalLayoutBuilder(context);
        LayoutBuilder rightBalance = new VerticalLayoutBuilder(context);

        availableBalance = this.context.withPath("avail_balance").createLabel();
        leftBalance.addViewFrom(availableBalance);
        // The header under the available amount starts as "available"; bind overwrites it with the
        // account's balance type when an available balance exists.
        availableAmount = (StyledTextBuilder) this.context.withPath("header").createLabel().setFormattedText("available");
        leftBalance.addViewFrom(availableAmount);
        currentBalance = this.context.withPath("current_balance").createLabel();
        rightBalance.addViewFrom(currentBalance);
        currentAmount = (StyledTextBuilder) this.context.withPath("header").createLabel().setFormattedText("current");
        rightBalance.addViewFrom(currentAmount);


        // Zero width with equal weights of 0.5 splits the balance line into two halves, available
        // on the left and current on the right.
        LinearWidget.Params leftParams = (LinearWidget.Params) balances.addViewFrom(leftBalance);
        leftParams.width = 0;

        leftParams.weight = 0.5f;

        LinearWidget.Params rightParams = (LinearWidget.Params) balances.addViewFrom(rightBalance);
        rightParams.width = 0;

        rightParams.weight = 0.5f;

        ((LinearWidget.Params) addViewFrom(top)).width = LinearLayout.LayoutParams.MATCH_PARENT;
        ((LinearWidget.Params) addViewFrom(balances)).width = LinearLayout.LayoutParams.MATCH_PARENT;
    }

    public final void bind(Account account) {

        // The progress widget is hidden on every call, so bind ends the loading state whether or
        // not an account arrived.
        accountInfo.setVisibility(View.GONE);

        // without an account only the missing-account label is shown
        if (account == null) {
            missingAccount.setVisibility(View.VISIBLE);
            return;
        }

        // Details and balances become visible only on this path; the null path above returns
        // first.
        details.setVisibility(View.VISIBLE);
        balances.setVisibility(View.VISIBLE);

        nameView.setText(account.getAccountName());

        // The account number goes through the session formatter rather than being shown as stored.
        MoneyFormatter formatter = (MoneyFormatter) context.session.getFormatter();
        String maskedNumber = formatter.formatAccountNumber(account.getAccountNumber());
        numberView.setText(maskedNumber);

        // Without an available balance the amount shows a localized "not available" string, and
        // the header under it is not changed.
        if (account.getAvailableBalance() != null) {
            BigDecimal amount = account.getAvailableBalance();
            MoneyFormatter moneyFormatter = ((LocalizationManager) ((SessionViewFactory) context).session).getFormatter();
            availableBalance.setSpannable(moneyFormatter.formatCurrencyAmount(account.getCurrencySymbol(), amount));
            availableAmount.setFormattedText(account.getBalanceType());
        } else {
            availableBalance.setText(context.withSession(null).session.getString("accounts.amount.not_available"));
        }

        // mutate() gives this row its own drawable state, so tinting it green does not recolour
        // other users of the same icon resource.
        Drawable resource = context.session.getDrawable(IconUtils.accountIconName(account.getAccountGroup())).mutate();
        Drawables.Tint.apply(resource, context.session.getColor("green"));
        icon.setImageDrawable(resource);

        // The right column shows only when a current or outstanding balance exists and its label
        // differs from the balance type. For example, type "Available" with label "Current" shows
        // both columns, while equal texts hide the right one. getBalanceType() is dereferenced
        // here, so it must be non-null whenever such a balance exists.
        BigDecimal amount = account.getCurrentOrOutstandingBalance();
        if (amount != null && !account.getBalanceType().equals(account.getBalanceLabel())) {
            MoneyFormatter moneyFormatter = ((LocalizationManager) ((SessionViewFactory) context).session).getFormatter();
            currentBalance.setSpannable(moneyFormatter.formatCurrencyAmount(account.getCurrencySymbol(), account.getCurrentOrOutstandingBalance()));
            currentAmount.setFormattedText(account.getBalanceLabel());
            currentBalance.setVisibility(View.VISIBLE);
            currentAmount.setVisibility(View.VISIBLE);
        } else {
            currentBalance.setVisibility(View.GONE);
            currentAmount.setVisibility(View.GONE);
        }
    }
}
