/*
 * Lays out the multi-beneficiary chooser dialog: a centred description, the list screen's binder
 * filling the remaining space, and a continue button in the footer. The button's enabled state
 * follows the list screen's beneficiaryCount through CountPositiveTransformer, so the user can
 * continue only once the count is above zero. The footer width depends on whether the session is
 * on a tablet. The title comes from the localized "title" string, and the screen view is logged as
 * CHOOSE_BENEFICIARY.
 */
package app.beneficiaries;

import android.view.Gravity;
import android.widget.LinearLayout;

import com.evnorix.nedbank.roa.controllers.DialogController;
import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.Beneficiary;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.ZenButton;
import com.evnorix.zendroid.views.ZenView;
import com.evnorix.zendroid.views.LinearWidget;

import java.io.Serializable;
import java.util.ArrayList;

import app.analytics.AnalyticsTracker;
import app.config.SessionViewFactory;
import app.resources2.LocalizationManager;
import ui.controllers.ControllerResult;

public final class BeneficiaryChooserScreen extends DialogController<ControllerResult<ArrayList<Beneficiary>>>.DialogScreen {
    public final BeneficiaryPage page;

    public BeneficiaryChooserScreen(BeneficiaryPage beneficiaryPage, SessionViewFactory sessionViewFactory) {
        beneficiaryPage.super(sessionViewFactory);
        this.page = beneficiaryPage;
        // Stretches the scroll content to the viewport height, so the list below, with height -1,
        // can fill the space under the description.
        contentLayout.setFillViewport(true);
        StyledTextBuilder description = androidx.fragment.app.m.g(this.context, this.context);
        // Text is looked up by the key "screen_description" with no format arguments.
        description.setText("screen_description", new String[0]);
        description.setTextStyle("text_small");
        // The same default spacing pads all four sides of the description.
        int padding = defaultSpacing();
        description.view.setPadding(padding, padding, padding, padding);
        description.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams descriptionParams = addContentView(description);
        // Only the width is set to MATCH_PARENT, so the description keeps the height given to it
        // by addContentView.
        descriptionParams.width = -1;
        // The list takes both dimensions as MATCH_PARENT and fills whatever space the description
        // leaves.
        LinearLayout.LayoutParams listParams = addContentView(this.page.listScreen.new BeneficiaryCountBinder(this.context));
        listParams.width = -1;
        listParams.height = -1;
        ZenButton continueButton = androidx.activity.e_2.f(this.context, this.context);
        int buttonPadding = defaultSpacing();
        continueButton.view.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);
        continueButton.setFormattedText("continue");
        // The button is enabled only while the count is non-null and above zero; an unset count
        // keeps it disabled.
        continueButton.bindEnabled(new CountPositiveTransformer(this.page, this.page.listScreen.beneficiaryCount));
        LinearWidget.LayoutParams footerParams = addFooterView(((ZenView) continueButton).setOnClick(new com.google.android.material.search.a_2(18, this)));
        int margin = defaultSpacing();
        footerParams.setMargins(margin, margin, margin, margin);
        // On a tablet the footer is half the shorter screen side, so 1600 by 2560 gives 800;
        // elsewhere it spans the full width (-1).
        if (this.page.getSession().isTablet()) {
            footerParams.width = Math.min(this.screenWidth, this.screenHeight) / 2;
        } else {
            footerParams.width = -1;
        }
        footerParams.setGravity(Gravity.CENTER);
        this.page.getSession().getAnalytics().trackScreen(AnalyticsTracker.Screen.CHOOSE_BENEFICIARY, this.page.screenTag);
    }

    @Override
    public final void updateTitle() {
        // Sets the page title from the localization key "title".
        this.page.setTitle(this.context.localization.getString("title"));
    }

    @Override
    public final Serializable getEmptyResult() {
        return ControllerResult.empty();
    }
}
