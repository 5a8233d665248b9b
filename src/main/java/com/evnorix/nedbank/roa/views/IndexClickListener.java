/*
 * Click listener holding a dialog and an index; each tap writes that index into the dialog's
 * buttonResult, which is how DialogLayoutView's buttons report their action number.
 */
package com.evnorix.nedbank.roa.views;

import android.view.View;

import androidx.annotation.NonNull;

public final class IndexClickListener implements View.OnClickListener
{
    public final int index;
    public final DialogLayoutView owner;


    public IndexClickListener(@NonNull final DialogLayoutView owner, final int index)
    {
        this.owner = owner;
        this.index = index;
    }


    @Override
    public final void onClick(@NonNull final View view)
    {
        owner.buttonResult.setValue(index);
    }
}
