/*
 * Defines the base of an analytics reporter. Subclasses supply how an event (sendEvent) and a
 * screen view (sendScreen) are delivered, and the final methods here turn app-level inputs into
 * those two calls. A Screen constant supplies its label as the screen name, and an int event
 * number is turned into a category string and an action string before sendEvent runs. The shared
 * state is the session controller given at construction, which is read for the gateway
 * environment, and the mutable customerId, which is read as text. No call order is enforced, but
 * customerId stays null, and reads as empty text, until a caller sets it.
 */
package app.analytics;

import app.config.SessionController;

/**
 * Subclasses must implement both abstract senders. Every other method here is final, so the
 * routing from Screen constants and event numbers to those two senders can't be overridden.
 */
public abstract class AnalyticsTracker {

    /**
     * Final reference set once by the constructor. getGatewayName walks from it through
     * profileStore and state to the current gateway, so it must be non-null before that method is
     * called.
     */
    public final SessionController context;

    /**
     * Public and mutable, and it starts as null. Within this class it is only read, by
     * getCustomerIdString, so callers assign it directly.
     */
    public Long customerId;

    /**
     * Stores the controller as given. Nothing is read from it until getGatewayName runs.
     */
    public AnalyticsTracker(SessionController context) {
        this.context = context;
    }

    /**
     * Resolves the gateway environment on every call rather than caching it, so a newer profile
     * state value shows up on the next call.
     */
    public final String getGatewayName() {
        // Each step of this chain is dereferenced without a check, so the profile state value and
        // its gateway must both be present; only the environment itself may be null.
        String gatewayName = context.profileStore.state.getValue().getGateway().environment;
        // A null environment falls back to PROD, and any other value is upper-cased. For example,
        // "uat" gives "UAT" and "Prod" gives "PROD", so callers only need to compare against
        // upper-case names.
        return (gatewayName == null ? "PROD" : gatewayName).toUpperCase();
    }

    /**
     * Turns the boxed id into decimal text, for example 1234L gives "1234". A null id gives an
     * empty string rather than the text "null" that String.valueOf(Object) would produce for a
     * null Long.
     */
    public final String getCustomerIdString() {
        return customerId != null ? String.valueOf(customerId) : "";
    }

    /**
     * Requires a non-null screen, since screen.label is read with no check, unlike trackScreen,
     * which drops null. The same resourceId goes to two separate lookups, one for the category and
     * one for the action, and both results go to sendEvent with the screen's label as the screen
     * name.
     */
    public final void trackScreenResource(Screen screen, int resourceId, String customDimension) {
        // Category and action names derived from the same event value
        String category = androidx.fragment.app.m.d(resourceId);
        String action = androidx.fragment.app.m.b(resourceId);
        // customDimension is forwarded untouched. The tracker returned by sendEvent is discarded
        // here, so this method can't be chained the way trackEvent(String, ...) can.
        sendEvent(screen.label, category, action, customDimension);
    }

    /** The e-certificate id sent with requests; this app holds none, so it is empty as in the events. */
    public final String getCertId() {
        return "";
    }

    /**
     * Sends nothing for a null screen, so sendScreen never receives a null screen from here.
     */
    public final void trackScreen(Screen screen, String customDimension) {
        if(screen == null) return;
        sendScreen(screen.label, customDimension);
    }

    /**
     * Subclass hook for delivering one event. The returned tracker is handed straight back by
     * trackEvent(String, ...), which allows chained calls when an implementation returns itself.
     */
    public abstract AnalyticsTracker sendEvent(String screenName, String category, String action, String customDimension);

    /** The same as {@link #sendEvent}. */
    public final AnalyticsTracker trackEvent(String screenName, String category, String action, String customDimension) {
        // Adds no checks or changes of its own, so whatever the subclass's sendEvent does,
        // including with null arguments, applies unchanged.
        return sendEvent(screenName, category, action, customDimension);
    }

    /** The same as {@link #trackScreenResource}: the event of the number on the screen. */
    public final void trackEvent(Screen screen, int event, String customDimension) {
        // The int goes in as resourceId, so the same number feeds both the category lookup and the
        // action lookup. A null screen fails there as well.
        trackScreenResource(screen, event, customDimension);
    }

