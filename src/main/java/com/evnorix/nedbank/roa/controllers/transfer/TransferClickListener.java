/*
 * Routes clicks from many screens through one listener. The kind fixed at construction picks a
 * case, and target is cast to the view, page or controller that case expects, so a kind paired
 * with the wrong target type fails with ClassCastException. Many cases do one of three things:
 * validate and submit a form, start a new task through navigate, or open a child picker. A picker
 * case builds a result controller, creates an observer from the page's children and that
 * controller's result property, and then shows it. The locals angle, hidden and visible are used
 * only by the expand and collapse cases at the end.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.model.AccountTransfer;
import app.config.SessionController;
import app.beneficiaries.BeneficiariesPaymentsController;
import app.beneficiaries.BeneficiaryPage;
import binding.MutableValue;
import com.evnorix.nedbank.roa.views.LocalizedItemPicker;
import com.evnorix.nedbank.roa.views.PickerView;
import com.evnorix.nedbank.roa.views.SelectableItemView;
import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.Beneficiary;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.PrepaidAccount;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.PrepaidAccountList;
import com.evnorix.nedbank.roa.ws.model.transfer.BopSubcategory;
import com.evnorix.nedbank.roa.ws.model.transfer.PaymentReason;
import com.evnorix.nedbank.roa.ws.model.transfer.requests.RequestAction;
import com.evnorix.nedbank.roa.ws.model.transfer.requests.RequesterRequest;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.ZenView;
import app.more.ContactUsScreen;
import customer.CustomerData;
import groups.GroupView;
import app.resources3.LocalizedItem;
import ui.controllers.AlertController;
import ui.controllers.ChildControllers;
import ui.controllers.ControllerResult;
import ui.controllers.ResultController;
import app.observable.ObservableValue;
import app.observable.PersistentValue;
import panels.PanelView;
import notice.withdrawal.BeneficiaryLookupObserver;
import payees.PayeeController;
import payees.PayeeSuccessController;
import app.transfer.request.DomesticPaymentForm;
import payments.RequestActionTask;
import payments.RequestListController;
import app.transfer.request.SendMoneyRequestFlow;
import app.transfer.request.TransferConfirmationListener;
import pin.PinPadController;
import app.binding.ObservableProperty;
import navigation.ServiceTask;
import sections.SectionView;
import app.util.LocaleParser.ConversionException;
import validation.ValidationException;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class TransferClickListener implements View.OnClickListener
{
    /**
     * Its runtime type must match what the case for kind casts it to.
     */
    public final Object target;
    /**
     * Selects the case; any value without its own case falls through to the GroupView default.
     */
    public final int kind;

    public TransferClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        float angle = 90f;
        // 8 is the value of View.GONE, used for collapsed details.
        int hidden = 8;

        int kind = this.kind;
        // Starts true and is cleared only when the details are already visible, so it holds the
        // new state after the click.
        boolean visible = true;
        Object target = this.target;
        switch (kind) {
            case 0: {
                androidx.activity.e_2.y(target);
                throw null;
            }
            case 1: {
                InternationalPaymentStep4Controller controller = ((InternationalPaymentStep4Controller.Step4View) target).controller;
                BopSubcategory selectedBop = controller.request.getInternationalBopCategory();
                String reason = selectedBop.getCode();
                String category = selectedBop.getBopGroup().getCode();
                // The payment reason comes from the selected BOP subcategory: its own code becomes
                // the reason and its group's code the category. Both are set on the request before
                // validation reads it.
                controller.request.setPaymentReason(new PaymentReason(reason, category));
                Account account = controller.account;
                AccountTransfer internationalTransfer = controller.transfer;
                // Validation runs on the updated request, and its result goes to a
                // ValidationCallback bound to the step 4 controller.
                new InternationalPaymentValidation(((SessionController) controller.getSession()), controller.request, account, internationalTransfer).execute(new ValidationCallback(controller));
                return;
            }
            case 2: {
                BeneficiaryTransferController.DetailsPage controller = (BeneficiaryTransferController.DetailsPage) target;
                // pickerOpen stops pickers from stacking. It is set just before show, and while it
                // stays true further taps do nothing.
                if (!controller.pickerOpen) {
                    SessionController session = controller.getSession();
                    Beneficiary beneficiary = controller.beneficiaryField.property.getValue();
                    ResultController controller2 = new BeneficiariesPaymentsController(session, beneficiary, false, true, true);
                    ChildControllers children = controller.children;
                    final PersistentValue property = controller2.result;
                    // The observer is not stored. It is created from the page's children and the
                    // picker's result property before the picker is shown, so it exists when a
                    // result is set.
                    new BeneficiarySelectionObserver(controller, children, property);
                    controller.pickerOpen = true;
                    controller.show(controller2);
                }
                return;
            }
            case 3: {
                PaymentFormController controller = ((PaymentFormController.FormPage) target).this$0;
                try {
                    // proceed runs only if commit returns normally. An AbortedException ends the
                    // click silently, while validation and conversion failures are shown to the
                    // user.
                    controller.commit();
                    controller.proceed();
                    return;
                } catch (PaymentFormController.AbortedException ignored) {
                    return;
                } catch (ValidationException | ConversionException e) {
                    controller.showError(e);
                    return;
                }
            }
            // Moves focus to the widget's underlying layout.
            case 4: {
                ((LinearLayoutCompat) ((LinearWidget) target).view).requestFocus();
                return;
            }
            case 5: {
                final MultiplePaymentController2 controller = ((com.evnorix.nedbank.roa.controllers.transfer.MultiplePaymentScreen) target).outer;
                SessionController session = (SessionController) controller.getSession();
                // The beneficiary page opens with an empty list, and its result is picked up by
                // BeneficiaryLoadCallback2 on the multiple payment controller.
                BeneficiaryPage beneficiaryPage = new BeneficiaryPage(session, new ArrayList());
                ChildControllers children = controller.children;
                final PersistentValue<ControllerResult<ArrayList<Beneficiary>>> property = beneficiaryPage.result;
                new BeneficiaryLoadCallback2(controller, children, property);
                beneficiaryPage.navigate(beneficiaryPage, 0);
                return;
            }
            case 6: {
                TransferFormController.AirtimePage controller = (TransferFormController.AirtimePage) target;
                TransferFormController formController = controller.outer;
                // The provider picker opens only when the product categories are loaded, the list
                // is not empty and it holds a CELLULAR category. In any other case the click does
                // nothing.
                if (formController.productCategories.getValue() != null) {
                    ObservableValue<com.evnorix.nedbank.roa.ws.model.more.ralvetia.ProductCategoryList> categoriesValue = formController.productCategories;
                    if (!categoriesValue.getValue().isEmpty()) {
                        com.evnorix.nedbank.roa.ws.model.more.ralvetia.ServiceCategory category = categoriesValue.getValue().getCategory(com.evnorix.nedbank.roa.ws.model.more.ralvetia.ProductType.CELLULAR);
                        if(category!=null){
                            final SessionController session = controller.getSession();
                            com.evnorix.nedbank.roa.ws.model.more.ralvetia.ProviderList providers = category.getProviders();
                            ProviderSelectionController providerSelectionController = new ProviderSelectionController(controller, session, providers);
                            // The picker starts on the provider already in the field.
                            providerSelectionController.selectedItem = (com.evnorix.nedbank.roa.ws.model.more.ralvetia.Provider) controller.providerField.property.getValue();
                            ChildControllers children = controller.children;
                            final PersistentValue<ControllerResult<com.evnorix.nedbank.roa.ws.model.more.ralvetia.Provider>> property = providerSelectionController.result;
                            new ProviderSelectionObserver(controller, children, property);
                            controller.show(providerSelectionController);
                        }
                    }
                }
                return;
            }
            case 7: {
                final PrepaidMeterController prepaidMeterController;
                TransferFormController.ElectricityPage controller = (TransferFormController.ElectricityPage) target;
                Object value = controller.getPrepaidAccounts().getValue();
                // children is read before the branch because both the alert path and the picker
                // path use it.
                ChildControllers children = controller.children;
                // When there is no prepaid account list, or it is empty, a yes/no alert with the
                // no_meter_registered message is shown instead, and its answer goes to
                // ResultCodeHandler.
                if (value == null || ((PrepaidAccountList) controller.getPrepaidAccounts().getValue()).isEmpty()) {
                    AlertController alertControllerG = AlertController.create((SessionController) controller.getSession(), "general.yes", "general.no");
                    alertControllerG.setMessageKey("no_meter_registered");

                    final PersistentValue property = alertControllerG.result;
                    new com.evnorix.nedbank.roa.controllers.transfer.ResultCodeHandler(controller, children, property);
                    controller.show(alertControllerG);
                    return;
                }

                SessionController sessionController = (SessionController) controller.getSession();
                // The list is cast to ArrayList and passed to the picker, which starts on the
                // account currently in accountField.
                ArrayList<PrepaidAccount> accounts = (ArrayList<PrepaidAccount>) controller.getPrepaidAccounts().getValue();
                prepaidMeterController = new PrepaidMeterController(controller, sessionController, accounts);
                prepaidMeterController.selectedItem = (PrepaidAccount) controller.accountField.property.getValue();
                // PrepaidListHandler is given the page's prepaid account list and the picker, and
                // PrepaidDetailHandler gets the picker's result. Both are created before the
                // picker is shown.
                final PersistentValue property2 = controller.getPrepaidAccounts();
                new PrepaidListHandler(controller, children, property2, prepaidMeterController);
                final PersistentValue<ControllerResult<PrepaidAccount>> property = prepaidMeterController.result;
                new PrepaidDetailHandler(controller, children, property);
                controller.show(prepaidMeterController);
                return;
            }
            case 8: {
                final PrepaidPurchaseSuccessController controller = ((com.evnorix.nedbank.roa.controllers.transfer.VoucherListScreen) target).outer;
                final SessionController session = controller.getSession();
                Account account = controller.transfer.account;
                // Starts a new transfer form for the same account, with the form type taken from
                // the finished transfer's type.
                TransferFormController.FormType formType = TransferFormController.FormType.of(controller.transfer.type);
                ServiceTask task = new TransferFormController(session, account, null, null, formType);
                task.navigate(task, 3);
                return;
            }
            case 9: {
                TransferSummaryController.DetailsPage controller = ((TransferSummaryController.DetailsPage) target);
                TransferSummaryController summaryController = controller.outer;
                ObservableProperty<String> property = summaryController.monthField.property;
                Locale locale = Locale.getDefault();
                DateFormatSymbols dateFormatSymbols = new DateFormatSymbols(locale);
                // Month names follow the default locale; the empty 13th entry is dropped.
                List<String> monthsList = new ArrayList<>(Arrays.asList(dateFormatSymbols.getMonths()));
                monthsList.remove("");
                // The picker gets monthField's property and a fresh copy of the trimmed month
                // list.
                summaryController.showPicker(property, new ArrayList<>(monthsList));
                return;
            }
            case 10: {
                final TaxPaymentSuccessController controller = ((TaxPaymentSuccessPage) target).outer;
                final SessionController session = controller.getSession();
                Account account = controller.transfer.account;
                // Opens a new tax payment summary for the account the finished payment used.
                ServiceTask task = new TransferSummaryController(session, account);
                task.navigate(task, 3);
                return;
            }
            case 11: {
                DomesticPaymentForm controller = ((DomesticPaymentForm.FormPage) target).this$0;
                DomesticPaymentForm.ToAccountNumberField dataModel = controller.accountField;
                try {
                    // The account, amount, reference and date fields are committed in that order.
                    // The first one to throw a ValidationException stops the chain, its error is
                    // shown, and no request flow starts.
                    dataModel.commit();
                    controller.amountField.commit();
                    controller.referenceField.commit();
                    controller.dateField.commit();
                    final SessionController session = controller.getSession();
                    // The send-money flow uses the account read from the committed account field
                    // and the form's customer data. Its outcome goes to
                    // TransferConfirmationListener.
                    Account account = dataModel.getAccount();
                    CustomerData customerData = controller.customerData;
                    new SendMoneyRequestFlow(session, customerData, account).execute(new TransferConfirmationListener(controller));
                    return;
                } catch (ValidationException e) {
                    controller.showError(e);
                    return;
                }
            }
            case 12: {
                RequestListController.RequestItemHolder holder = (RequestListController.RequestItemHolder) target;
                SessionController controller = (SessionController) holder.this$0.getSession();
                RequesterRequest request = holder.request;
                // Rejects the request shown in this list row by starting a REJECT action task for
                // it.
                RequestActionTask sendRequest = new RequestActionTask(controller, RequestAction.REJECT, request);
                sendRequest.navigate(sendRequest, 0);
                return;
            }
            case 13: {
                PayeeController controller = ((PayeeController.PayeePage) target).this$0;
                if (!controller.pickerOpen) {
                    SessionController sessionController = controller.getSession();
                    Beneficiary beneficiaryValue = controller.beneficiaryField.property.getValue();
                    // Same guarded picker as kind 2, but built with a single true flag and
                    // observed by BeneficiaryLookupObserver.
                    ResultController resultController = new BeneficiariesPaymentsController(sessionController, beneficiaryValue, true);
                    ChildControllers childrenControllers = controller.children;
                    final PersistentValue property = resultController.result;
                    new BeneficiaryLookupObserver(controller, childrenControllers, property);
                    controller.pickerOpen = true;
                    controller.show(resultController);
                }
                return;
            }
            case 14: {
                final PayeeSuccessController.SuccessFormView form = (PayeeSuccessController.SuccessFormView) target;
                SessionController session = (SessionController) form.this$0.getSession();
                // Opens the contact screen from the payee success page.
                ContactUsScreen task = new ContactUsScreen(session);
                task.navigate(task, 0);
                return;
            }
            case 15: {
                // Forwards the click to the holder's underlying layout, so that layout's own click
                // handling runs.
                final ZenView holder = (SelectableItemView)target;
                int[] states = SelectableItemView.STATE_SET;
                ((LinearLayoutCompat)holder.view).performClick();
                return;
            }
            case 16: {
                ((PickerView)target).open();
                return;
            }
            case 17: {
                final LocalizedItemPicker controller = ((LocalizedItemPicker.ConfirmButton) target).this$0;
                final LocalizedItem selected = controller.highlighted.getValue();
                // Confirming copies whatever is highlighted, including null, into selected.
                controller.selected.setValue(selected);
                return;
            }
            case 18: {
                final MutableValue pin = ((PinPadController.DeleteKeyListener) target).this$0.pin;
                // A delete steps the entry position back one and zeroes that digit. Example: with
                // four slots at position 2, index becomes min(3, 2) - 1 = 1, so digit 1 is zeroed
                // and position becomes 1. At position 0 the index would be -1, so digit 0 is
                // zeroed and position stays 0.
                if(pin!=null){
                    PinPadController.PinState value = (PinPadController.PinState)pin.getValue();
                    byte[] buffer = value.digits;
                    int index = Math.min(buffer.length-1,value.position);
                    index-=1;
                    value.position = index;
                    buffer[Math.max(0,index)]=0;
                    value.position=Math.max(0,index);
                    pin.setValue(value);
                }
                return;
            }
            case 19: {
                final SectionView holder = (SectionView)target;
                // A click flips the current visibility.
                if (holder.details.getVisibility() == View.VISIBLE)
                    visible = false;
                // Expanding makes the details VISIBLE and turns the arrow to 90 degrees.
                // Collapsing makes them GONE and returns the arrow to 0.
                holder.details.setVisibility(visible ? View.VISIBLE : hidden);
                float setAngle = 0f;
                if (visible)
                    setAngle = angle;
                float finalSetAngle = setAngle;
                holder.arrow.setRotation(finalSetAngle);
                // The section's expanded flag is set to the same new state before its layout is
                // updated.
                holder.setExpanded(visible);
                holder.updateLayout();
                return;
            }
            case 20: {
                PanelView holder = (PanelView)target;
                // Same toggle as kind 19, applied to a panel, with no expanded flag or layout
                // update.
                if (holder.details.getVisibility() == View.VISIBLE)
                    visible = false;
                holder.details.setVisibility(visible ? View.VISIBLE : hidden);
                float setAngle = 0f;
                if (visible)
                    setAngle = angle;
                float finalSetAngle = setAngle;
                holder.arrow.setRotation(finalSetAngle);
                return;
            }

            default:
                // Any kind not listed above lands here and treats the target as a GroupView.
                final GroupView holder = (GroupView)target;
                if (holder.details.getVisibility() == View.VISIBLE)
                    visible = false;
                // The group's expanded flag is set to the opposite of its details' current
                // visibility before updateState runs.
                holder.setExpanded(visible);
                holder.updateState();
                return;
        }
    }
}
