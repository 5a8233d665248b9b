/*
 * Pushes a persistent Boolean into a ZenCheckBox by setting the underlying CheckBox's checked
 * state on each change. It registers with the parent LifecycleBinding under the name "value".
 */
package com.evnorix.zendroid.views;

import android.widget.CheckBox;

import app.observable.PersistentValue;

import app.observable.EventValue;
import app.observable.Observables;

public final class CheckBoxBinding extends Observables.ValueCallback<Boolean> {

    public final ZenCheckBox checkBoxView;

    public CheckBoxBinding(ZenCheckBox checkBoxView, LifecycleBinding parentBinding, PersistentValue<Boolean> value) {
        // Qualified superclass constructor call: ValueCallback is an inner class, and
        // parentBinding supplies its enclosing instance.
        parentBinding.super("value", value);
        this.checkBoxView = checkBoxView;
    }

    @Override public final void onChanged(EventValue<Boolean> value) {
        // A null value leaves the box as it is rather than unchecking it.
        if (value.getValue() != null) {
            ((CheckBox) checkBoxView.view).setChecked(value.getValue());
        }
    }
}
