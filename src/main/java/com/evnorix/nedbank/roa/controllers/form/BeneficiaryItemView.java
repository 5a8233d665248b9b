/*
 * Dialog screen for the bank-selection form of a BeneficiaryDialogController. It shows an
 * IntegerFieldHolder built on the dialog's resettableForm and stretches it to fill the dialog. The
 * dialog cannot be dismissed and its header is hidden.
 */
package com.evnorix.nedbank.roa.controllers.form;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evnorix.nedbank.roa.controllers.DialogController;
import com.evnorix.nedbank.roa.ws.model.transfer.beneficiary.Bank;
import app.config.SessionViewFactory;
import ui.Result;

import java.io.Serializable;

public final class BeneficiaryItemView extends DialogController<Result<Bank>>.DialogScreen {

    public final BeneficiaryDialogController outer;

    public BeneficiaryItemView(BeneficiaryDialogController outer, SessionViewFactory factory) {
        // The qualified super call makes the dialog controller the enclosing instance of this
        // screen.
        outer.super(factory);
        this.outer = outer;
        setDismissable(false);
        header.setVisibility(View.GONE);
        // The view's context is cast to SessionViewFactory, and the holder works on the dialog's
        // own resettableForm.
        LinearLayout.LayoutParams params = addView(new IntegerFieldHolder(outer.resettableForm, (SessionViewFactory) this.context));
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public final Serializable createEmptyState() {
        // When nothing has been chosen, the screen's state is an empty Result.
        return Result.empty();
    }
}