    /** The same as {@link #trackScreenResource}: the event of the number on the screen. */
    public final void trackAction(Screen screen, int event, String customDimension) {
        // Builds exactly the same call as trackEvent(Screen, int, String), so switching between
        // the two never changes what is sent.
        trackScreenResource(screen, event, customDimension);
    }

    /**
     * Subclass hook for a screen view. Within this class it is reached only through trackScreen,
     * after the null check, with the screen's label and the dimension as given.
     */
    public abstract AnalyticsTracker sendScreen(String screenName, String customDimension);

    /**
     * Each constant carries a fixed label that becomes the screen name in every report built from
     * it. Renaming a label changes the name that is reported, while renaming or reordering a
     * constant does not. Labels are plain text, not keys: some begin with a numbered code and
     * others do not, and nothing here checks that they are distinct.
     */
    public enum Screen {
        ACTIVATION_START("0.0a Activation - step 1"),
        ACTIVATION_PROFILE("0.0b Activation - step 2"),
        ACTIVATION_STEP3("0.0f Activation - confirm USSD"),
        ACTIVATION_CREATE_PIN("0.0c Activation - create PIN"),
        ACTIVATION_ENTER_PIN("0.0e Activation - enter pin"),
        ACTIVATION_OPTIONS("0.0d Activation - successful"),
        ACTIVATION_FINISH("Activation - finish"),
        ACTIVATION_STEP6("Activation - card&PIN enrolment"),
        ACTIVATION_STEP7("Activation - card&PIN enrolment - step2"),
        ACTIVATION_CHANGE_PASSWORD("Activation - change password"),
        ACTIVATION_OTP("0.0g Activation - enter OTP"),
        ACTIVATION_WRONG_OTP("Activation - wrong OTP"),
        BECOME_CLIENT("Become client"),
        BECOME_CLIENT_SUCCESS("Become client - success"),
        NAVIGATION_NOT_LOGGED_IN("1.0b Navigation - not logged in"),
        NAVIGATION_NOT_ACTIVATED("1.0c Navigation - not activated"),
        NAVIGATION_MAINTENANCE("1.0e Navigation - maintenance"),
        FEATURE_DISABLED("9.9.1 Maintenence page - Feature switch"),
        MAINTENANCE_OUTAGE("9.9.2 Maintenence page - Outage"),
        DASHBOARD("1.1 Dashboard"),
        ACCOUNTS("Banking"),
        ACCOUNT_DETAIL("Account detail"),
        ACCOUNT_DETAIL_MORE("Account detail more"),
        ACCOUNT_TRANSACT_DETAIL("Transaction detail"),
        REPORT_FRAUD("Transaction - Report fraud"),
        REPORT_FRAUD_SUCCESS("Transaction - Report fraud success"),
        ACCOUNT_RENAME("Account rename"),
        TRANSACT_FILTER("Transactions filter"),
        
        // Dormancy
        DORMANCY_SELECT_ACCOUNT("Dormancy select account"),
        DORMANCY_CONFIRM("Dormancy confirm"),
        DORMANCY_SUCCESS("Dormancy success"),
        
        // Proof of account
        PROOF_OF_ACCOUNT("2.1.9 Proof of account - input"),
        PROOF_OF_ACCOUNT_SUCCESS("2.1.9a Proof of account - success"),
    
        // Notice of withdrawal
        WITHDRAWAL_NOTICE("2.1.1 Notice of withdrawal - form"),
        WITHDRAWAL_NOTICE_CONFIRM("2.1.1a Notice of withdrawal - confirm"),
        WITHDRAWAL_NOTICE_SUCCESS("2.1.1a Notice of withdrawal - success"),
        VIEW_SUBMITTED_NOTICES("2.1.1 View submitted notices"),
    
