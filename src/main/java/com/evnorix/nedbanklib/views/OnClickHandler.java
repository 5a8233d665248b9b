/*
 * Click listener that calls toggle on the ToggleRow it was created for on every click, ignoring
 * which view was clicked.
 */
package com.evnorix.nedbanklib.views;

import android.view.View;

public final class OnClickHandler implements View.OnClickListener {
    public final ToggleRow owner;

    public OnClickHandler(ToggleRow toggleRow) {
        this.owner = toggleRow;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.owner.toggle();
    }
}
