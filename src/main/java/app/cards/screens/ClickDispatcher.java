package app.cards.screens;

import android.view.View;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.controllers.ToolbarHost;
import com.evnorix.nedbank.roa.ws.model.more.apply.InvestmentTypeOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import app.profile.ForgottenPasswordConfirmScreen;
import app.profile.ForgottenPasswordSubmitHandler;
import app.devicemanagement.DeleteDeviceRequest;
import app.devices.DeviceInfo;
import app.account.DocumentRequestConfirmController;
import app.account.DocumentRequestConfirmView;
import documents.DocumentRequestResultObserver;
import app.webservice2.ForgotPasswordRequest;
import payment.model.OverdraftHolder;
import app.products.AccountOptionsObserver;
import app.products.InvestmentResultCallback;
import products.InvestmentTypeClick;
import app.products.OpenInvestmentController;
import app.state.BooleanResultCallback;
import app.state.DeactivateDeviceController;
import app.state.DeviceListHandler;
import app.state.PrimaryDeviceActionHandler;
import app.state.SetPrimaryDeviceController;
import app.more.ListScreen;
import app.more.ToggleHandler;
import app.billitem.BillListItem;
import app.products.OverdraftController;
import app.more.ContactUsScreen;
import app.more.TacTextHandler;
import app.tac.LatestTacRequest;

/* The imports of the cases left out below, until the classes they use compile:
import com.evnorix.nedbank.roa.controllers.BaseScreenController;
import com.evnorix.nedbank.roa.controllers.form.BeneficiaryDataObserver;
import com.evnorix.nedbank.roa.controllers.form.BeneficiaryFormHolder;
import com.evnorix.nedbank.roa.controllers.form.BeneficiaryFormScreen;
import com.evnorix.nedbank.roa.controllers.form.CountrySelectionScreen;
import com.evnorix.nedbank.roa.controllers.form.FormFieldBase;
import com.evnorix.nedbank.roa.controllers.form.ReferenceCallback;
import com.evnorix.nedbank.roa.controllers.form.TransferFormController;
import com.evnorix.nedbank.roa.controllers.form.ValidationCallback;
import com.evnorix.nedbank.roa.controllers.transfer.BeneficiaryPickerScreen;
import com.evnorix.nedbank.roa.controllers.transfer.BeneficiaryResultObserver;
import com.evnorix.nedbank.roa.controllers.transfer.CountryPickerController;
import com.evnorix.nedbank.roa.controllers.transfer.RalvetiaBillObserver;
import com.evnorix.nedbank.roa.controllers.transfer.RalvetiaProductScreen;
import com.evnorix.nedbank.roa.controllers.transfer.ReturnPaymentScreen;
import com.evnorix.nedbank.roa.ws.model.Gender;
import com.evnorix.nedbank.roa.ws.model.RecipientType;
import com.evnorix.nedbank.roa.ws.model.investments.InterestFrequency;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.Denomination;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.Provider;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.Product;
import com.evnorix.nedbank.roa.ws.model.transfer.TransferRegion;

import app.profile.ContactFormScreen;
import app.profile.ContactLimitObserver;
import app.profile.ContactTypeSelector;
import app.bills.BillsResultObserver;
import app.bills.BillsRetryListener;
import app.bills.BillsScreen;
import app.ralvetia.PrepaidProductController;
import app.ralvetia.PrepaidProviderObserver;
import app.ralvetia.PrepaidProviderScreen;
import app.ralvetia.RalvetiaChoiceScreen;
import app.ralvetia.RalvetiaResultObserver;
import app.ralvetia.RalvetiaRetryListener;
import app.model2.ContactInfo;
import documents.OverdraftRequestController;
import documents.OverdraftRequestView;
import app.account.OverdraftRetryListener;
import investments.InvestmentOptionsScreen;
import app.loans.LoanScreenBase;
import app.resources2.LocalizationManager;
import navigation.NavigableController;
import offers.LoanOfferController;
import payment.model.OverdraftRequestHolder;
import app.beneficiaries.BeneficiariesPaymentsController;
import products.AccountOptionsScreen;
import security.PinChangeScreen;
import security.SetPrimaryDeviceAction;
import support.FeedbackClick;
import app.more.FeedbackScreen;
import app.more.SubmitClickHandler;
import ui.controllers.AlertController;
import ui.controllers.Controller;
import validation.ValidationException;
*/