        // Transfers and payments
        INTERNAL_TRANSFER("Internal transfer"),
        INTERNAL_TRANSFER_CONFIRM("Internal transfer confirm"),
        INTERNAL_TRANSFER_SUCCESS("Internal transfer success"),
        PAYMENT_RECURRING("Payment recurring"),
        MOBILE_TRANSFER("Payment to mobile"),
        MOBILE_TRANSFER_CONFIRM("Payment to mobile confirm"),
        MOBILE_TRANSFER_SUCCESS("Payment to mobile success"),
        PAYMENT_TAX("Tax payment"),
        PAYMENT_TAX_CONFIRM("Tax payment confirm"),
        PAYMENT_TAX_SUCCESS("Tax payment success"),
        PAYMENT("Payment"),
        PAYMENT_ONCE_OFF_CONFIRM("Payment confirm - Once off"),
        PAYMENT_BENEFICIARY_CONFIRM("Payment confirm - Beneficiary"),
        PAYMENT_ONCE_OFF_SUCCESS("Payment success - Once off"),
        PAYMENT_BENEFICIARY_SUCCESS("Payment success - Beneficiary"),
        CHOOSE_BENEFICIARY("Payment - choose beneficiary"),
        CHOOSE_BOP_REASON("Payment - choose BOP reason"),
        CHOOSE_BOP_CODE("Payment - choose BOP code"),
        CHOOSE_BOP_GROUP("Payment - choose BOP group"),
        CHOOSE_BOP_CATEGORY("Payment - choose BOP category"),
        CHOOSE_BOP_SUBCATEGORY("Payment - choose BOP subcategory"),
        QUICK_PAY_PAYMENT_REASON("Quick Pay - Payment Reason"),
    
        // International Payment
        INTERNATIONAL_PAYMENT("International Payment"),
        INTERNATIONAL_PAYMENT_SELECT_COUNTRY("International Payment - select country"),
        INTERNATIONAL_PAYMENT_SELECT_CURRENCY("International Payment - select currency"),
        INTERNATIONAL_PAYMENT_STEP2("International Payment - step 2"),
        INTERNATIONAL_PAYMENT_STEP3("International Payment - step 3"),
        INTERNATIONAL_PAYMENT_STEP4("International Payment - step 4"),
        INTERNATIONAL_PAYMENT_STEP5("International Payment - step 5"),
        INTERNATIONAL_PAYMENT_FEES_DESC("International Payment - fees description"),
        INTERNATIONAL_PAYMENT_ONCE_OFF_CONFIRM("International Payment confirm - Once off"),
        INTERNATIONAL_PAYMENT_BENEFICIARY_CONFIRM("International Payment confirm - Beneficiary"),
        INTERNATIONAL_PAYMENT_ONCE_OFF_SUCCESS("International Payment success - Once off"),
        INTERNATIONAL_PAYMENT_BENEFICIARY_SUCCESS("International Payment success - Beneficiary"),
    
        // Purchases
        PURCHASE("Purchase"),
        PURCHASE_CELLULAR_CONFIRM("Purchase confirm - Cellular"),
        PURCHASE_ELECTRICITY_CONFIRM("Purchase confirm - Electricity"),
        PURCHASE_WATER_CONFIRM("Purchase confirm - Water"),
        PURCHASE_CELLULAR_SUCCESS("Purchase success - Cellular"),
        PURCHASE_ELECTRICITY_SUCCESS("Purchase success - Electricity"),
        PURCHASE_WATER_SUCCESS("Purchase success - Water"),
    
        // Bills
        BILLS("Bills"),
        BILLS_CONFIRM("Bills confirm"),
        BILLS_SUCCESS("Bills success"),
    
        // Money Requests
        MONEY_REQUESTS("Money requests"),
        MANAGE_MONEY_REQUESTS("Money requests - manage"),
        SEND_MONEY_REQUEST("Money requests - send"),
        NEW_MONEY_REQUEST("Money requests - new"),
        NEW_MONEY_REQUEST_CONFIRM("Money requests - new confirm"),
        NEW_MONEY_REQUEST_SUCCESS("Money requests - new success"),
        PAY_MONEY_REQUEST("Money requests - pay"),
        PAY_MONEY_REQUEST_CONFIRM("Money requests - pay confirm"),
        PAY_MONEY_REQUEST_SUCCESS("Money requests - pay success"),
        REJECT_MONEY_REQUEST_CONFIRM("Money requests - reject confirm"),
        REJECT_MONEY_REQUEST_SUCCESS("Money requests - reject success"),
        PAY_LATER_MONEY_REQUEST_CONFIRM("Money requests - pay later confirm"),
        PAY_LATER_MONEY_REQUEST_SUCCESS("Money requests - pay later success"),
    
