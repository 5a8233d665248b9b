/*
 * Shows step 4 of an international payment: a read-only screen listing the chosen BOP group and
 * category of the payment request, followed by a next button. Step4View builds the screen from the
 * child factory under "international_payment.form.step4" and reports it to analytics when
 * constructed. Pressing next writes a PaymentReason built from the selected BOP subcategory into
 * the request. It then hands the request to PaymentConfirmController.validate, whose callback
 * opens an InternationalConfirmController with the same request, account and transfer.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.analytics.AnalyticsTracker;
import app.analytics.AnalyticsTracker.Screen;
import com.evnorix.nedbank.roa.controllers.BaseScreenController;
import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import com.evnorix.nedbank.roa.ws.model.transfer.BopSubcategory;
import com.evnorix.nedbank.roa.ws.model.transfer.PaymentReason;
import com.evnorix.nedbanklib.views.LocalizedTextView;
import com.evnorix.zendroid.views.Selectable;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;
import app.context.ActivityContext;
import app.resources.PrefixedResources;
import app.model.AccountTransfer;
import payment.request.InternationalPaymentRequest;
import app.config.SessionController;
import app.config.SessionViewFactory;

/**
 * Controller for step 4 of the international payment, which shows the payment reason.
 */
public final class InternationalPaymentStep4Controller extends BaseScreenController implements ProductSource {
    /**
     * The request is shared and changed here: next() sets its payment reason before validation.
     */
    public final InternationalPaymentRequest request;
    public final Account account;
    public final AccountTransfer transfer;

    /**
     * The request must already carry a BOP group and a BOP category, because the view reads both
     * on construction and throws NullPointerException if either is null.
     */
    public InternationalPaymentStep4Controller(SessionController sessionController, InternationalPaymentRequest data, Account account, AccountTransfer data2) {
        super(sessionController);
        request = data;
        this.account = account;
        transfer = data2;
    }

    @Override
    public final Selectable createView(ActivityContext context) {
        SessionViewFactory viewFactory = (SessionViewFactory) context;
        return new Step4View(viewFactory.getChild("international_payment.form.step4"));
    }

    @Override
    public final int getStage() {
        return 5;
    }

    /**
     * The step's next action: the payment reason is rebuilt from the chosen BOP subcategory, then
     * the payment is validated; the confirmation follows.
     */
    public final void next() {
        // Throws NullPointerException if no BOP category is selected or if the category has no BOP
        // group.
        BopSubcategory selectedBop = request.getInternationalBopCategory();
        // The reason is rebuilt on every press, so a changed selection replaces any earlier
        // reason.
        request.setPaymentReason(new PaymentReason(selectedBop.getCode(), selectedBop.getBopGroup().getCode()));
        // The response given to the callback is not used; the confirm screen gets this step's own
        // request, account and transfer.
        PaymentConfirmController.validate(this, request, response -> {
            InternationalConfirmController confirm = new InternationalConfirmController((SessionController) getContext(), request, account, transfer);
            confirm.navigate(confirm, 0);
        });
    }

    @Override
    public final Screen getEventType() {
        return Screen.INTERNATIONAL_PAYMENT_STEP4;
    }

    public final class Step4View extends NavigationHeaderView<Boolean> {

        public Step4View(SessionViewFactory viewFactory) {
            super(viewFactory, InternationalPaymentStep4Controller.this);
            setDismissable(true);

            PrefixedResources localization = viewFactory.localization;
            // This single padding value drives the layout padding, the text margins and the button
            // margins.
            int padding = localization.getDimension("content.padding");

            VerticalLayoutBuilder layout = new VerticalLayoutBuilder(viewFactory);
            layout.setPadding(padding,padding,padding,padding);
            LinearLayout.LayoutParams layoutParams = addViewFrom(layout);
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

            /* Reason header description */
            LocalizedTextView headerText = new LocalizedTextView(viewFactory);
            headerText.setFormattedText("payment_reason_description", new String[0]);
            layout.addViewFrom(headerText).width = ViewGroup.LayoutParams.MATCH_PARENT;

            // Only the group label uses the "label" child factory; the other texts use the step's
            // own factory.
            SessionViewFactory labelViewFactory = viewFactory.getChild("label");
            /* International Bop Group description */
            LocalizedTextView bopGroupText = new LocalizedTextView(labelViewFactory);
            String bopGroupLabel = factory.localization.getString("payment_reason_category");
            // The label and the group title are joined with no separator, so any space must be
            // part of the localized string.
            bopGroupText.setText(bopGroupLabel + request.getInternationalBopGroup().getTitle());
            LinearLayout.LayoutParams bopGroupTextParams = layout.addViewFrom(bopGroupText);
            bopGroupTextParams.topMargin = padding;
            bopGroupTextParams.width = FrameLayout.LayoutParams.MATCH_PARENT;

            /* International Bop Category description */
            LocalizedTextView bopCategoryText = new LocalizedTextView(viewFactory);
            String bopCategoryName = request.getInternationalBopCategory().getDescription();
            bopCategoryText.setText(bopCategoryName);
            LinearLayout.LayoutParams bopCategoryTextParams = layout.addViewFrom(bopCategoryText);
            bopCategoryTextParams.topMargin = padding;
            bopCategoryTextParams.width = FrameLayout.LayoutParams.MATCH_PARENT;

            /* confirmation description */
            LocalizedTextView confirmdesctext = new LocalizedTextView(viewFactory);
            confirmdesctext.setFormattedText("confirm_reason_description", new String[0]);
            confirmdesctext.applyTypeface("bold");
            confirmdesctext.applyTypeface("light_gray");
            // Icon padding is half the content padding using integer division, e.g. 16 gives 8 and
            // 15 gives 7.
            confirmdesctext.setIconPadding(padding / 2);
            confirmdesctext.setPadding(padding, padding, padding, padding);
            LinearLayout.LayoutParams confirmDescriptionParams = layout.addViewFrom(confirmdesctext);
            confirmDescriptionParams.topMargin = padding;
            confirmDescriptionParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

            LocalizedTextView nextButton = androidx.activity.e_2.f(viewFactory, viewFactory);
            nextButton.setLocalizedFormat("button_next");
            // Each click calls next() again, which rebuilds the reason and validates anew.
            nextButton.setOnClickListener(view -> next());
            // The button is added to this view, after the padded layout rather than inside it,
            // with margins on all four sides.
            addViewFrom(nextButton).setMargins(padding, padding, padding, padding);

            // Tracking runs when the view is built, so each createView call records one screen
            // view.
            InternationalPaymentStep4Controller.this.getSession().getAnalyticsTracker().trackScreen(AnalyticsTracker.Screen.INTERNATIONAL_PAYMENT_STEP4, InternationalPaymentStep4Controller.this.screenName);
        }
    }
}
