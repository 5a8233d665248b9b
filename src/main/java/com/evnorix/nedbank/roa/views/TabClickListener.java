/*
 * Click handler for one tab of an OptionSelector. It holds the option array and an index, and on
 * click applies the option at that index to the selector's selection. The index is not checked
 * against the array length.
 */
package com.evnorix.nedbank.roa.views;

import android.view.View;

import payment.model.NamedOption;

public final class TabClickListener implements View.OnClickListener {
    public final OptionSelector owner;
    public final NamedOption[] tabs;
    public final int index;

    public TabClickListener(OptionSelector optionSelector, NamedOption[] namedOptionArr, int i) {
        this.owner = optionSelector;
        this.tabs = namedOptionArr;
        this.index = i;
    }

    @Override
    public final void onClick(View view) {
        OptionSelector owner = this.owner;
        owner.getClass();
        NamedOption tab = this.tabs[this.index];
        owner.selection.applyValue(tab);
    }
}
