/*
 * Click handler for a SelectionListView. The item at the tapped position is wrapped in a
 * ControllerResult with the true flag and stored in the owner's selection value.
 */
package com.evnorix.nedbank.roa.views;

import android.view.View;
import android.widget.AdapterView;

import com.evnorix.zendroid.views.CollectionView;

import ui.controllers.ControllerResult;

import java.io.Serializable;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final SelectionListView owner;

    public ItemClickListener(SelectionListView selectionListView) {
        this.owner = selectionListView;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        CollectionView owner = this.owner;
        owner.getClass();
        // The adapter item must be Serializable, or this cast throws ClassCastException.
        ControllerResult resultValue = new ControllerResult<>(true, (Serializable) adapterView.getItemAtPosition(i));
        owner.selection.setValue(resultValue);
    }
}