        PAYMENT_NOTIFICATIONS("Payment notifications"),
    
        // Beneficiaries management
        BENEFICIARIES_MANAGEMENT("Beneficiaries management"),
        BENEFICIARY_DETAIL("Beneficiary detail"),
        BENEFICIARY_DETAIL_MORE("Beneficiary detail more"),
        INTERNATIONAL_BENEFICIARY_DETAIL_MORE("International Beneficiary detail more"),
        ADD_BENEFICIARY("Beneficiary Add"),
        EDIT_BENEFICIARY("Beneficiary Edit"),
        ADD_BENEFICIARY_CONFIRM("Beneficiary Add confirm"),
        ADD_BENEFICIARY_SUCCESS("Beneficiary Add success"),
        EDIT_BENEFICIARY_SUCCESS("Beneficiary Edit success"),
        ADD_INTERNATIONAL_BENEFICIARY("International Beneficiary Add"),
        EDIT_INTERNATIONAL_BENEFICIARY("International Beneficiary Edit"),
        ADD_INTERNATIONAL_BENEFICIARY_CONFIRM("International Beneficiary Add confirm"),
        ADD_INTERNATIONAL_BENEFICIARY_SUCCESS("International Beneficiary Add success"),
        EDIT_INTERNATIONAL_BENEFICIARY_SUCCESS("International Beneficiary Edit success"),
    
        // Bills management
        BILLS_MANAGEMENT("Bills management"),
        BILL_PAYMENTS_LIST("Bill payments list"),
        BILLS_LIST("Bills list"),
        ADD_BILL("Bill Add"),
        EDIT_BILL("Bill Edit"),
        ADD_BILL_CONFIRM("Bill Add confirm"),
        EDIT_BILL_CONFIRM("Bill Edit confirm"),
        ADD_BILL_SUCCESS("Bill Add success"),
        EDIT_BILL_SUCCESS("Bill Edit success"),
    
        // Ralvetia management
        RALVETIA_MANAGEMENT("Ralvetia management"),
        PREPAID_PAYMENTS_LIST("Prepaid payments list"),
        RALVETIA_LIST("Ralvetia list"),
        ADD_PREPAID("Prepaid - Add"),
        EDIT_PREPAID("Prepaid - Edit"),
        ADD_PREPAID_CONFIRM("Prepaid - Add confirm"),
        EDIT_PREPAID_CONFIRM("Prepaid - Edit confirm"),
        ADD_PREPAID_SUCCESS("Prepaid - Add success"),
        EDIT_PREPAID_SUCCESS("Prepaid - Edit success"),
    
        // More
        MORE("More"),
        SETTINGS("Settings"),
        PROFILE_MANAGEMENT("Profile management"),
        FEES_CHARGES("Fees & Charges"),
        CONTACT_US("Contact us"),
    
        // Settings
        CHANGE_DEVICE_NAME("Change device name"),
        CHANGE_PREFERRED_NAME("Change preferred name"),
        SHOW_HIDE_ACCOUNTS("Show hide accounts"),
        PROFILE_LIMITS("Profile limits"),
        /**
         * Shares its label with NONE, so a report made from either constant carries the same
         * screen name, and the two can't be told apart by name alone.
         */
        CHANGE_PASSWORD(""),
        CHANGE_PIN("Change pin"),
        FINGERPRINT_SETTINGS("Fingerprint settings"),
    
