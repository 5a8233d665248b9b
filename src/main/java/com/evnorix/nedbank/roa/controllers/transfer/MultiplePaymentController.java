/*
 * Drives the list of payments in a multiple-payment transfer. Items load asynchronously from the
 * payments view model and are wrapped in PaymentItemsWrapper for the list pipeline. A Binding
 * turns each loaded list into up to three PaymentSection groups for PaymentAdapter. Each
 * PaymentItemView builds its own PaymentFormData and forms, and its callbacks write edits back to
 * the item and set the view model's payment-updated flag. Expanded state for every item lives in
 * one ExpandedStates, shared by the adapter and all item views.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import com.google.gson.annotations.SerializedName;
import com.evnorix.nedbank.roa.controllers.AsyncListController;
import com.evnorix.nedbank.roa.views.ListPanel;
import com.evnorix.nedbank.roa.ws.model.transfer.BopCategoryList2;
import com.evnorix.nedbank.roa.ws.model.transfer.MultiplePaymentList;
import com.evnorix.zendroid.views.ZenRecyclerView;
import com.evnorix.zendroid.views.ZenViewHolder;
import com.evnorix.zendroid.webservice.WsResponse;

import adapters.BasePaymentAdapter;
import app.observable.PersistentValue;
import payment.model.AddressDetails;
import payment.model.PaymentReasons;
import payment.model.TravellerDetails;
import reactive.Binding;
import app.observable.EventValue;
import app.cache.LoadResult;
import sections.ExpandedStates;
import sections.PaymentSection;
import app.config.SessionController;
import app.config.SessionViewFactory;
import utils.ListUtils;
import com.evnorix.nedbank.roa.ws.model.transfer.MultiplePayment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MultiplePaymentController extends AsyncListController<MultiplePaymentList, MultiplePaymentController.PaymentItemsWrapper> {

    /**
     * Source handed to every FormController that PaymentItemView creates.
     */
    public final PersistentValue<BopCategoryList2> paymentItemsSource;
    /**
     * Created once per controller and reached by item views through the adapter, so expand toggles
     * are kept outside the recycled views.
     */
    public final ExpandedStates expandedStates;

    /**
     * Supplies the payments to load and the currency symbol for each section. It also holds the
     * payment-updated flag that every item callback sets to true.
     */
    public final MultiplePayment paymentsViewModel;

    public MultiplePaymentController(
            SessionController session,
            MultiplePayment paymentsViewModel,
            PersistentValue<BopCategoryList2> paymentItemsSource) {
        super(session);
        this.paymentsViewModel = paymentsViewModel;
        this.paymentItemsSource = paymentItemsSource;
        expandedStates = new ExpandedStates();
    }

    @Override
    public final List createItems() {
        // Returns a new empty list on each call.
        return new MultiplePaymentList();
    }

    @Override
    public final EventValue<LoadResult<PaymentItemsWrapper>> loadPayments() {
        // Loads from the view model's payments through the inherited loadFrom.
        return loadFrom(paymentsViewModel.getPayments());
    }

    @Override
    public final WsResponse wrapItems(MultiplePaymentList items) {
        return new PaymentItemsWrapper(items);
    }

    @Override
    public final void refresh(ListPanel<MultiplePaymentList> listView) {
        // The listView argument is not used; any refresh simply reloads the items.
        reloadItems();
    }

    @Override
    public final List extractItems(PaymentItemsWrapper response) {
        // Unwraps the list that wrapItems stored; a wrapper made with the no-argument constructor
        // yields null.
        return response.getItems();
    }

    @Override
    public final ZenRecyclerView.ZenAdapter createAdapter(ListPanel<MultiplePaymentList> listView, PersistentValue source) {
        Binding<MultiplePaymentList, List<PaymentSection>> fn = new Binding<MultiplePaymentList, List<PaymentSection>>(source) {
            @Override
            public List<PaymentSection> apply(MultiplePaymentList paymentItems) {
                // A list that ListUtils judges empty yields no sections at all.
                if (ListUtils.isEmptyList(paymentItems)) {
                    return Collections.emptyList();
                } else {
                    List<PaymentSection> layoutItems = new ArrayList<>();
                    // Sections are added in a fixed order: in_nedbank, outside_nedbank, then
                    // bank_defined. A group is skipped when its filtered list is empty, so two
                    // items in the first filter and one in the third give two sections, in_nedbank
                    // then bank_defined. Each filter runs twice, once for the check and once for
                    // the section's items.
                    if (!paymentItems.getNedbankItemsFiltered(true).isEmpty()) {
                        // The currency symbol is read each time the binding runs, not stored at
                        // construction.
                        layoutItems.add(new PaymentSection("in_nedbank", null, paymentsViewModel.getCurrencySymbolValue(), paymentItems.getNedbankItemsFiltered(true)));
                    }
                    if (!paymentItems.getNonNedbankItemsFiltered(true).isEmpty()) {
                        layoutItems.add(new PaymentSection("outside_nedbank", null, paymentsViewModel.getCurrencySymbolValue(), paymentItems.getNonNedbankItemsFiltered(true)));
                    }
                    if (!paymentItems.getInternalItemsFiltered(true).isEmpty()) {
                        layoutItems.add(new PaymentSection("bank_defined", null, paymentsViewModel.getCurrencySymbolValue(), paymentItems.getInternalItemsFiltered(true)));
                    }
                    return layoutItems;
                }
            }
        };
        // The adapter receives the binding and the controller's shared expandedStates.
        return new PaymentAdapter(listView, fn, expandedStates);
    }

    @Override
    public final AsyncListController.ListBinder<MultiplePaymentList, PaymentItemsWrapper> createBinder(SessionViewFactory factory) {
        // The controller is passed twice, once as the typed owner the provider keeps and once as
        // the generic list controller its base class uses.
        return new WrappingLayoutProvider(this, factory, this);
    }

    /*
     * Data types
     */

    public final class PaymentFormData implements PaymentReasons, AddressDetails, TravellerDetails {

        /**
         * PaymentFormData is an inner class, so it is created through a controller instance, as
         * PaymentItemView does. Its Gson names map each field, and only province, postal province
         * and gender have setters here.
         */
        @SerializedName("paymentReasonCode")
        protected Integer paymentReasonCode;

        @SerializedName("paymentReasonSubcode")
        private Integer paymentReasonSubcode;

        /*
         * Address fields
         */


        @SerializedName("addressLine1")
        private String addressLine1;

        @SerializedName("suburb")
        private String suburb;

        @SerializedName("city")
        private String city;

        @SerializedName("province")
        private String province;

        @SerializedName("postalAddressLine1")
        private String postalAddressLine1;

        @SerializedName("postalAddressCity")
        private String postalAddressCity;

        @SerializedName("postalAddressProvince")
        private String postalAddressProvince;

        @SerializedName("gender")
        private String gender;

        /*
         * Traveller details
         */


        @SerializedName("travellerName")
        private String travellerName;

        @SerializedName("travellerSurname")
        private String travellerSurname;

        @SerializedName("passportNumber")
        private String passportNumber;

        @SerializedName("passportCountry")
        private String passportCountry;

        @SerializedName("payingOnBehalfThirdParty")
        private Boolean payingOnBehalfThirdParty;

        @Override
        public final Integer getPaymentReasonCode() {
            return paymentReasonCode;
        }

        @Override
        public final Integer getPaymentReasonSubcode() {
            return paymentReasonSubcode;
        }

        @Override
        public final String getAddressLine1() {
            return addressLine1;
        }

        @Override
        public final String getSuburb() {
            return suburb;
        }

        @Override
        public final String getCity() {
            return city;
        }

        @Override
        public final String getProvince() {
            return province;
        }

        @Override
        public final void setProvince(String province) {
            this.province = province;
        }

        @Override
        public final String getPostalAddressLine1() {
            return postalAddressLine1;
        }

        @Override
        public final String getPostalAddressCity() {
            return postalAddressCity;
        }

        @Override
        public final String getPostalAddressProvince() {
            return postalAddressProvince;
        }

        @Override
        public final void setPostalAddressProvince(String postalAddressProvince) {
            this.postalAddressProvince = postalAddressProvince;
        }

        @Override
        public final String getGender() {
            return gender;
        }

        @Override
        public final void setGender(String gender) {
            this.gender = gender;
        }

        @Override
        public final String getTravellerName() {
            return travellerName;
        }

        @Override
        public final String getTravellerSurname() {
            return travellerSurname;
        }

        @Override
        public final String getPassportNumber() {
            return passportNumber;
        }

        @Override
        public final String getPassportCountry() {
            return passportCountry;
        }

        @Override
        public final Boolean getPayingOnBehalfThirdParty() {
            return payingOnBehalfThirdParty;
        }
    }

    /**
     * Every item view is a PaymentItemView, created with this adapter so that it can reach the
     * outer controller.
     */
    public final class PaymentAdapter extends BasePaymentAdapter<PaymentItemView> {

        /* owning controller, reached by the item views */
        public final MultiplePaymentController controller = MultiplePaymentController.this;

        public PaymentAdapter(ListPanel<MultiplePaymentList> listView, Binding<MultiplePaymentList, List<PaymentSection>> paymentSections, ExpandedStates expandedStates) {
            super(listView, paymentSections, expandedStates);
        }

        @Override
        public final ZenViewHolder createItemView() {
            // The inherited factory is cast to SessionViewFactory, which PaymentItemView requires.
            return new PaymentItemView(this, (SessionViewFactory) factory);
        }
    }

    /**
     * Static wrapper that lets a MultiplePaymentList pass through the list pipeline as a
     * WsResponse.
     */
    public static final class PaymentItemsWrapper implements WsResponse {

        private MultiplePaymentList items;

        /**
         * Leaves items null; only the one-argument constructor sets them.
         */
        public PaymentItemsWrapper() {
        }

        public MultiplePaymentList getItems() {
            return items;
        }

        public PaymentItemsWrapper(MultiplePaymentList items) {
            this.items = items;
        }
    }
}
