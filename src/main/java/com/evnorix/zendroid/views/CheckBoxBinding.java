package com.evnorix.zendroid.views;

import android.widget.CheckBox;

import app.observable.PersistentValue;

import events.EventValue;
import events.Observables;

/**
 * Keeps a checkbox's checked state in line with a Boolean value.
 */
public final class CheckBoxBinding extends Observables.ValueCallback<Boolean> {

    public final CheckBoxView checkBoxView;

    public CheckBoxBinding(CheckBoxView checkBoxView, LifecycleBinding parentBinding, PersistentValue<Boolean> value) {
        parentBinding.super("value", value);
        this.checkBoxView = checkBoxView;
    }

    @Override public final void onValue(EventValue<Boolean> value) {
        // A null value leaves the checkbox unchanged.
        if (value.getValue() != null) {
            ((CheckBox) checkBoxView.root).setChecked(value.getValue());
        }
    }
}
