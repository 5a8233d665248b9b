/*
 * Search section for picking a branch, nested inside a BranchSelectionView, with its list view
 * padded by the content.padding dimension.
 */
package com.evnorix.nedbank.roa.controllers.form;

import com.evnorix.nedbank.roa.controllers.SearchController;
import com.evnorix.nedbank.roa.ws.model.transfer.beneficiary.Branch;
import com.evnorix.nedbank.roa.ws.model.transfer.beneficiary.BranchList;
import app.config.SessionViewFactory;

    public final class BeneficiaryListInnerView extends SearchController<Branch, BranchList, BranchSelectionController.BranchSelector>.SearchSection {

        public final BranchSelectionController.BranchSelectionView outerView;

        public BeneficiaryListInnerView(BranchSelectionController.BranchSelectionView branchSelectionView, SessionViewFactory factory) {
            // The qualified super call makes the branch selection view the enclosing instance, and
            // the same view is also kept in outerView.
            branchSelectionView.super(factory);
            outerView = branchSelectionView;
            listView.setPadding(context.resources.getDimensionPixelSize("content.padding"));
        }
    }
