/*
 * Routes clicks from many different form and screen layouts through one listener: the integer
 * action id picks which layout type the stored target is cast to and what the click does. Most
 * branches follow one of three patterns. One opens a child selection controller and creates an
 * observer, tied to the owner's children, that receives the selection's result. Another commits
 * the owner's forms and, only if validation passes, executes a request through the session's
 * request runner and hands the returned result holder to an observer. The third shows a new screen
 * or finishes the current one with a Boolean. The target must match the type its action id
 * expects, or the cast in onClick throws ClassCastException.
 */
package com.evnorix.nedbank.roa.controllers.form;

import android.view.View;
import app.config.SessionController;

import com.evnorix.nedbank.roa.controllers.MainController;
import com.evnorix.nedbank.roa.controllers.SelectionController;
import com.evnorix.nedbank.roa.controllers.transfer.AccountTransferController;
import com.evnorix.nedbank.roa.controllers.transfer.AccountTransferControllerLayout;
import com.evnorix.nedbank.roa.controllers.transfer.BeneficiaryListController;
import com.evnorix.nedbank.roa.controllers.transfer.PrepaidProductObserver;
import com.evnorix.nedbank.roa.controllers.transfer.PrepaidPurchaseController;
import com.evnorix.nedbank.roa.controllers.transfer.TransferFormController;
import com.evnorix.nedbank.roa.ws.model.FormOption;
import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import com.evnorix.nedbank.roa.ws.model.card.Country;
import com.evnorix.nedbank.roa.ws.model.loans.LoanInformation;
import com.evnorix.nedbank.roa.ws.model.more.feedback.FeedbackTopic;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.Product;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.Provider;
import com.evnorix.nedbank.roa.ws.model.transfer.Beneficiary;
import com.evnorix.nedbank.roa.ws.model.transfer.BeneficiaryCategory;
import com.evnorix.nedbank.roa.ws.msg.more.ralvetia.meters.MeterLookupRequest;
import com.evnorix.zendroid.views.LayoutBuilder;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import amount.AmountController;
import app.service.RequestRunner;
import app.controller.BaseController;
import app.ScreenContext;
import cards.CardController;
import cards.CardLayout;
import cards.CardObserver;
import cards.CardOptionController;
import cards.CardOptionLayout;
import cards.CardOptionObserver;
import cards.TravelController;
import cards.TravelLayout;
import cards.TravelObserver;
import cards.TravelScreen;
import ui.controllers.ChildControllers;
import ui.controllers.ResultController;
import control.Selection;
import core.BaseContext;
import core.SessionState;
import devices.DeviceRegistration;
import validation.ValidationException;
import hardware.DeviceInfo;
import info.InfoScreen;
import loanoffer.LoanOfferController;
import loanoffer.LoanRequestObserver;
import com.evnorix.nedbank.roa.ws.model.loans.LoanRequest;
import localization.Strings;
import meters.MeterConfirmController;
import meters.MeterController;
import meters.MeterControllerLayout;
import meters.MeterEntryScreen;
import meters.MeterResultObserver;
import meters.MeterSearchCallback;
import meters.MeterSearchController;
import app.observable.ObservableValue;
import app.observable.PersistentValue;
import payments.PaymentDetails;
import preferences.PreferenceController;
import preferences.PreferenceLayout;
import preferences.PreferenceListController;
import preferences.PreferenceSelectedCallback;
import preferences.PreferenceSubmitController;
import preferences.PreferenceSubmitObserver;
import providers.ProviderController;
import providers.ProviderListController;
import providers.ProviderObserver;
import app.cache.ResultHolder;
import requests.PinChangeRequest;
import screens.Screen;
import security.ConfirmController;
import security.DeviceController;
import security.DeviceObserver;
import security.PinChangeController;
import security.PinController;
import security.PinObserver;
import security.PinResetController;
import security.PinResetObserver;
import settings.Preference;
import start.StartController;
import support.ContactController;
import support.FeedbackController;
import support.FeedbackLayout;
import support.FeedbackTypeObserver;
import support.SupportMenuController;
import travel.TravelNotice;
import voucherdata.Voucher;
import vouchers.RedeemObserver;
import vouchers.VoucherController;
import vouchers.VoucherLayoutItem;
import vouchers.VoucherRedeemController;
import vouchers.VoucherScreen;

