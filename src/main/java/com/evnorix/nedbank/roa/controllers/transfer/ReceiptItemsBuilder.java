/*
 * Builds the confirmation content for a prepaid purchase made through VoucherTransferController.
 * fillContent lays out a bold disclaimer title, the disclaimer text and a highlighted disclaimer
 * line in a nested vertical group, then appends the note. buildDetailItems turns the controller's
 * source account, target, provider, product, description and amount into an ordered list of Notice
 * rows. Constructing the builder also records a screen view using the controller's title and
 * screen id.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import android.text.SpannableString;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.analytics.MoneyFormatter;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.PrepaidAccount;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.Provider;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.Product;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.LayoutBuilder;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;
import app.config.SessionViewFactory;
import app.context.ActivityContext;
import app.model.Notice;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import payment.request.PrepaidPaymentRequest;
import payment.request.ValidatableRequest;
import app.resources2.LocalizationManager;

public final class ReceiptItemsBuilder extends RecurringTransfer<PrepaidPaymentRequest>.Builder {
    public final VoucherTransferController outer;

    public ReceiptItemsBuilder(VoucherTransferController controller, SessionViewFactory context) {
        this.outer = controller;
        controller.super(context);
        // Tracking runs in the constructor, so each new builder records one screen view.
        controller.getContext().getAnalyticsTracker().trackScreen(controller.getTitle(), controller.screenId);
    }

    @Override
    public final void fillContent(SessionViewFactory session, VerticalLayoutBuilder builder) {
        // The three disclaimer lines go into their own vertical group so that the group as a
        // whole, rather than each line, receives the outer spacing.
        LayoutBuilder<ActivityContext, LinearLayoutCompat, LinearWidget.LinearWidgetParams, VerticalLayoutBuilder> group = new VerticalLayoutBuilder(session);
        SessionViewFactory viewFactory = this.context;
        StyledTextBuilder textView = androidx.fragment.app.m.g(viewFactory, viewFactory);
        textView.setTextKey("disclaimer_title", new String[0]);
        textView.setStyle("bold");
        // A width of -1 is Android's MATCH_PARENT, so each line spans the full width of the group.
        group.addViewFrom(textView).width = -1;
        StyledTextBuilder textView2 = androidx.fragment.app.m.g(viewFactory, viewFactory);
        textView2.setTextKey("disclaimer_text", new String[0]);
        LinearWidget.LinearWidgetParams textParams = group.addViewFrom(textView2);
        int spacing = getSpacing();
        // Only the middle text gets top and bottom margins, which separate it from the title above
        // and the highlighted line below.
        textParams.setMargins(0, spacing, 0, spacing);
        textParams.width = -1;
        StyledTextBuilder textView3 = androidx.fragment.app.m.g(viewFactory, viewFactory);
        textView3.setTextKey("disclaimer_text_highlighted", new String[0]);
        group.addViewFrom(textView3).width = -1;
        LinearWidget.LinearWidgetParams groupParams = builder.addViewFrom(group);
        int groupSpacing = getSpacing();
        // A fresh spacing value is applied above and below the whole group inside the outer
        // builder.
        groupParams.setMargins(0, groupSpacing, 0, groupSpacing);
        groupParams.width = -1;
        // The note is added after the group, so it appears below the disclaimer.
        addNote(session, builder);
    }

    @Override
    public final ArrayList<Notice> buildDetailItems(SessionViewFactory context) {
        ArrayList<Notice> items = new ArrayList<>();
        VoucherTransferController outer = this.outer;
        String displayName = outer.source.getAccountName();
        items.add(new Notice("account", displayName));
        ValidatableRequest request = outer.request;
        // phoneMode decides which target rows follow the account row. Phone mode adds a single
        // phone_number row. Otherwise meter_name and meter_number are taken from the selected
        // meter, which must then be non-null.
        if (outer.phoneMode) {
            String phoneNumber = ((PrepaidPaymentRequest) request).getPhoneNumber();
            Collections.addAll(items, new Notice[]{new Notice("phone_number", phoneNumber)});
        } else {
            Notice[] noticeArr = new Notice[2];
            PrepaidAccount meter = outer.meter;
            noticeArr[0] = new Notice("meter_name", meter.getName());
            noticeArr[1] = new Notice("meter_number", meter.getNumber());
            Collections.addAll(items, noticeArr);
        }
        Notice[] noticeArr2 = new Notice[4];
        Provider provider = outer.provider;
        // A missing provider or product yields an empty string rather than dropping the row, so
        // the four trailing rows are always present.
        String providerName = provider != null ? provider.toLocalizedString(context) : "";
        noticeArr2[0] = new Notice("provider", providerName);
        Product product = outer.product;
        String productName = product != null ? product.toLocalizedString(context) : "";
        noticeArr2[1] = new Notice("product", productName);
        String descriptionMine = ((PrepaidPaymentRequest) request).getDescriptionMe();
        Notice notice3 = new Notice("description", descriptionMine);
        // Only the description row is marked dismissible.
        notice3.dismissible = true;
        noticeArr2[2] = notice3;
        MoneyFormatter formatter = ((LocalizationManager) context.resources).getFormatter();
        BigDecimal sum = ((PrepaidPaymentRequest) request).getAmount();
        // The amount is formatted with the source account's currency symbol, not with a symbol
        // taken from the request.
        SpannableString amount = formatter.formatCurrencyAmount(outer.source.getCurrencySymbol(), sum);
        noticeArr2[3] = new Notice("amount", amount);
        Collections.addAll(items, noticeArr2);
        // The list holds 6 rows in phone mode (account, phone number, provider, product,
        // description, amount) and 7 in meter mode.
        return items;
    }
}
