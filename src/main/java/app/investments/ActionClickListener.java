package app.investments;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import app.cache.ResultHolder;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.service.RequestRunner;
import app.model.ClientSettings;
import app.more.MoreScreen;
import app.products.OpenInvestmentCallback;
import app.products.OpenInvestmentController;
import app.products.OpenInvestmentView;
import app.products.OverdraftConfirmController;
import app.products.OverdraftResultHandler;
import app.profile.ChangePasswordSubmitCallback;
import app.resources2.LocalizationManager;
import app.util.Encodings;
import app.webservice2.PasswordUpdateRequest;
import ui.controllers.ChildControllers;
import ws.requests.OverdraftRequest;
import intents.IntentUtils;
import app.profile.ChangePasswordTask;
import com.evnorix.zendroid.views.ViewUtils;
import app.resources3.LocalizedException;
import app.products.OverdraftController;

/* The imports of the cases left out below, until the classes they use compile:
import app.account.AccountDetailsController;
import app.account.AccountDetailsScreen;
import app.account.AccountListController;
import app.account.AccountListItem;
import app.account.CardResponseObserver;
import app.account.RequestResponseObserver;
import app.beneficiaries.BeneficiaryCreateController;
import app.beneficiaries.BeneficiaryLoadController;
import app.billers.BillProvider;
import app.bills.AddBillController;
import app.bills.BillLookupController;
import app.cards.screens.CardListController;
import app.contact.ContactMethod;
import app.errors.ServiceException;
import validation.ValidationException;
import app.investments.requests.InvestmentCalculatorRequest;
import app.more.MoreMenuScreen;
import app.ralvetia.BeneficiaryListController;
import app.ralvetia.PrepaidItemListener;
import app.ralvetia.RalvetiaFormController;
import app.ralvetia.RalvetiaSaveCallback;
import app.ralvetia.RalvetiaSelectionController;
import app.ralvetia.RalvetiaTaskObserver;
import app.ralvetia.SupplierSelectionController;
import app.products.ContactMethodController;
import app.products.ContactMethodFormController;
import app.products.ContactMethodHandler;
import app.products.InsureFormView;
import app.products.OverdraftEntryController;
import app.profile.ChangePasswordScreen;
import app.profile.ContactFormScreen;
import app.profile.ContactSubmitHandler;
import app.session.SessionState;
import app.share.ShareHelper;
import app.source.ResourceSource;
import app.model.ApiDate;
import app.util.LocalizedStrings;
import app.ws.ralvetia.ValidateBeneficiaryRequest;

import com.evnorix.nedbank.roa.controllers.ControllerHost;
import com.evnorix.nedbank.roa.controllers.ToolbarHost;
import com.evnorix.nedbank.roa.controllers.transfer.BeneficiaryCheckObserver;
import com.evnorix.nedbank.roa.controllers.transfer.BeneficiaryLoadCallback;
import com.evnorix.nedbank.roa.controllers.transfer.BeneficiarySelectionController;
import com.evnorix.nedbank.roa.controllers.transfer.BeneficiaryTransferConfirm;
import com.evnorix.nedbank.roa.controllers.transfer.BillLookupResultCallback;
import com.evnorix.nedbank.roa.controllers.transfer.BillSelectionCallback;
import com.evnorix.nedbank.roa.controllers.transfer.BillSelectionController;
import com.evnorix.nedbank.roa.controllers.transfer.BillsController;
import com.evnorix.nedbank.roa.controllers.transfer.MobileTransferConfirmScreen;
import com.evnorix.nedbank.roa.controllers.transfer.PaymentConfirmationController;
import com.evnorix.nedbank.roa.controllers.transfer.PrepaidProductsObserver;
import com.evnorix.nedbank.roa.controllers.transfer.RalvetiaLoadCallback;
import com.evnorix.nedbank.roa.controllers.transfer.RecurringTransferController;
import com.evnorix.nedbank.roa.controllers.transfer.SelectProductController;
import com.evnorix.nedbank.roa.controllers.transfer.TransferDialogHandler;
import com.evnorix.nedbank.roa.controllers.transfer.TransferFormController;
import com.evnorix.nedbank.roa.controllers.transfer.TransferOptionsController;
import com.evnorix.nedbank.roa.controllers.transfer.TransferReviewController;
import com.evnorix.nedbank.roa.controllers.transfer.TransferScheduleController;

import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.Beneficiary;
import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.BeneficiaryDetails;
import com.evnorix.nedbank.roa.ws.model.investments.InvestmentCalculatorInformation;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.Product;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.Provider;
import com.evnorix.nedbank.roa.ws.model.requests.LimitChangeType;
import com.evnorix.nedbank.roa.ws.model.transfer.WeekDay;
import com.evnorix.nedbank.roa.ws.model.transfer.bill.Bill;
import com.evnorix.nedbank.roa.ws.model.transfer.bill.BillList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import navigation.ServiceTask;

import ui.controllers.AlertController;
import ui.controllers.ResultController;
import ui.controllers.Selection;
import app.observable.ObservableValue;
import app.observable.PersistentValue;
*/

