/*
 * Dialog screen for choosing a branch. It adds a BeneficiaryListInnerView built from the
 * BranchSelectionController's branchView and sizes it to fill the dialog in both directions.
 */
package com.evnorix.nedbank.roa.controllers.form;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evnorix.nedbank.roa.controllers.DialogController;
import com.evnorix.nedbank.roa.ws.model.transfer.beneficiary.Branch;
import app.config.SessionViewFactory;
import ui.Result;

import java.io.Serializable;

public final class BeneficiaryListItemView extends DialogController<Result<Branch>>.DialogScreen {

    public final BranchSelectionController outer;

    public BeneficiaryListItemView(BranchSelectionController outer, SessionViewFactory factory) {
        outer.super(factory);
        this.outer = outer;
        // addView returns the child's LinearLayout params, which are then set to MATCH_PARENT for
        // width and height.
        LinearLayout.LayoutParams params = addView(new BeneficiaryListInnerView(outer.branchView, (SessionViewFactory) this.context));
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public final Serializable createEmptyState() {
        // With no branch chosen, the screen's state is an empty Result.
        return Result.empty();
    }

}
