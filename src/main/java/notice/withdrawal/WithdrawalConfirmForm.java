/*
 * Builds the confirmation page of a notice withdrawal from the data held by WithdrawalFlow.
 * createDetailRows lists the investment account, source account number, withdrawal type, formatted
 * amount, withdrawal date and destination. addHeader places a bold title and a message above these
 * rows. addFooterInfo adds a shaded info line for beneficiary payments only. In both places,
 * whether the destination is a beneficiary depends on whether the request's beneficiary id is
 * empty.
 */
package notice.withdrawal;

import android.text.TextUtils;
import android.view.View;

import app.analytics.AnalyticsTracker;
import app.analytics.MoneyFormatter;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.model.Notice;
import app.resources2.LocalizationManager;
import app.util.Encodings;
import com.evnorix.nedbank.roa.controllers.transfer.TransferFlowController;
import com.evnorix.nedbank.roa.ws.model.withdrawal.WithdrawalRequest;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;

import java.nio.charset.Charset;
import java.util.ArrayList;

public final class WithdrawalConfirmForm extends TransferFlowController.ConfirmView {

    public final WithdrawalFlow flow;

    public WithdrawalConfirmForm(WithdrawalFlow withdrawalFlow, SessionViewFactory sessionViewFactory) {
        this.flow = withdrawalFlow;
        withdrawalFlow.super(sessionViewFactory);
        // Opening the confirm page is reported to analytics once, when this view is built, tagged
        // with the flow's product.
        withdrawalFlow.getSession().getAnalyticsTracker().trackScreen(AnalyticsTracker.Screen.WITHDRAWAL_NOTICE_CONFIRM, withdrawalFlow.product);
    }

    @Override
    public final ArrayList createDetailRows(SessionViewFactory sessionViewFactory) {
        // One formatter from the session's localization serves both the amount row and the date
        // row.
        MoneyFormatter formatter = ((LocalizationManager) sessionViewFactory.localization).getFormatter();
        ArrayList arrayList = new ArrayList();
        WithdrawalFlow withdrawalFlow = this.flow;
        // Each row is a Notice made of a key and a display value, added in a fixed order.
        arrayList.add(new Notice("investment_account", withdrawalFlow.investmentAccount.getAccountName()));
        WithdrawalRequest withdrawalRequest = withdrawalFlow.request;
        arrayList.add(new Notice("account_number", withdrawalRequest.getSourceAccountNumber()));
        arrayList.add(new Notice("withdrawal_type", withdrawalRequest.getWithdrawalType().toLocalizedString(sessionViewFactory)));
        // The amount is formatted with the request's currency symbol.
        arrayList.add(new Notice("amount", formatter.formatCurrencyAmount(withdrawalRequest.getCurrencySymbol(), withdrawalRequest.getAmount())));
        arrayList.add(new Notice("date", formatter.formatDate(withdrawalRequest.getWithdrawalDate())));
        String beneficiaryId = withdrawalRequest.getBeneficiaryId();
        Charset charset = Encodings.DEFAULT_CHARSET;
        // TextUtils.isEmpty treats null and empty alike, so a request without a beneficiary id
        // takes the own-account branch and names the target account instead.
        if (!TextUtils.isEmpty(beneficiaryId)) {
            // For a beneficiary, the row shows the flow's beneficiaryLabel, localized for this
            // page.
            arrayList.add(new Notice("account_to", withdrawalFlow.beneficiaryLabel.toLocalizedString(sessionViewFactory)));
        } else {
            arrayList.add(new Notice("account_to", withdrawalFlow.targetAccount.getAccountName()));
        }
        return arrayList;
    }

    @Override
    public final void addFooterInfo(SessionViewFactory sessionViewFactory, VerticalLayoutBuilder verticalLayoutBuilder) {
        // This is the same beneficiary test as in createDetailRows, so the footer note appears
        // exactly when the destination row shows a beneficiary.
        String beneficiaryId = this.flow.request.getBeneficiaryId();
        Charset charset = Encodings.DEFAULT_CHARSET;
        if (!TextUtils.isEmpty(beneficiaryId)) {
            StyledTextBuilder infoLine = new StyledTextBuilder(sessionViewFactory);
            infoLine.setTextSizeByName("text_small");
            infoLine.setFormattedText("info_line");
            infoLine.setTextColorByName("textPrimary");
            infoLine.setBackgroundColorByName("light_gray");
            int i = this.contentPadding;
            // The note is padded by contentPadding on all four sides.
            infoLine.view.setPadding(i, i, i, i);
            // A width of -1 stretches the note across the layout.
            verticalLayoutBuilder.addViewFrom(infoLine).width = -1;
        }
    }

    @Override
    public final void addHeader(SessionViewFactory sessionViewFactory, VerticalLayoutBuilder verticalLayoutBuilder) {
        // The title and message are grouped in their own vertical layout, which is then added to
        // the page as one block.
        VerticalLayoutBuilder verticalLayoutBuilder2 = new VerticalLayoutBuilder(sessionViewFactory);
        // The title's strings and styles are looked up under the title scope, and the message's
        // under label.
        StyledTextBuilder titleView = new StyledTextBuilder((SessionViewFactory) sessionViewFactory.scope("title"));
        titleView.setTypefaceByName("bold");
        titleView.setTextSizeByName("text_large");
        titleView.setFormattedText("head_info");
        verticalLayoutBuilder2.addViewFrom(titleView).width = -1;
        StyledTextBuilder messageView = new StyledTextBuilder((SessionViewFactory) sessionViewFactory.scope("label"));
        messageView.setFormattedText("message", new String[0]);
        View view = messageView.view;
        int i = this.contentPadding;
        // Only top and bottom padding is set, so the message lines up with the title at the sides.
        view.setPadding(0, i, 0, i);
        verticalLayoutBuilder2.addViewFrom(messageView).width = -1;
        verticalLayoutBuilder.addViewFrom(verticalLayoutBuilder2).width = -1;
    }
}