// Shared click listener; the action id selects which screen's handler runs.
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; payload must be the type that branch casts to, or the click
     * throws ClassCastException.
     */
    public final int action;
    public final Object payload;

    public ActionClickListener(int action, Object payload) {
        this.action = action;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        int actionId = this.action;
        Object data = this.payload;
        switch (actionId) {
            /* Left out until the classes these cases use compile:
            case 0: {
                // Tracking runs before validation, so a click that fails validation is still
                // tracked.
                InvestmentCalculatorScreen screen = ((InvestmentCalculatorScreen.ConfirmAction) data).owner;
                InvestmentCalculatorInformation calculatorInfo = screen.calculatorInfo;
                screen.getContext().getEventTracker().track(screen.getTrackingEvent(), null, null);
                SessionState sessionState = ((SessionController) screen.getContext()).stateObservable.getValue();
                String username = screen.username;
                InvestmentCalculatorRequest calculatorRequest = new InvestmentCalculatorRequest(username);
                try {
                    // On a validation failure the error is shown and nothing is sent or queued.
                    screen.validate(calculatorInfo);
                } catch (ServiceException exception) {
                    screen.showError(exception);
                    return;
                }
                calculatorRequest.addInvestmentCalculator(calculatorInfo);
                // Logged-in users send the request straight away with their profile phone and
                // email. Otherwise the request is stored on the host and login is requested, so it
                // can be sent after login.
                if (sessionState.isLogged()) {
                    calculatorRequest.setPhoneNumber(screen.getContext().getClientProfile().getPhoneNumber());
                    calculatorRequest.setEmail(screen.getContext().getClientProfile().getEmail());
                    ChildControllers children = screen.children;
                    ResultHolder holder = ((SessionController) screen.getContext()).primaryCookieStore.execute(calculatorRequest);
                    new CalculatorResultRequest(screen, children, holder, calculatorRequest);
                } else {
                    ((ControllerHost) screen.getContext().getHost()).pendingRequest = calculatorRequest;
                    ((ControllerHost) screen.getContext().getHost()).requestLogin(true);
                }
                return;
            }
            case 1: {
                ((MoreMenuScreen.ItemListener) data).owner.onItemSelected();
                return;
            }
            */
            case 2: {
                MoreScreen.MoreMenuBuilder shareView = (MoreScreen.MoreMenuBuilder) data;
                SessionViewFactory viewFactory = shareView.viewFactory;
                ClientSettings value = shareView.owner.getContext().profileStore.state.getValue();
                // The name is the first and last name joined by a single space; a null part
                // appears as the text "null".
                String name = new StringBuilder().append(value.getClientInfo().getFirstName()).append(' ').append(value.getClientInfo().getLastName()).toString();
                // The "$name" placeholder in the localized text is replaced with the client's
                // name.
                String shareText = ((LocalizationManager) viewFactory.localization).getString("general.share_the_app$").replace("$name", name);
                Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.setType("text/plain");
                shareIntent.putExtra("android.intent.extra.TEXT", shareText);
                IntentUtils.start((Activity) viewFactory.activity, Intent.createChooser(shareIntent, viewFactory.localization.getString("share.dialog_title")));
                return;
            }
            /* Left out until the classes these cases use compile:
            case 3: {
                ContactMethodFormController formController = ((InsureFormView) data).controller;
                SessionController context = formController.getContext();
                // Arrays.asList gives a fixed-size list, so it is copied into an ArrayList for the
                // picker.
                List list = Arrays.asList(ContactMethod.values());
                ArrayList arrayList = new ArrayList<>(list);
                ToolbarHost picker = new ContactMethodController(formController, context, arrayList);
                picker.selected = (ContactMethod) formController.contactMethod.current.getValue();
                formController.showPicker(picker, new ContactMethodHandler(formController));
                return;
            }
            */
            case 4: {
                OpenInvestmentController host = ((OpenInvestmentView) data).controller;
                try {
                    // The forms commit in order: from-account, investment, then date. If one
                    // throws, the later ones do not commit and the request is not sent.
                    host.accountFromForm.commit();
                    host.investmentForm.commit();
                    host.dateForm.commit();
                    ChildControllers children = host.children;
                    ResultHolder holder = host.getContext().primaryCookieStore.execute(host.investmentRequest);
                    new OpenInvestmentCallback(host, children, holder);
                } catch (LocalizedException exception) {
                    host.showError(exception);
                }
                return;
            }
            case 5: {
                OverdraftController entryController = ((OverdraftController.ConfirmAction) data).owner;
                try {
                    // The entry must commit without error before the confirmation opens; otherwise
                    // the error is shown and nothing opens.
                    entryController.commit();
                    SessionController context = entryController.getContext();
                    OverdraftRequest request = entryController.overdraftRequest;
                    String currencySymbol = entryController.currencyFormat.getCurrencySymbol();
                    OverdraftConfirmController confirmController = new OverdraftConfirmController(context, request, currencySymbol);
                    confirmController.show(new OverdraftResultHandler(entryController));
                } catch (LocalizedException exception) {
                    entryController.showError(exception);
                }
                return;
            }
            /* Left out until the classes these cases use compile:
            case 6: {
                BillLookupController.ResetListener listener = (BillLookupController.ResetListener) data;
                // FALSE as the result closes the lookup without a selection.
                listener.owner.setResult(Boolean.FALSE);
                return;
            }
            */
            case 7: {
                app.bills.AddBillController.AddBillView billView = (app.bills.AddBillController.AddBillView) data;
                app.bills.AddBillController controller = billView.owner;
                SessionController context = controller.getContext();
                com.evnorix.nedbank.roa.ws.model.transfer.bill.Bill provider = controller.provider;
                navigation.ServiceTask billsController = new com.evnorix.nedbank.roa.controllers.transfer.BillsController(context, null, provider);
                billsController.navigate(billsController, 3);
                return;
            }
            /* Left out until the classes these cases use compile:
            case 8: {
                RalvetiaSelectionController selectionController = ((RalvetiaSelectionController.ProviderListener) data).owner;
                SessionController context = (SessionController) selectionController.getContext();
                // The cast requires the products value to be an ArrayList; a null value passes the
                // cast unchanged.
                ArrayList products = (ArrayList) selectionController.products.getValue();
                SupplierSelectionController supplierController = new SupplierSelectionController(selectionController, context, products);
                // The current provider is preselected so the picker opens on the existing choice.
                supplierController.selected = (Provider) selectionController.providerSelection.current.getValue();
                ChildControllers children = selectionController.children;
                PersistentValue<Selection<Provider>> result = supplierController.result;
                // The observer is registered on the picker result before the picker is added, so
                // its first result is not missed.
                new RalvetiaTaskObserver(selectionController, children, result);
                selectionController.addObserver(supplierController);
                return;
            }
            case 9: {
                // The listener reaches the selection controller through three owner links.
                RalvetiaSelectionController selectionController = ((PrepaidItemListener) data).owner.owner.owner;
                try {
                    selectionController.selectionForm.commit();
                    ChildControllers children = selectionController.children;
                    SessionController context = (SessionController) selectionController.getContext();
                    ResultHolder holder = context.primaryCookieStore.execute(selectionController.selectionRequest);
                    new RalvetiaSaveCallback(selectionController, children, holder);
                } catch (ServiceException exception) {
                    selectionController.showError(exception);
                }
                return;
            }
            case 10: {
                RalvetiaFormController.ResetListener listener = (RalvetiaFormController.ResetListener) data;
                listener.owner.setResult(Boolean.FALSE);
                return;
            }
            case 11: {
                BeneficiaryListController.BeneficiaryItemView itemView = (BeneficiaryListController.BeneficiaryItemView) data;
                BeneficiaryListController controller = itemView.owner;
                SessionController context = controller.getContext();
                ValidateBeneficiaryRequest beneficiary = controller.beneficiary;
                ServiceTask formController = new TransferFormController(context, null, beneficiary, null, null);
                formController.navigate(formController, 0);
                return;
            }
            case 12: {
                ContactFormScreen contactFormScreen = ((ContactFormScreen.SubmitListener) data).owner;
                try {
                    contactFormScreen.commit();
                    ChildControllers children = contactFormScreen.children;
                    SessionController context = (SessionController) contactFormScreen.getContext();
                    ResultHolder holder = context.primaryCookieStore.execute(contactFormScreen.contactForm);
                    new ContactSubmitHandler(contactFormScreen, children, holder);
                } catch (ServiceException exception) {
                    contactFormScreen.showError(exception);
                }
                return;
            }
            */
            case 13: {
                ChangePasswordTask passwordScreen = ((ChangePasswordTask.SaveListener) data).owner;
                ViewUtils.hideKeyboard(passwordScreen.layout.root);
                // Nothing is sent if form validation fails; the keyboard is still hidden first.
                if (passwordScreen.validateForm()) {
                    ChildControllers children = passwordScreen.children;
                    RequestRunner store = passwordScreen.getContext().primaryCookieStore;
                    String currentPassword = Encodings.cast(passwordScreen.currentPassword.getValue());
                    String newPassword = Encodings.cast(passwordScreen.newPassword.getValue());
                    String username = passwordScreen.username;
                    ResultHolder holder = store.execute(new PasswordUpdateRequest(username, currentPassword, newPassword));
                    new ChangePasswordSubmitCallback(passwordScreen, children, holder);
                }
                return;
            }
            /* Left out until the classes these cases use compile:
            case 14: {
                AccountListController listController = ((AccountListItem) data).controller;
                SessionController context = listController.getContext();
                // Every LimitChangeType value is offered, copied into a mutable list.
                List list = Arrays.asList(LimitChangeType.values());
                ArrayList arrayList = new ArrayList<>(list);
                ResultController toolbarHost = new ToolbarHost<>(context, arrayList);
                ChildControllers children = listController.children;
                PersistentValue result = toolbarHost.result;
                new RequestResponseObserver(listController, children, result);
                listController.addObserver(toolbarHost);
                return;
            }
            case 15: {
                AccountDetailsScreen detailsScreen = ((AccountDetailsController) data).detailsScreen;
                SessionController context = detailsScreen.getContext();
                ResultController cardListController = new CardListController(context);
                ChildControllers children = detailsScreen.children;
                PersistentValue result = cardListController.result;
                new CardResponseObserver(detailsScreen, children, result);
                detailsScreen.addObserver(cardListController);
                return;
            }
            case 16: {
                BillsController billsController = ((BillSelectionController) data).controller;
                SessionController context = (SessionController) billsController.getContext();
                BillLookupController lookupController = new BillLookupController(context, null);
                BillLookupResultCallback lookupCallback = new BillLookupResultCallback(billsController);
                lookupController.show(lookupCallback);
                return;
            }
            case 17: {
                BillsController billsController = ((BillsController.ResolveListener) data).owner;
                ObservableValue billListHolder = billsController.billList;
                ChildControllers children = billsController.children;
                // With no bills, or an empty bill list, a yes/no alert is shown instead of the
                // bill picker.
                if (billListHolder.getValue() == null || ((BillList) billListHolder.getValue()).isEmpty()) {
                    SessionController controller = (SessionController) billsController.getContext();
                    AlertController alertController = AlertController.create(controller, "general.yes", "general.no");
                    alertController.setDetail(controller.localization.getString("bills.no_bill_registered"));
                    new TransferDialogHandler(billsController, children, alertController.result);
                    billsController.addObserver(alertController);
                } else {
                    SessionController controller = (SessionController) billsController.getContext();
                    // A non-empty bill list must also be an ArrayList for this cast to succeed.
                    ArrayList list = (ArrayList) billListHolder.getValue();
                    BillSelectionController selectionController = new BillSelectionController(billsController, controller, list);
                    selectionController.selected = (Bill) billsController.billSelection.current.getValue();
                    PersistentValue<Selection<Bill>> result = selectionController.result;
                    new BillSelectionCallback(billsController, children, result);
                    billsController.addObserver(selectionController);
                }
                return;
            }
            case 18: {
                // This branch never returns normally; if the call itself does not throw, the throw
                // on the next line raises NullPointerException.
                androidx.activity.e_2.y(data);
                throw null;
            }
            case 19: {
                ((BeneficiaryTransferConfirm) data).confirmation.refresh();
                return;
            }
            case 20: {
                TransferScheduleController.DayPickerListener dayPickerListener = (TransferScheduleController.DayPickerListener) data;
                TransferScheduleController scheduleController = dayPickerListener.owner;
                // The final false argument is passed unchanged to WeekDay.getDayOfWeeks; the same
                // call is made in case 22.
                dayPickerListener.showDays(scheduleController.daysField,
                        WeekDay.getDayOfWeeks((ApiDate) dayPickerListener.schedule.date.getValue(),
                                dayPickerListener.frequency.getValue(),
                                dayPickerListener.interval.getValue(),
                                scheduleController.endDate.getValue(),
                                false));
                return;
            }
            case 21: {
                PaymentConfirmationController paymentController = ((PaymentConfirmationController.ConfirmAction) data).owner;
                SessionController context = paymentController.getContext();
                // valueOf throws if beneficiaryType does not match a BeneficiaryDetails constant.
                BeneficiaryDetails details = BeneficiaryDetails.valueOf(paymentController.beneficiaryType);
                ResourceSource resources = paymentController.resources;
                BeneficiaryCreateController createController = new BeneficiaryCreateController(context, details, resources);
                ChildControllers children = paymentController.children;
                PersistentValue<Serializable> result = createController.result;
                new BeneficiaryCheckObserver(paymentController, children, result);
                // The observer is attached before navigation so the create result is caught on
                // return.
                createController.navigate(createController, 3);
                return;
            }
            case 22: {
                RecurringTransferController controller = ((RecurringTransferController.DayListener) data).owner;
                controller.updateDays(controller.daysField,
                        WeekDay.getDayOfWeeks((ApiDate) controller.schedule.date.getValue(),
                                controller.frequency.getValue(), controller.interval.getValue(),
                                controller.endDate.getValue(), false));
                return;
            }
            case 24: {
                TransferReviewController reviewController = ((TransferReviewController.SaveListener) data).owner;
                try {
                    // submit runs only after commit succeeds. Service and validation errors are
                    // both shown the same way.
                    reviewController.commit();
                    reviewController.submit();
                } catch (ServiceException | ValidationException exception) {
                    reviewController.showError(exception);
                }
                return;
            }
            case 25: {
                BeneficiarySelectionController selectionController = ((BeneficiarySelectionController.LoadListener) data).owner;
                // Focus is cleared before opening the load screen.
                selectionController.clearFocus();
                SessionController context = (SessionController) selectionController.getContext();
                ArrayList<Beneficiary> beneficiaries = selectionController.beneficiaries;
                BeneficiaryLoadController loadController = new BeneficiaryLoadController(context, beneficiaries);
                ChildControllers children = selectionController.children;
                PersistentValue<Selection<Beneficiary>> result = loadController.result;
                new BeneficiaryLoadCallback(selectionController, children, result);
                loadController.navigate(loadController, 0);
                return;
            }
            case 26: {
                ((MobileTransferConfirmScreen) data).confirmation.refresh();
                return;
            }
            case 27: {
                TransferFormController.ProductSelectionHost host = (TransferFormController.ProductSelectionHost) data;
                SessionController context = host.getContext();
                // Assumes a provider is already selected; a null selection throws
                // NullPointerException here.
                ArrayList<Product> products = host.providerSelection.current.getValue().getProducts();
                SelectProductController selectionController = new SelectProductController(host, context, products);
                selectionController.selected = (Product) host.productSelection.current.getValue();
                ChildControllers children = host.children;
                PersistentValue<Selection<Product>> result = selectionController.result;
                new PrepaidProductsObserver(host, children, result);
                host.addObserver(selectionController);
                return;
            }
            case 28: {
                TransferFormController.ProviderSelectionHost host = (TransferFormController.ProviderSelectionHost) data;
                ObservableValue providers = host.providers;
                // The picker opens only when a provider and its product list are present;
                // otherwise the click does nothing.
                if (providers.getValue() != null && ((Provider) providers.getValue()).getProducts() != null) {
                    SessionController context = (SessionController) host.getContext();
                    ArrayList list = ((Provider) providers.getValue()).getProducts();
                    ToolbarHost toolbarHost = new ToolbarHost<>(context, list);
                    toolbarHost.selected = (Product) host.productSelection.current.getValue();
                    ChildControllers children = host.children;
                    PersistentValue result = toolbarHost.result;
                    new RalvetiaLoadCallback(host, children, result);
                    host.addObserver(toolbarHost);
                }
                return;
            }
            // Every action id without a case, including 23, is treated as an options click.
            default:
                ((TransferOptionsController.OptionListener) data).owner.openOptions();
                return;
            */
        }
    }
}