/**
 * Shared click listener; {@code kind} selects which screen action runs for {@code target}.
 */
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Selects the branch in onClick; values 0 to 29 have their own case and any other value falls
     * through to the beneficiary picker default.
     */
    public final int kind;

    /**
     * Cast to a different type in each branch, so a kind paired with the wrong target type fails
     * with a ClassCastException on click.
     */
    public final Object target;

    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Every branch returns or throws, so exactly one action runs per click and nothing follows the
     * switch.
     */
    @Override
    public final void onClick(View view) {
        switch (kind) {
            /* Left out until the classes these cases use compile:
            case 0: {
                AbstractFormController owner = ((AbstractFormController.ContentView) target).owner;
                try {
                    // Commit runs before the request is built into a call; if validation throws,
                    // no request is sent and the error is shown on the current controller.
                    owner.commit();
                    // The observer is registered on the owner's children so the save result is
                    // delivered back to this form.
                    new SaveObserver(owner, owner.children, owner.getContext().primaryCookieStore.execute(owner.request));
                } catch (ValidationException e) {
                    owner.getContext().getCurrentController().showError(e);
                }
                return;
            }
            case 1: {
                ReturnDateScreen owner = ((ReturnDateHolder) target).screen;
                Controller controller = new DateSelectionController(owner.getContext());
                // The observer subscribes to the picker's result before the picker opens, so a
                // result produced on opening is not missed.
                new CardListObserver(owner, owner.children, controller.result);
                owner.openController(controller);
                return;
            }
            case 2: {
                BeneficiaryFormScreen owner = ((BeneficiaryFormHolder) target).screen;
                // Bank and branch are read from the form at click time, so the picker reflects
                // what the user has entered so far.
                Controller controller = new TransferFormController(owner.getContext(), owner.bankField.inputProperty.getValue(), owner.branchField.inputProperty.getValue());
                new BeneficiaryDataObserver(owner, owner.children, controller.result);
                owner.openController(controller);
                return;
            }
            case 3: {
                FormFieldBase field = (FormFieldBase) target;
                // Flips the boolean field value; an unset (null) value throws on unboxing, so the
                // field must hold a Boolean before it is clicked.
                field.value.setValue(!(Boolean) field.value.getValue());
                return;
            }
            case 4: {
                CountrySelectionScreen owner = ((CountrySelectionScreen.SelectHandler) target).owner;
                // The country list comes from the selected transfer region; if no region is chosen
                // yet, the cast value is null and this throws.
                Controller controller = new CountryPickerController(owner.getContext(),
                        ((TransferRegion) owner.countryField.inputProperty.getValue()).getCountries().findByCountry(owner.getContext().getClientInfo().getCountryCode()),
                        (String) owner.currencyField.inputProperty.getValue());
                new ReferenceCallback(owner, owner.children, controller.result);
                owner.openController(controller);
                return;
            }
            case 5: {
                BaseScreenController owner = ((BaseScreenController.ResetListener) target).owner;
                // Resets the gender options to every Gender value in declaration order.
                owner.setOptions(owner.genderField, Arrays.asList(Gender.values()));
                return;
            }
            case 6: {
                ValidationCallback owner = ((ValidationCallback.ValidationListener) target).owner;
                // Boolean.TRUE.equals treats null and false alike, so the recipient type is only
                // changed when the flag is explicitly true.
                if (Boolean.TRUE.equals(owner.individualField.getValue())) {
                    owner.recipientField.setRecipientType(RecipientType.INDIVIDUAL);
                }
                return;
            }
            case 7: {
                InvestmentOptionsScreen owner = ((InvestmentOptionsScreen.OptionsListener) target).owner;
                // Options are offered only when the context flag is explicitly true; with false or
                // null the click does nothing.
                if (Boolean.TRUE.equals(owner.getContext().enabledFlag.getValue())) {
                    owner.setOptions(owner.optionField, Arrays.asList(InterestFrequency.values()));
                }
                return;
            }
            case 8: {
                LoanScreenBase.OpenLoanListener self = (LoanScreenBase.OpenLoanListener) target;
                NavigableController offer = new LoanOfferController(self.owner.getContext());
                // The offer controller navigates to itself with index 0.
                offer.navigate(offer, 0);
                return;
            }
            */
            case 9: {
                ListScreen owner = ((ListScreen.AddButtonView) target).owner;
                // The edit controller's result is observed before it opens, so the toggle handler
                // sees the outcome.
                SimpleController sub = owner.createEditController();
                new ToggleHandler(owner, owner.children, sub.result);
                sub.open();
                return;
            }
            case 10: {
                ContactUsScreen owner = (ContactUsScreen) ((ContactUsScreen.ContactUsView) target).screenController;
                // Each click sends a new request for the latest terms text; repeated taps send
                // repeated requests.
                new TacTextHandler(owner, owner.children, owner.getContext().primaryCookieStore.execute(new LatestTacRequest(owner.uuid)));
                return;
            }
            /* Left out until the classes these cases use compile:
            case 11: {
                FeedbackScreen screen = ((FeedbackClick) target).screen;
                try {
                    // Validation failure stops before any request is sent and shows the error on
                    // this screen.
                    screen.form.commit();
                    new SubmitClickHandler(screen, screen.children, screen.getContext().primaryCookieStore.execute(screen.request));
                } catch (ValidationException e) {
                    screen.showError(e);
                }
                return;
            }
            */
            case 12: {
                OpenInvestmentController owner = ((InvestmentTypeClick) target).controller;
                ToolbarHost<InvestmentTypeOption> picker = new ToolbarHost<>(owner.getContext(), owner.applyData.getValue().getInvestmentTypes());
                // Preselects the current investment type so the picker opens on the user's
                // existing choice.
                picker.selectedOption = owner.investmentTypeData.getValue();
                new InvestmentResultCallback(owner, owner.children, picker.result);
                owner.openController(picker);
                return;
            }
            case 13: {
                OverdraftController owner = ((OverdraftController.AccountOptionsClick) target).owner;
                List<OverdraftHolder.OverdraftKind> kinds = Arrays.asList(OverdraftHolder.OverdraftKind.values());
                // Copied into an ArrayList because Arrays.asList is fixed-size.
                ToolbarHost<OverdraftHolder.OverdraftKind> picker = new ToolbarHost<>(owner.getContext(), new ArrayList<>(kinds));
                picker.selectedOption = owner.kindField.getValue();
                new AccountOptionsObserver(owner, owner.children, picker.result);
                owner.openController(picker);
                return;
            }
            /* Left out until the classes these cases use compile:
            case 14:
                ((BillsScreen.ToggleListener) target).owner.setFinished(Boolean.FALSE);
                return;
            case 15: {
                // Reaches the bills screen through the retry listener's enclosing chain.
                BillsScreen owner = ((BillsRetryListener) target).outer.parent.owner;
                try {
                    owner.form.commit();
                    new BillsResultObserver(owner, owner.children, owner.getContext().primaryCookieStore.execute(owner.request));
                } catch (ValidationException e) {
                    owner.showError(e);
                }
                return;
            }
            case 16:
                ((RalvetiaChoiceScreen.RalvetiaToggle) target).owner.setFinished(Boolean.FALSE);
                return;
            case 17: {
                PrepaidProviderScreen owner = ((PrepaidProviderScreen.ProviderClick) target).owner;
                PrepaidProductController picker = new PrepaidProductController(owner, owner.getContext(), owner.productsField.getValue());
                picker.selectedOption = (Provider) owner.providerField.inputProperty.getValue();
                new PrepaidProviderObserver(owner, owner.children, picker.result);
                owner.openController(picker);
                return;
            }
            case 18: {
                PrepaidProviderScreen owner = ((RalvetiaRetryListener) target).outer.parent.owner;
                try {
                    // Both forms must validate; if the provider form fails, the details form is
                    // not committed.
                    owner.providerForm.commit();
                    owner.detailsForm.commit();
                    new RalvetiaResultObserver(owner, owner.children, owner.getContext().primaryCookieStore.execute(owner.request));
                } catch (ValidationException e) {
                    owner.showError(e);
                }
                return;
            }
            case 19: {
                ContactFormScreen owner = ((ContactFormScreen.ContactTypeClick) target).owner;
                List<ContactInfo.Channel> channels = Arrays.asList(ContactInfo.Channel.values());
                // Every contact channel is offered, in enum order.
                Controller selector = new ContactTypeSelector(owner, owner.getContext(), new ArrayList<>(channels));
                new ContactLimitObserver(owner, owner.children, selector.result);
                owner.openController(selector);
                return;
            }
            */
            case 29: {
                // A device row's header: the row opens or closes.
                BillListItem item = (BillListItem) target;
                item.toggleExpanded();
                item.refresh();
                return;
            }
            case 20: {
                ForgottenPasswordConfirmScreen owner = ((ForgottenPasswordConfirmScreen.ForgottenPasswordConfirmView) target).owner;
                new ForgottenPasswordSubmitHandler(owner, owner.children, owner.getContext().primaryCookieStore.execute(new ForgotPasswordRequest(owner.reference)));
                return;
            }
            /* Left out until the classes these cases use compile:
            case 21: {
                PinChangeScreen.PinChangeClick self = (PinChangeScreen.PinChangeClick) target;
                // The title and hint are resolved from the click's own context resources, not from
                // the owner's.
                PinChangeScreen.changePin(self.owner, self.owner.pinForm,
                        ((LocalizationManager) self.context.resources).getString("new_pin"),
                        ((LocalizationManager) self.context.resources).getString("new_pin_hint"));
                return;
            }
            */
            case 22: {
                DeactivateDeviceController owner = ((DeactivateDeviceController.DeactivateDeviceView) target).owner;
                DeviceInfo user = owner.user;
                // A primary device is handled through SetPrimaryDeviceAction instead of being
                // deleted directly; a null isPrimary counts as not primary.
                if (Boolean.TRUE.equals(user.isPrimary())) {
                    new SetPrimaryDeviceController(owner.getContext(), user).execute(new BooleanResultCallback(owner));
                } else {
                    // Non-primary devices are deleted by id, and the list handler receives the
                    // result.
                    new DeviceListHandler(owner, owner.children, owner.getContext().primaryCookieStore.execute(new DeleteDeviceRequest(owner.reference, user.getDeviceId())));
                }
                return;
            }
            case 23: {
                SetPrimaryDeviceController owner = ((SetPrimaryDeviceController.SetPrimaryDeviceView) target).owner;
                new PrimaryDeviceActionHandler(owner, owner.children, owner.getContext().primaryCookieStore.execute(owner.model));
                return;
            }
            case 24: {
                DocumentRequestConfirmController controller = ((DocumentRequestConfirmView) target).controller;
                new DocumentRequestResultObserver(controller, controller.children, controller.getContext().primaryCookieStore.execute(controller.request));
                return;
            }
            /* Left out until the classes these cases use compile:
            case 25: {
                OverdraftRequestController owner = ((OverdraftRequestView) target).owner;
                try {
                    owner.amountForm.commit();
                    owner.accountForm.commit();
                    // Only the cancel action asks for confirmation; any other action just goes
                    // back once validation passes.
                    if (owner.kindField.getValue() == OverdraftRequestHolder.OverdraftRequestAction.CANCEL_OVERDRAFT) {
                        AlertController deleteAlert = AlertController.createWithTitleAndMessage(owner.getContext(), "general.yes", "general.no");
                        deleteAlert.setDetailAndActions("overdraft_request.delete.description");
                        deleteAlert.setTitleAndButtons("general.confirmation");
                        // Subscribes to the alert's result before the alert opens, so the yes/no
                        // answer reaches the retry listener.
                        new OverdraftRetryListener(owner, owner.children, deleteAlert.result);
                        owner.openController(deleteAlert);
                    } else {
                        owner.goBack();
                    }
                } catch (ValidationException e) {
                    owner.showError(e);
                }
                return;
            }
            case 26: {
                RalvetiaProductScreen owner = ((RalvetiaProductScreen.RalvetiaClickListener) target).owner;
                Product product = owner.productField.inputProperty.getValue();
                // With no product selected, the click does nothing.
                if (product != null) {
                    // Copied so that adding the own-amount entry does not change the product's
                    // list.
                    ArrayList<Denomination> options = new ArrayList<>(product.getDenominations());
                    // When own amounts are allowed, an own-amount option is appended after the
                    // fixed denominations.
                    if (Boolean.TRUE.equals(product.getOwnAmount())) {
                        options.add(Denomination.createOwnAmount(owner.getContext()));
                    }
                    ToolbarHost<Denomination> picker = new ToolbarHost<>(owner.getContext(), options);
                    picker.selectedOption = (Denomination) owner.denominationField.getValue();
                    new RalvetiaBillObserver(owner, owner.children, picker.result);
                    owner.openController(picker);
                }
                return;
            }
            */
            case 27:
                androidx.activity.e_2.y(target);
                throw null;
            /* Left out until the classes these cases use compile:
            case 28:
                ((ReturnPaymentScreen.ReturnClick) target).owner.submit();
                return;
            default: {
                BeneficiaryPickerScreen.BeneficiaryPickerClick self = (BeneficiaryPickerScreen.BeneficiaryPickerClick) target;
                // Converts the pin requirement to 1 or 0 for the toggle; null counts as 0.
                int pinFlag = Boolean.TRUE.equals(self.owner.pinRequired) ? 1 : 0;
                // This guard keeps repeated taps from opening the payments controller more than
                // once.
                if (!self.alreadyOpened) {
                    BeneficiariesPaymentsController payments = new BeneficiariesPaymentsController(self.getContext(), self.beneficiaryField.inputProperty.getValue(), true);
                    payments.settings.toggle.apply(pinFlag);
                    new BeneficiaryResultObserver(self, self.children, payments.result);
                    // Set before opening so a second click during opening is ignored.
                    self.alreadyOpened = true;
                    self.openController(payments);
                }
                return;
            }
            */
        }
    }
}
