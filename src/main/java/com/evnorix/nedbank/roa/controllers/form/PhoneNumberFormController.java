/*
 * Controls a phone-number entry screen. A single PhoneNumberInputField is registered with a
 * FieldManager and checked by PhoneNumberValidator, whose rules depend on includesPrefix. With a
 * prefix, the number must be '+' followed by digits and be at least 10 characters long. Without
 * one, it must be digits only and at least 8 characters. The input field remembers the last
 * unmasked entry, so text containing '*' never replaces it. ContactListController adds or removes
 * the CONTACT_LIST source depending on the READ_CONTACTS permission state before it builds its
 * dialog screen.
 */
package com.evnorix.nedbank.roa.controllers.form;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.text.InputType;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import binding.FieldManager;
import app.binding.TextBinding;
import com.evnorix.nedbank.roa.controllers.AbstractScreenController;
import com.evnorix.nedbank.roa.controllers.AsyncListController;
import com.evnorix.nedbank.roa.controllers.DialogController;
import com.evnorix.nedbank.roa.controllers.ToolbarHost;
import com.evnorix.nedbanklib.util.NedbankFormatter;
import com.evnorix.zendroid.views.ViewProvider;
import app.context.ActivityContext;
import app.binding.TextValue;
import app.binding.BufferValue;
import numberinput.InputConfig;
import numberinput.InputConfigurer;
import app.observable.BooleanValue;
import app.observable.ObservableValue;
import app.observable.PersistentValue;
import app.config.SessionController;
import app.config.SessionViewFactory;
import ui.Result;
import validation.ValidationException;
import validation.Validator;

import java.util.ArrayList;
import java.util.regex.Pattern;

public final class PhoneNumberFormController extends AbstractScreenController {

    /**
     * Matches a '+' followed by one or more digits, such as "+12345678901"; spaces and separators
     * are rejected.
     */
    public static final Pattern internationalPhonePattern= Pattern.compile("^[+][0-9]+$");
    /**
     * Matches digits only, one or more, such as "0123456789".
     */
    public static final Pattern localPhonePattern =  Pattern.compile("^[0-9]+$");

    /**
     * Records where the number came from; it starts as MANUALLY.
     */
    public final PersistentValue<BeneficiaryType> contactSource= new PersistentValue<BeneficiaryType>(BeneficiaryType.MANUALLY);
    /**
     * Selects which validation rule applies; the default true requires the international form.
     */
    public final BooleanValue includesPrefix = new BooleanValue(true);
    public final PhoneNumberInputField inputField;
    public transient final ObservableValue<Boolean> phoneNumberState = new ObservableValue<>(false);
    public final BooleanValue prefixState = new BooleanValue(false);

    /**
     * Sources that ContactListController must not add back; this list is checked before
     * CONTACT_LIST is offered.
     */
    public final ArrayList excludedTypes = new ArrayList();
    public final ObservableValue<Boolean> prefixSelection = new ObservableValue<Boolean>();
    public String phoneNumber;
    public String prefix;
    public boolean contactsRequested = false;

    /**
     * Owns the single input field, which is registered in the constructor.
     */
    public final FieldManager phoneFieldManager;

    public PhoneNumberFormController(SessionController controller) {
        super(controller);
        phoneFieldManager = new FieldManager(controller);
        inputField = new PhoneNumberInputField();
        phoneFieldManager.addField(inputField);
    }

    @Override
    public final ViewProvider createView(ActivityContext context) {
        SessionViewFactory factory = (SessionViewFactory) context;
        return new PhoneNumberView(this, factory, this);
    }

    public final class PhoneNumberValidator extends Validator {

