package com.evnorix.nedbank.roa.controllers.form;

import com.evnorix.nedbank.roa.controllers.ListLoader;
import com.evnorix.nedbank.roa.controllers.SelectionController;
import com.evnorix.nedbank.roa.views.SelectableItemView;
import com.evnorix.nedbank.roa.ws.model.transfer.beneficiary.Bank;
import com.evnorix.nedbank.roa.controllers.form.BeneficiaryList;
import com.evnorix.zendroid.views.ZenView;
import com.evnorix.zendroid.webservice.WsResponse;
import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import request.DataRequest;
import screen.ScreenContext;
import screen.ScreenUiContext;
import size.SizeProperty;

/**
 * Implementation for {@link SelectionController} with controller logic
 */
public final class BeneficiaryFormController extends SelectionController {

    /**
     * List of items
     */
    public final BeneficiaryList beneficiaryList;

    /**
     * Selected item
     */
    public final Bank selectedBeneficiary;

    /**
     * Size source passed in at construction and kept here.
     */
    public final SizeProperty config;

    /**
     * Default constructor
     *
     * @param context         Current screen context
     * @param beneficiaryList List of items
     * @param beneficiary     Selected item
     * @param config          Observed size source
     */
    public BeneficiaryFormController(ScreenContext context, BeneficiaryList beneficiaryList, Bank beneficiary, SizeProperty config) {
        // The context is also cast back to a ScreenContext when the loader is created.
        super(context);
        // Save references
        this.beneficiaryList = beneficiaryList;
        this.selectedBeneficiary = beneficiary;
        // Save reference
        this.config = config;
    }

    /**
     * Creates the loader for the list
     *
     * @return A new {@link BankListLoader}
     */
    @Override
    public final ListLoader createLoader() {

        // The loader receives this controller and the screen context.
        return new BankListLoader(this, (ScreenContext) getContext());
    }

    /**
     * Creates the view for a single item
     *
     * @param viewHolder Current view holder
     * @return A new {@link SelectableItemView}
     */
    @Override
    public final ZenView createItemView(ScreenUiContext viewHolder) {

        // Each row is a selectable item view; bindItem relies on this type for its cast.
        return new SelectableItemView(viewHolder);
    }

    /**
     * Wraps the given list into a response list
     *
     * @param data List to wrap, can be null
     * @return A new {@link BankResponseList}
     */
    @Override
    public final WsResponse wrapList(List data) {
        // The cast fails on any list that is not a BeneficiaryList.
        BeneficiaryList beneficiaryList = (BeneficiaryList) data;
        // A null input gives an empty response list instead of null.
        return beneficiaryList == null ? new BankResponseList() : new BankResponseList(beneficiaryList);
    }

    /**
     * Creates the binding for the given view holder
     *
     * @param viewHolder Current view holder
     * @return A new {@link BeneficiaryRowBinding}
     */
    @Override
    public final ZenView<ScreenUiContext> createBinding(ScreenUiContext viewHolder) {

        return new BeneficiaryRowBinding(this, viewHolder);
    }

    /**
     * Returns the data list
     *
     * @return The data list
     */
    @Override
    public final List getItems(WsResponse selection) {
        // Expects the response data made by wrapList; other types fail the cast.
        return (BankResponseList) selection;
    }

    /**
     * Returns the data list
     *
     * @return The data list
     */
    @Override
    public final List getAllItems(WsResponse selection) {

        // Same list as getItems, because no filtering is applied.
        return (BankResponseList) selection;
    }

    /**
     * Returns the request for the data list
     *
     * @return The data list request
     */
    @Override
    public final DataRequest<BankResponseList> createRequest() {
        // The request is built from the list saved at construction.
        return this.requestFor(this.beneficiaryList);
    }

    /**
     * Returns a new empty data list
     *
     * @return The empty data list
     */
    @Override
    public final List createEmptyList() {

        // Returns a new instance on every call, so callers never share the empty list.
        return new BeneficiaryList();
    }

    /**
     * Binds the data to the item view
     *
     * @param viewHolder Current view holder
     * @param view       The view displaying the data
     * @param data       Data item correspondent to the current view holder position
     */
    @Override
    public final void bindItem(ScreenUiContext viewHolder, ZenView view, Serializable data) {
        // Every item is expected to be a Bank.
        Bank beneficiary = (Bank) data;
        // Bind
        SelectableItemView row = (SelectableItemView) view;

        row.setText(beneficiary.toLocalizedString(viewHolder));
        // Checked only when the item equals the bank selected at construction; a null selection
        // checks no row.
        row.setChecked(beneficiary.equals(this.selectedBeneficiary));
    }

    /**
     * A beneficiary list that can also be returned as response data; as an inner class it keeps a
     * reference to the controller.
     */
    public final class BankResponseList extends BeneficiaryList implements WsResponse {

        /**
         * Empty list, used by wrapList when the input is null.
         */
        public BankResponseList() {

        }

        /**
         * Copy constructor
         *
         * @param collection List collection to initialize the list
         */
        public BankResponseList(Collection<? extends Bank> collection) {

            // Copies the given banks into the new list.
            super(collection);
        }
    }

}