        // ATMs, loans, investments
        ATM_MAP("ATM map"),
        ATM_LIST("ATM list"),
        ATM_REALITY("ATM reality"),
        ATM_DETAIL("ATM detail"),
        LOANS("Loans"),
        LOAN_PERSONAL("Loan personal"),
        LOAN_PERSONAL_SUCCESS("Loan personal success"),
        LOAN_HOME("Loan home"),
        LOAN_HOME_SUCCESS("Loan home success"),
        LOAN_VEHICLE("Loan vehicle"),
        LOAN_VEHICLE_SUCCESS("Loan vehicle success"),
        INVESTMENT_CALCULATORS("Investment calculators"),
        INVESTMENT_CALCULATOR_FIXED_DEPOSIT("Investment calculator - Fixed deposit"),
        INVESTMENT_CALCULATOR_FIXED_DEPOSIT_SUCCESS("Investment calculator - Fixed deposit success"),
        OVERDRAFT_APPLICATION("Overdraft application"),
        OVERDRAFT_APPLICATION_CONFIRM("Overdraft application confirm"),
        OVERDRAFT_APPLICATION_SUCCESS("Overdraft application success"),
        OVERDRAFT_REQUEST("Overdraft request"),
        OVERDRAFT_REQUEST_SUCCESS("Overdraft request success"),
        CC_LIMIT_REQUEST("Credit card limit request"),
        CC_LIMIT_REQUEST_SUCCESS("Credit card limit request success"),
        OPEN_INVESTMENT("Open investment"),
        OPEN_INVESTMENT_SUCCESS("Open investment success"),
    
        // Other
        INSURE("Insure - lead generation"),
        INSURE_SUCCESS("Insure - lead generation - success"),
        LEAVE_FEEDBACK("Leave feedback"),
        LEAVE_FEEDBACK_SUCCESS("Leave feedback success"),
    
        // Cards
        CARDS_LIST("Cards list"),
        CARDS_CHANGE_ATM("Cards change atm limit"),
        CARDS_FREEZE("Cards freeze"),
        CARDS_UNFREEZE("Cards unfreeze"),
        CARDS_CANCEL("Cards cancel"),
        CARDS_ORDER("Cards order"),
        CARDS_TRAVELS("Cards travels"),
        CARDS_TRAVELS_CONFIRM("Cards travels confirm"),
        CARDS_CHANGE_ATM_SUCCESS("Cards change atm limit success"),
        CARDS_FREEZE_SUCCESS("Cards freeze success"),
        CARDS_UNFREEZE_SUCCESS("Cards unfreeze success"),
        CARDS_CANCEL_SUCCESS("Cards cancel success"),
        CARDS_ORDER_SUCCESS("Cards order success"),
        CARDS_TRAVELS_SUCCESS("Cards travels success"),
        CARDS_MANAGE_TRAVELS_SELECT_COUNTRY("Cards travels select country"),
    
        // Forex
        FOREX("Forex"),
        FOREX_RATES("Forex rates"),
        FOREX_CALCULATOR("Forex calculator"),
    
        // Others
        PERMISSION_DIALOG("Permission dialog"),
        TERMS_AND_CONDITIONS("Terms and conditions"),
        ROOTED_DEVICE_DIALOG("Rooted device dialog"),
        RATE_APP_DIALOG("Rate app dialog"),
    
        /**
         * Last constant, where the semicolon ends the constant list. getAllScreens also ends with
         * it.
         */
        NONE("");

        /**
         * Public and final, set once per constant by the constructor. trackScreen and
         * trackScreenResource read it directly as the screen name.
         */
        public final String label;

        Screen(String label) {
            this.label = label;
        }
        