        @Override
        public final void validate(Object value) throws ValidationException {
            String stringValue = (String) value;
            if (Boolean.FALSE.equals(includesPrefix.getValue())) {
                // The pattern is matched only for non-null values; a null value falls through to
                // the length check.
                if (stringValue != null && !localPhonePattern.matcher(stringValue).matches()) {
                    fail(value, "general.phone_number.wrong_format");
                }
                // Without a prefix, "1234567" (7 digits) is too short, while "12345678" passes.
                if (stringValue == null || stringValue.length() < 8){
                    fail(value, "phone_number.prefix.minimum_characters");
                }
            } else {
                if (stringValue != null && !internationalPhonePattern.matcher(stringValue).matches()) {
                    fail(value, "general.phone_number.wrong_format");
                }
                // The 10 includes the '+', so "+123456789" passes and "+12345678" does not.
                if (stringValue == null || stringValue.length() < 10){
                    fail(value, "phone_number.other.minimum_characters");
                }
            }
        }
    }

    /**
     * Text binding for the phone field; it uses the phone input type and gets its validator at
     * construction.
     */
    public final class PhoneNumberInputField extends TextBinding {

        /**
         * Last real input, or null when the box was empty; it is returned in place of masked or
         * null text.
         */
        public String lastInput;

        public PhoneNumberInputField() {
            super();
            addValidator(new PhoneNumberValidator(), -1);
        }

        @Override
        public final InputConfigurer getValueType() {
            return new InputConfig(InputType.TYPE_CLASS_PHONE);
        }

        // Masked input keeps the previously entered value.
        @Override
        public final String toValue(TextValue source) {
            // A null source or text containing '*' returns lastInput unchanged. Otherwise the text
            // becomes the new lastInput, with empty text stored as null. For example, "0123"
            // yields "0123" and an empty box yields null.
            if (source != null && !source.toString().contains("*")){
                lastInput = source.toString();
                String defaultValue = NedbankFormatter.DEFAULT_VALUE;
                if ("".equals(lastInput)){
                    lastInput = null;
                }
                return lastInput;
            }else{
                return lastInput;
            }
        }

        @Override
        public final BufferValue toInputValue(String value) {
            // Values set on the field are remembered unless they are masked. The buffer still
            // receives the value as given, masked or not.
            if (value == null || !value.contains("*")) {
                lastInput = value;

            }
             return BufferValue.of(value);
        }

        @Override
        public final void validate() throws ValidationException {
            // Validators run only when the field holds a value or anyInvalid is true. An empty
            // field otherwise skips them all, including the minimum-length rule.
            if (Boolean.TRUE.equals(anyInvalid.getValue()) || getValue() != null) {
                super.validate();
            }
        }
    }

    /**
     * Toolbar dialog that lists beneficiary sources; the CONTACT_LIST entry is reconciled each
     * time a screen is created.
     */
    public class ContactListController extends ToolbarHost<BeneficiaryType> {

        public ContactListController(SessionController context, ArrayList<BeneficiaryType> items) {
            super(context, items);
        }

        @Override
        public final DialogController<Result<BeneficiaryType>>.DialogScreen createScreen(SessionViewFactory factory) {
            int permissionCheck = ContextCompat.checkSelfPermission(((SessionController) getContext()).context, Manifest.permission.READ_CONTACTS);
            BeneficiaryType contactList = BeneficiaryType.CONTACT_LIST;
            AsyncListController controller = listController;
            // CONTACT_LIST is removed when READ_CONTACTS is not granted, the profile shows it was
            // already requested, and Android would not show a rationale. In that state, asking
            // again would not show the permission prompt.
            if (permissionCheck != PackageManager.PERMISSION_GRANTED && ((SessionController) getContext()).profileStore.state.getValue().getAlreadyRequestedPermissions().contains(Manifest.permission.READ_CONTACTS)
                    && !ActivityCompat.shouldShowRequestPermissionRationale((Activity) factory.activity, Manifest.permission.READ_CONTACTS)) {
                items.remove(contactList);
                controller.refreshList();
            } else if (!items.contains(contactList) && !PhoneNumberFormController.this.excludedTypes.contains(contactList)) {
                items.add(contactList);
                controller.refreshList();
            }
            // Every path builds the screen through the base class, after the items are reconciled.
            return super.createScreen(factory);
        }
    }
}
