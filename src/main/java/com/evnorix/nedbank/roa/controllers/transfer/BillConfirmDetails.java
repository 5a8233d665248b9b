/*
 * Builds the confirmation screen for a bill payment. It records a BILLS_CONFIRM screen view when
 * created and lists the payment's details as key/value rows read from the owning
 * BillPaymentController. It also lays out a disclaimer card with a title, body text and
 * highlighted text. addContent adds the card to root and only then calls addDetailsContent, so the
 * card comes before the detail rows.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import java.util.ArrayList;
import java.util.Collections;

public final class BillConfirmDetails extends ConfirmController<payments.BillPayment>.ConfirmScreen {
  public BillConfirmDetails(BillPaymentController owner, appcore.AppContext wrapper) {
    owner.super(wrapper);
    // Keeps the typed controller so the row builder can read the bill, the account, the prepaid
    // provider and product, and the immediate flag.
    this.parent = owner;
    // Tracking runs in the constructor, so each new screen instance logs one view tagged with the
    // controller's uuid.
    owner.getAppController().getScreenTracker().trackScreen(
            support.ScreenTracker.Screen.BILLS_CONFIRM,
            owner.uuid);
  }

  @Override
  public final ArrayList<formmodel.DetailRow> createDetailRows(appcore.AppContext p_roots) {
    ArrayList<formmodel.DetailRow> result = new ArrayList<>();
    // Only the description row is flagged localized; the other rows keep the default flag.
    formmodel.DetailRow description = new formmodel.DetailRow("description", parent.transfer.getDescriptionMe());
    description.localized = true;
    // A missing provider gives an empty string, so the row still appears. The product row has a
    // value only when a prepaid product exists and immediatePayment is true; otherwise it is
    // empty. The amount is formatted with the debit account's currency symbol.
    Collections.addAll(result,
            new formmodel.DetailRow("account", parent.account.getAccountName()),
            new formmodel.DetailRow("bill_beneficiary_name", parent.bill.getName()),
            new formmodel.DetailRow("bill_beneficiary_reference_number", parent.bill.getExternalReference()),
            new formmodel.DetailRow("provider", parent.prepaidProvider != null ? parent.prepaidProvider.toLocalizedString(
                    p_roots) : ""),
            new formmodel.DetailRow("product", (parent.prepaidProduct != null && parent.immediatePayment) ? parent.prepaidProduct.toLocalizedString(
                    p_roots) : ""),
            description,
            new formmodel.DetailRow("amount", ((appres.AppResources) p_roots.resources).getFormatter().format(
                    parent.account.getCurrencySymbol(),
                    parent.transfer.getAmount()))
    );
    return result;
  }

  @Override
  public final void addContent(appcore.AppContext parent, com.evnorix.zendroid.views.LinearLayoutComponent root) {
    com.evnorix.zendroid.views.ContainerComponent<viewcontext.ViewContext,
            LinearLayoutCompat,
            com.evnorix.zendroid.views.LinearComponent.LayoutParams,
            com.evnorix.zendroid.views.LinearLayoutComponent> disclaimerCard = new com.evnorix.zendroid.views.LinearLayoutComponent(parent);
    appcore.AppContext context = (appcore.AppContext) this.context;
    com.evnorix.nedbanklib.views.LabelComponent disclaimerTitle = androidx.fragment.app.m.g(context, context);
    disclaimerTitle.setTextKey("disclaimer_title");
    disclaimerTitle.setFont("bold");
    // Each label in the card is stretched to the card's full width.
    disclaimerCard.addChild(disclaimerTitle).width = ViewGroup.LayoutParams.MATCH_PARENT;
    com.evnorix.nedbanklib.views.LabelComponent disclaimerText = androidx.fragment.app.m.g(context, context);
    disclaimerText.setTextKey("disclaimer_text");
    com.evnorix.zendroid.views.LinearComponent.LayoutParams title = disclaimerCard.addChild(disclaimerText);
    // The body text gets top and bottom margins of one spacing unit, separating it from the title
    // above and the highlighted text below.
    int titleSpacing = getSpacing();
    title.setMargins(0, titleSpacing, 0, titleSpacing);
    title.width = ViewGroup.LayoutParams.MATCH_PARENT;
    com.evnorix.nedbanklib.views.LabelComponent disclaimerHighlighted = androidx.fragment.app.m.g(context, context);
    disclaimerHighlighted.setTextKey("disclaimer_text_highlighted");
    disclaimerCard.addChild(disclaimerHighlighted).width = ViewGroup.LayoutParams.MATCH_PARENT;
    com.evnorix.zendroid.views.LinearComponent.LayoutParams card = (com.evnorix.zendroid.views.LinearComponent.LayoutParams) root.addChild(disclaimerCard);
    // The card itself gets the same spacing above and below within root.
    int cardSpacing = getSpacing();
    card.setMargins(0, cardSpacing, 0, cardSpacing);
    card.width = ViewGroup.LayoutParams.MATCH_PARENT;
    // Called last, so the detail rows are added after the disclaimer card.
    addDetailsContent(parent, root);
  }

  public final BillPaymentController parent;
}