        /**
         * Builds a fresh array on every call, so a caller may change or sort the result without
         * affecting other callers or the enum.
         */
        public static Screen[] getAllScreens() {
            // The entries are written out by hand instead of taken from values(), so a constant
            // added to the enum appears here only if it is also added to this array. The group
            // comments mirror those in the constant list.
            return new Screen[]{
                    ACTIVATION_START, ACTIVATION_PROFILE, ACTIVATION_STEP3, ACTIVATION_CREATE_PIN,
                    ACTIVATION_ENTER_PIN, ACTIVATION_OPTIONS, ACTIVATION_FINISH, ACTIVATION_STEP6, ACTIVATION_STEP7,
                    ACTIVATION_CHANGE_PASSWORD, ACTIVATION_OTP, ACTIVATION_WRONG_OTP, BECOME_CLIENT,
                    BECOME_CLIENT_SUCCESS, NAVIGATION_NOT_LOGGED_IN, NAVIGATION_NOT_ACTIVATED, NAVIGATION_MAINTENANCE,
                    FEATURE_DISABLED, MAINTENANCE_OUTAGE, DASHBOARD, ACCOUNTS, ACCOUNT_DETAIL, ACCOUNT_DETAIL_MORE,
                    ACCOUNT_TRANSACT_DETAIL, REPORT_FRAUD, REPORT_FRAUD_SUCCESS, ACCOUNT_RENAME, TRANSACT_FILTER,

                    // Dormancy
                    DORMANCY_SELECT_ACCOUNT, DORMANCY_CONFIRM, DORMANCY_SUCCESS,

                    // Proof of account
                    PROOF_OF_ACCOUNT, PROOF_OF_ACCOUNT_SUCCESS,

                    // Notice of withdrawal
                    WITHDRAWAL_NOTICE, WITHDRAWAL_NOTICE_CONFIRM, WITHDRAWAL_NOTICE_SUCCESS, VIEW_SUBMITTED_NOTICES,

                    // Transfers and payments
                    INTERNAL_TRANSFER, INTERNAL_TRANSFER_CONFIRM, INTERNAL_TRANSFER_SUCCESS, PAYMENT_RECURRING,
                    MOBILE_TRANSFER, MOBILE_TRANSFER_CONFIRM, MOBILE_TRANSFER_SUCCESS, PAYMENT_TAX, PAYMENT_TAX_CONFIRM,
                    PAYMENT_TAX_SUCCESS, PAYMENT, PAYMENT_ONCE_OFF_CONFIRM, PAYMENT_BENEFICIARY_CONFIRM,
                    PAYMENT_ONCE_OFF_SUCCESS, PAYMENT_BENEFICIARY_SUCCESS, CHOOSE_BENEFICIARY, CHOOSE_BOP_REASON,
                    CHOOSE_BOP_CODE, CHOOSE_BOP_GROUP, CHOOSE_BOP_CATEGORY, CHOOSE_BOP_SUBCATEGORY,
                    QUICK_PAY_PAYMENT_REASON,

                    // International Payment
                    INTERNATIONAL_PAYMENT, INTERNATIONAL_PAYMENT_SELECT_COUNTRY, INTERNATIONAL_PAYMENT_SELECT_CURRENCY,
                    INTERNATIONAL_PAYMENT_STEP2, INTERNATIONAL_PAYMENT_STEP3, INTERNATIONAL_PAYMENT_STEP4,
                    INTERNATIONAL_PAYMENT_STEP5, INTERNATIONAL_PAYMENT_FEES_DESC, INTERNATIONAL_PAYMENT_ONCE_OFF_CONFIRM,
                    INTERNATIONAL_PAYMENT_BENEFICIARY_CONFIRM, INTERNATIONAL_PAYMENT_ONCE_OFF_SUCCESS,
                    INTERNATIONAL_PAYMENT_BENEFICIARY_SUCCESS,

                    // Purchases
                    PURCHASE, PURCHASE_CELLULAR_CONFIRM, PURCHASE_ELECTRICITY_CONFIRM, PURCHASE_WATER_CONFIRM,
                    PURCHASE_CELLULAR_SUCCESS, PURCHASE_ELECTRICITY_SUCCESS, PURCHASE_WATER_SUCCESS,

                    // Bills
                    BILLS, BILLS_CONFIRM, BILLS_SUCCESS,

                    // Money Requests
                    MONEY_REQUESTS, MANAGE_MONEY_REQUESTS, SEND_MONEY_REQUEST, NEW_MONEY_REQUEST,
                    NEW_MONEY_REQUEST_CONFIRM, NEW_MONEY_REQUEST_SUCCESS, PAY_MONEY_REQUEST, PAY_MONEY_REQUEST_CONFIRM,
                    PAY_MONEY_REQUEST_SUCCESS, REJECT_MONEY_REQUEST_CONFIRM, REJECT_MONEY_REQUEST_SUCCESS,
                    PAY_LATER_MONEY_REQUEST_CONFIRM, PAY_LATER_MONEY_REQUEST_SUCCESS,

                    PAYMENT_NOTIFICATIONS,

                    // Beneficiaries management
                    BENEFICIARIES_MANAGEMENT, BENEFICIARY_DETAIL, BENEFICIARY_DETAIL_MORE,
                    INTERNATIONAL_BENEFICIARY_DETAIL_MORE, ADD_BENEFICIARY, EDIT_BENEFICIARY, ADD_BENEFICIARY_CONFIRM,
                    ADD_BENEFICIARY_SUCCESS, EDIT_BENEFICIARY_SUCCESS, ADD_INTERNATIONAL_BENEFICIARY,
                    EDIT_INTERNATIONAL_BENEFICIARY, ADD_INTERNATIONAL_BENEFICIARY_CONFIRM,
                    ADD_INTERNATIONAL_BENEFICIARY_SUCCESS, EDIT_INTERNATIONAL_BENEFICIARY_SUCCESS,

                    // Bills management
                    BILLS_MANAGEMENT, BILL_PAYMENTS_LIST, BILLS_LIST, ADD_BILL, EDIT_BILL, ADD_BILL_CONFIRM,
                    EDIT_BILL_CONFIRM, ADD_BILL_SUCCESS, EDIT_BILL_SUCCESS,

                    // Ralvetia management
                    RALVETIA_MANAGEMENT, PREPAID_PAYMENTS_LIST, RALVETIA_LIST, ADD_PREPAID, EDIT_PREPAID,
                    ADD_PREPAID_CONFIRM, EDIT_PREPAID_CONFIRM, ADD_PREPAID_SUCCESS, EDIT_PREPAID_SUCCESS,

                    // More
                    MORE, SETTINGS, PROFILE_MANAGEMENT, FEES_CHARGES, CONTACT_US,

                    // Settings
                    CHANGE_DEVICE_NAME, CHANGE_PREFERRED_NAME, SHOW_HIDE_ACCOUNTS, PROFILE_LIMITS,
                    CHANGE_PASSWORD, CHANGE_PIN, FINGERPRINT_SETTINGS,

                    // ATMs, loans, investments
                    ATM_MAP, ATM_LIST, ATM_REALITY, ATM_DETAIL, LOANS, LOAN_PERSONAL, LOAN_PERSONAL_SUCCESS,
                    LOAN_HOME, LOAN_HOME_SUCCESS, LOAN_VEHICLE, LOAN_VEHICLE_SUCCESS, INVESTMENT_CALCULATORS,
                    INVESTMENT_CALCULATOR_FIXED_DEPOSIT, INVESTMENT_CALCULATOR_FIXED_DEPOSIT_SUCCESS,
                    OVERDRAFT_APPLICATION, OVERDRAFT_APPLICATION_CONFIRM, OVERDRAFT_APPLICATION_SUCCESS,
                    OVERDRAFT_REQUEST, OVERDRAFT_REQUEST_SUCCESS, CC_LIMIT_REQUEST, CC_LIMIT_REQUEST_SUCCESS,
                    OPEN_INVESTMENT, OPEN_INVESTMENT_SUCCESS,

                    // Other
                    INSURE, INSURE_SUCCESS, LEAVE_FEEDBACK, LEAVE_FEEDBACK_SUCCESS,

                    // Cards
                    CARDS_LIST, CARDS_CHANGE_ATM, CARDS_FREEZE, CARDS_UNFREEZE, CARDS_CANCEL, CARDS_ORDER,
                    CARDS_TRAVELS, CARDS_TRAVELS_CONFIRM, CARDS_CHANGE_ATM_SUCCESS, CARDS_FREEZE_SUCCESS,
                    CARDS_UNFREEZE_SUCCESS, CARDS_CANCEL_SUCCESS, CARDS_ORDER_SUCCESS, CARDS_TRAVELS_SUCCESS,
                    CARDS_MANAGE_TRAVELS_SELECT_COUNTRY,

                    // Forex
                    FOREX, FOREX_RATES, FOREX_CALCULATOR,

                    // Others
                    PERMISSION_DIALOG, TERMS_AND_CONDITIONS, ROOTED_DEVICE_DIALOG, RATE_APP_DIALOG,

                    NONE
            };        }
    }
}