/**
 * Both fields are final, so a listener always runs the same branch against the same layout for its
 * whole life.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick; any value without its own case, negatives included, falls to
     * the default branch, which expects an account transfer layout.
     */
    public final int actionId;
    public final LayoutBuilder target;

    public ActionClickListener(LayoutBuilder target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    // The action id tells which layout the listener is attached to and what the click does there.
    @Override
    public final void onClick(View view) {
        int action = actionId;
        // Never assigned below, so it only serves as the null fallback in case 0 when no
        // beneficiary is chosen yet.
        Beneficiary beneficiary = null;
        LayoutBuilder source = target;
        // Each case reaches the owning controller through the layout it is cast to, and ends with
        // return, so no case falls through to the next.
        switch (action) {
            case 0:
                {
                    // Beneficiary picker: the list is seeded with the chosen beneficiary's version
                    // for the user's country code, or with null if none is chosen, and is filtered
                    // by the selected category.
                    BeneficiaryFormController controller = ((BeneficiaryFormController.Layout) source).this$0;
                    BeneficiaryCategory category = controller.categoryField.selected.getValue();
                    ObservableValue selectedBeneficiary = controller.beneficiary;
                    Beneficiary countryBeneficiary = selectedBeneficiary.getValue() != null
                            ? ((Beneficiary) selectedBeneficiary.getValue())
                            .forCountry(controller.getContext().getUser().getCountryCode()) : beneficiary;
                    BaseController context = controller.getContext();
                    ResultController listController = new BeneficiaryListController(context, countryBeneficiary, category);
                    ChildControllers children = controller.children;
                    PersistentValue result = listController.result;
                    // The observer is not stored here; its constructor ties it to the controller's
                    // children and to the list's result, and it is built before the list is
                    // opened.
                    new BeneficiaryObserver(controller, children, result, category);
                    controller.open(listController);
                    return;
                }
            case 1:
                {
                    PersonalDetailsFormController controller = ((PersonalDetailsFormController.Layout) source).this$0;
                    BaseController context = controller.getContext();
                    BeneficiaryCategory category = controller.categoryField.selected.getValue();
                    // Same list as case 0, but never seeded with a beneficiary; only the selected
                    // category filters it.
                    ResultController listController = new BeneficiaryListController(context, null, category);
                    ChildControllers children = controller.children;
                    PersistentValue result = listController.result;
                    new PersonalDetailsObserver(controller, children, result);
                    controller.open(listController);
                    return;
                }
            case 2:
                {
                    ContactMethodController controller = ((ContactMethodLayout) source).owner;
                    // The three contact methods are offered in this fixed order, NONE first, then
                    // copied into an ArrayList, which unlike the Arrays.asList view can be
                    // resized.
                    List list = Arrays.asList(new ContactMethodController.ContactMethod[]{
                            ContactMethodController.ContactMethod.NONE,
                            ContactMethodController.ContactMethod.EMAIL,
                            ContactMethodController.ContactMethod.PHONE});
                    ArrayList methods = new ArrayList<>(list);
                    BaseController context = controller.getContext();
                    ResultController listController = new ContactMethodListController(controller, context, methods);
                    ChildControllers children = controller.children;
                    PersistentValue result = listController.result;
                    new ContactMethodObserver(controller, children, result);
                    controller.open(listController);
                    return;
                }
            case 3:
                {
                    FormScreenController controller = ((FormScreenController.Holder) source).this$0;
                    // Offers every FormOption constant, in declaration order, for the option
                    // field.
                    controller.showOptions(controller.optionField, Arrays.asList(FormOption.values()));
                    return;
                }
            case 4:
                {
                    StartController.Layout layout = (StartController.Layout) source;
                    BaseController context = (BaseController) layout.this$0.getContext();
                    // Opens the info screen, using the start layout's owner only to get the
                    // context.
                    Screen screen = new InfoScreen(context);
                    screen.show(screen, 0);
                    return;
                }
            case 5:
                {
                    LoanOfferController controller = ((LoanOfferController.Layout) source).this$0;
                    LoanInformation loan = controller.loan;
                    // Analytics is tracked before validation, so the click is counted even when
                    // the loan fails validation and nothing is sent.
                    controller.getContext().getAnalytics().track(controller.getScreenName(), null, null);
                    SessionState state = ((BaseController) controller.getContext()).sessionState.getValue();
                    String productCode = controller.productCode;
                    // The request starts with only the product code; the loan is added after
                    // validation passes and the contact details only when logged in.
                    LoanRequest request = new LoanRequest(productCode);
                    try {
                        // A validation failure shows the error and ends the click; nothing is
                        // sent or stored.
                        controller.validateLoan(loan);
                    } catch (ValidationException e) {
                        controller.showError(e);
                        return;
                    }
                    request.addLoanRequested(loan);
                    // Logged in: the user's phone and email are copied in and the request is sent
                    // at once. Logged out: nothing is sent; the request is stored on the root
                    // controller as pending and the login screen is shown.
                    if (state.isLoggedIn()) {
                        request.setPhoneNumber(controller.getContext().getUser().getPhoneNumber());
                        request.setEmail(controller.getContext().getUser().getEmail());
                        ChildControllers children = controller.children;
                        ResultHolder call = ((SessionController) controller.getContext()).primaryCookieStore.execute(request);
                        new LoanRequestObserver(controller, children, call, request);
                    } else {
                        ((MainController) controller.getContext().getRootController()).pendingLoanRequest = request;
                        ((MainController) controller.getContext().getRootController()).showLogin(true);
                    }
                    return;
                }
            case 6:
                ((SupportMenuController.Layout) source).this$0.close();
                return;
            case 7:
                {
                    FeedbackController controller = ((FeedbackLayout) source).owner;
                    BaseController context = controller.getContext();
                    // Offers every FeedbackTopic, in declaration order, with the topic now in the
                    // type field preselected.
                    List list = Arrays.asList(FeedbackTopic.values());
                    ArrayList types = new ArrayList<>(list);
                    SelectionController selection = new SelectionController<>(context, types);
                    selection.selected = (FeedbackTopic) controller.typeField.selected.getValue();
                    ChildControllers children = controller.children;
                    PersistentValue result = selection.result;
                    new FeedbackTypeObserver(controller, children, result);
                    controller.open(selection);
                    return;
                }
            case 8:
                ((BaseController) ((ContactController.Layout) source).owner.getContext()).openContacts();
                return;
            case 9:
                {
                    PreferenceController controller = ((PreferenceLayout) source).owner;
                    BaseController context = controller.getContext();
                    List list = Arrays.asList(Preference.values());
                    ArrayList preferences = new ArrayList<>(list);
                    // Unlike the other pickers, this one reports back through a callback passed to
                    // openForResult, not through an observer on the selection's result.
                    SelectionController selection = new PreferenceListController(controller, context, preferences);
                    selection.selected = (Preference) controller.preferenceField.selected.getValue();
                    controller.openForResult(selection, new PreferenceSelectedCallback(controller));
                    return;
                }
            case 10:
                {
                    PreferenceSubmitController controller = ((PreferenceSubmitController.Layout) source).this$0;
                    ChildControllers children = controller.children;
                    // Sends the controller's prepared request with no form commit or validation
                    // step in this branch.
                    ResultHolder call = ((SessionController) controller.getContext()).primaryCookieStore.execute(controller.request);
                    new PreferenceSubmitObserver(controller, children, call);
                    return;
                }
            case 11:
                {
                    ProviderController controller = ((ProviderController.Layout) source).this$0;
                    BaseController context = controller.getContext();
                    ArrayList providers = controller.providers.getValue();
                    ProviderListController listController = new ProviderListController(controller, context, providers);
                    // The provider now in the provider field is preselected in the list built from
                    // the controller's provider list.
                    listController.selected = (Provider) controller.providerField.selected.getValue();
                    ChildControllers children = controller.children;
                    PersistentValue<Selection<Provider>> result = listController.result;
                    new ProviderObserver(controller, children, result);
                    controller.open(listController);
                    return;
                }
            case 12:
                ((AmountController.Layout) source).this$0.amount.setValue(BigDecimal.ONE);
                return;
            case 13:
                {
                    MeterController controller = ((MeterControllerLayout) source).owner;
                    BaseController context = controller.getContext();
                    // The meter entry screen is opened with a null second argument, and its result
                    // is routed back to the meter controller by the observer.
                    MeterEntryScreen screen = new MeterEntryScreen(context, null);
                    ChildControllers children = controller.children;
                    PersistentValue<Serializable> result = screen.result;
                    new MeterResultObserver(controller, children, result);
                    screen.show(screen, 0);
                    return;
                }
            case 14:
                ((MeterConfirmController.Layout) source).this$0.finish(Boolean.FALSE);
                return;
            case 15:
                {
                    MeterSearchController.Layout layout = (MeterSearchController.Layout) source;
                    MeterSearchController controller = layout.owner;
                    BaseController context = controller.getContext();
                    MeterLookupRequest request = controller.request;
                    // Starts a transfer form with the controller's lookup request; the callback is
                    // given the layout, not the controller.
                    new TransferFormController(context, null, request).start(new MeterSearchCallback(layout));
                    return;
                }
            case 16:
                ((MeterEntryScreen.Layout) source).this$0.finish(Boolean.FALSE);
                return;
            case 17:
                {
                    // A voucher list item: the enclosing layout and its controller supply the
                    // context and the current voucher shown in the new screen.
                    VoucherLayoutItem item = (VoucherLayoutItem) source;
                    VoucherController.Layout layout = item.this$1;
                    BaseController context = (BaseController) layout.this$0.getContext();
                    Voucher voucher = layout.this$0.voucher.getValue();
                    Screen screen = new VoucherScreen(context, voucher);
                    screen.show(screen, 0);
                    return;
                }
            case 18:
                {
                    VoucherRedeemController controller = ((VoucherRedeemController.Layout) source).this$0;
                    try {
                        // commit throws ValidationException on invalid input, so the request is
                        // executed only after it returns; otherwise the error is shown and nothing
                        // is sent.
                        controller.form.commit();
                        ChildControllers children = controller.children;
                        ResultHolder call = ((SessionController) controller.getContext()).primaryCookieStore.execute(controller.request);
                        new RedeemObserver(controller, children, call);
                    } catch (ValidationException e) {
                        controller.showError(e);
                    }
                    return;
                }
            case 19:
                {
                    PinController controller = ((PinController.Layout) source).this$0;
                    try {
                        // Same commit-then-send order as case 18: a failed commit shows the error,
                        // and no request or observer is created.
                        controller.form.commit();
                        ChildControllers children = controller.children;
                        ResultHolder call = ((SessionController) controller.getContext()).primaryCookieStore.execute(controller.request);
                        new PinObserver(controller, children, call);
                    } catch (ValidationException e) {
                        controller.showError(e);
                    }
                    return;
                }
            case 20:
                {
                    PinChangeController.Layout layout = (PinChangeController.Layout) source;
                    PinChangeController controller = layout.this$0;
                    // Shows the PIN dialog for the confirm field with two localized strings looked
                    // up by key from the layout's context.
                    PinField confirmField = controller.confirmField;
                    BaseContext context = (ScreenContext) layout.context;
                    PinChangeController.showPinDialog(controller, confirmField,
                            ((Strings) context.strings).get("new_pin_confirm"),
                            ((Strings) context.strings).get("new_pin_confirm_hint"));
                    return;
                }
            case 21:
                {
                    PinResetController controller = ((PinResetController.Layout) source).this$0;
                    try {
                        controller.form.commit();
                        ChildControllers children = controller.children;
                        RequestRunner api = ((SessionController) controller.getContext()).primaryCookieStore;
                        // After the form commits, a new PinChangeRequest is built from the entered
                        // PIN text and the controller's token, rather than reusing a stored
                        // request.
                        String pin = controller.pinField.getText();
                        String token = controller.token;
                        ResultHolder call = api.execute(new PinChangeRequest(pin, token));
                        new PinResetObserver(controller, children, call);
                    } catch (ValidationException e) {
                        controller.showError(e);
                    }
                    return;
                }
            case 22:
                {
                    DeviceController controller = ((DeviceController.Layout) source).this$0;
                    ObservableValue deviceInfo = controller.deviceInfo;
                    // Without device info the click does nothing. Otherwise the device id is
                    // written into the controller's registration before it is sent, so repeated
                    // clicks overwrite and resend the same registration object.
                    if (deviceInfo.getValue() != null) {
                        String deviceId = ((DeviceInfo) deviceInfo.getValue()).getId();
                        DeviceRegistration registration = controller.registration;
                        registration.setDeviceId(deviceId);
                        ChildControllers children = controller.children;
                        ResultHolder call = ((SessionController) controller.getContext()).primaryCookieStore.execute(registration);
                        new DeviceObserver(controller, children, call);
                    }
                    return;
                }
            case 23:
                ((ConfirmController.Layout) source).this$0.finish(Boolean.TRUE);
                return;
            case 24:
                {
                    CardController controller = ((CardLayout) source).owner;
                    try {
                        // Both forms must commit; if the first throws, the second is not committed
                        // and nothing is sent.
                        controller.form.commit();
                        controller.extraForm.commit();
                        ChildControllers children = controller.children;
                        ResultHolder call = ((SessionController) controller.getContext()).primaryCookieStore.execute(controller.request);
                        new CardObserver(controller, children, call);
                    } catch (ValidationException e) {
                        controller.showError(e);
                    }
                    return;
                }
            case 25:
                {
                    TravelController controller = ((TravelLayout) source).owner;
                    ArrayList<Country> countries = controller.countries.getValue();
                    TravelNotice notice = controller.notice;
                    // Countries are set on the notice before the forms commit, so the notice is
                    // updated even when validation then fails. Only after both commits does the
                    // travel screen open with that notice.
                    notice.setCountries(countries);
                    try {
                        controller.form.commit();
                        controller.extraForm.commit();
                        BaseController context = controller.getContext();
                        TravelScreen screen = new TravelScreen(context, notice);
                        ChildControllers children = controller.children;
                        PersistentValue<Serializable> result = screen.result;
                        new TravelObserver(controller, children, result);
                        screen.show(screen, 0);
                    } catch (ValidationException e) {
                        controller.showError(e);
                    }
                    return;
                }
            case 26:
                {
                    CardOptionController controller = ((CardOptionLayout) source).owner;
                    BaseController context = controller.getContext();
                    // Offers every PaymentDetails.Kind in declaration order; unlike the other
                    // pickers, nothing is preselected.
                    List list = Arrays.asList(PaymentDetails.Kind.values());
                    ArrayList kinds = new ArrayList<>(list);
                    ResultController selection = new SelectionController<>(context, kinds);
                    ChildControllers children = controller.children;
                    PersistentValue result = selection.result;
                    new CardOptionObserver(controller, children, result);
                    controller.open(selection);
                    return;
                }
            case 27:
                {
                    PrepaidPurchaseController controller = ((PrepaidPurchaseController.Layout) source).owner;
                    ObservableValue provider = controller.provider;
                    // Does nothing unless a provider is chosen and it has a product list; then its
                    // products are offered with the current product preselected.
                    if (provider.getValue() != null
                            && ((Provider) provider.getValue()).getProducts() != null) {
                        BaseController context = (BaseController) controller.getContext();
                        ArrayList products = ((Provider) provider.getValue()).getProducts();
                        SelectionController selection = new SelectionController<>(context, products);
                        selection.selected = (Product) controller.productField.selected.getValue();
                        ChildControllers children = controller.children;
                        PersistentValue result = selection.result;
                        new PrepaidProductObserver(controller, children, result);
                        controller.open(selection);
                    }
                    return;
                }
            case 28:
                androidx.activity.e_2.w(source);
                throw null;
            default:
                {
                    // Opens a prepaid purchase for the transfer's account with a null third
                    // argument, passing 3 to show where the other branches pass 0.
                    AccountTransferController controller = ((AccountTransferControllerLayout) source).owner;
                    BaseController context = controller.getContext();
                    Account account = controller.transfer.account;
                    Screen screen = new PrepaidPurchaseController(context, account, null);
                    screen.show(screen, 3);
                    return;
                }
        }
    }
}
