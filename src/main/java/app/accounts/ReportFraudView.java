/*
 * Builds the fraud report form: a bold title, a detail list with the transaction's account number,
 * date, amount and description, a comment field of at least five lines bound to the controller's
 * commentField, and a confirm button at the bottom. Values come from the controller's
 * ReportFraudRequest and are formatted with the session's formatter and locale. Spacing throughout
 * comes from the content.padding dimension, and the REPORT_FRAUD screen is tracked once everything
 * is appended.
 */
package app.accounts;

import android.view.Gravity;
import android.text.SpannableString;
import android.widget.EditText;

import app.analytics.AnalyticsTracker;
import app.analytics.MoneyFormatter;
import app.config.SessionViewFactory;
import app.model.Notice;
import com.evnorix.nedbank.roa.controllers.BaseScreenController;
import com.evnorix.nedbank.roa.views.FormTextField;
import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.nedbanklib.views.LocalizedTextView;
import inputfields.EditInputField;
import ui.details.DetailList;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

public final class ReportFraudView
extends NavigationHeaderView<Serializable> {
    public final ReportFraudController controller;

    public ReportFraudView(ReportFraudController reportFraudController, SessionViewFactory sessionViewFactory, BaseScreenController baseScreenController) {
        super(sessionViewFactory, baseScreenController);
        this.controller = reportFraudController;
        this.toolbar.setBackEnabled(true);
        // One padding value drives the title, detail list, comment input and button margins, so
        // changing content.padding moves them all together.
        int padding = this.context.localization.getDimension("content.padding");
        // The localization's formatter must be a MoneyFormatter, or the cast throws.
        MoneyFormatter moneyFormatter = (MoneyFormatter)this.context.localization.getFormatter();
        Notice accountNumberNotice = new Notice(this.context.localization.getText("account_number"), this.controller.account.getAccountNumber());
        accountNumberNotice.visible = true;
        // The date is formatted with the session's locale.
        Notice dateNotice = new Notice(this.context.localization.getText("date"), moneyFormatter.formatDate(this.controller.account.getDate(), this.controller.getSession().getLocale()));
        dateNotice.visible = true;
        BigDecimal amount = this.controller.account.getAmount();
        // The amount is formatted with the request's own currency symbol.
        SpannableString formattedAmount = moneyFormatter.formatCurrencyAmount(this.controller.account.getCurrencySymbol(), amount);
        Notice amountNotice = new Notice(this.context.localization.getText("amount"), formattedAmount);
        amountNotice.visible = true;
        Notice descriptionNotice = new Notice(this.context.localization.getText("description"), this.controller.account.getDescription());
        // Only the description notice is marked dismissible; the other three are just made
        // visible.
        descriptionNotice.dismissible = true;
        descriptionNotice.visible = true;
        // This order sets the display order: account number, date, amount, description.
        List<Notice> notices = Arrays.asList(accountNumberNotice, dateNotice, amountNotice, descriptionNotice);
        SessionViewFactory titleFactory = this.context;
        StyledTextBuilder titleLabel = androidx.fragment.app.m.g(titleFactory, titleFactory);
        titleLabel.setTextKey("suspicious_transaction", new String[0]);
        titleLabel.setFontStyle("bold");
        // The title has no bottom spacing and the detail list below has no top spacing, so the
        // list sits directly under the title.
        titleLabel.setSpacing(padding, padding, padding, 0);
        this.append(titleLabel);
        DetailList detailList = new DetailList(this.context);
        detailList.setSpacing(padding, 0, padding, padding);
        detailList.populate(notices);
        this.append(detailList);
        FormTextField commentInput = new FormTextField(this.context, "add_comment");
        commentInput.setHint("add_comment_hint");
        // Binding ties the typed text to the request's comment property, including the
        // 500-character limit set in the controller.
        commentInput.bind(this.controller.commentField);
        EditInputField editInputField = commentInput.input;
        editInputField.view.setMinLines(5);
        // Gravity.TOP
        editInputField.setGravity(Gravity.TOP);
        commentInput.view.setPadding(padding, padding, padding, padding);
        this.append(commentInput);
        SessionViewFactory buttonFactory = this.context;
        LocalizedTextView confirmButton = androidx.activity.e_2.f(buttonFactory, buttonFactory);
        confirmButton.setLocalizedFormat("confirm_button");
        confirmButton.setClickAction(new com.google.android.material.search.a_2(9, this));
        // appendBottom returns layout params, and all four margins are set to the padding.
        this.appendBottom(confirmButton).setMargins(padding, padding, padding, padding);
        // Tracking runs last, after all children are appended.
        this.controller.getSession().getAnalyticsTracker().trackScreen(AnalyticsTracker.Screen.REPORT_FRAUD, this.controller.flowId);
    }
}
