/*
 * Input field with an eye icon that switches the edit field between visible and hidden input on
 * each toggle. A new input config is applied to the edit field every time. The icon reads
 * ico_visibility_off while text is visible and ico_visibility_on while hidden, the same as at
 * construction.
 */
package com.evnorix.nedbank.roa.views;

import android.widget.ImageView;

import app.config.SessionViewFactory;
import numberinput.InputConfig;
import input.InputMode;
import inputfields.EditInputField;
import inputfields.InputFieldBase;

public final class PasswordVisibilityToggle extends InputFieldBase {
    public boolean visible = false;

    @Override
    public final void onToggle() {
        boolean z = !this.visible;
        this.visible = z;
        // Hidden state uses password input without suggestions.
        InputMode inputMode = z ? new KeyboardFlagsAction() : new InputConfig(524417);
        EditInputField editField = this.editField;
        editField.getClass();
        inputMode.configure(editField);
        this.field.setIconName(this.visible ? "ico_visibility_off" : "ico_visibility_on");
    }

    public PasswordVisibilityToggle(SessionViewFactory sessionViewFactory) {
        super(sessionViewFactory, "ico_visibility_on");
        ((ImageView) this.field.view).setAdjustViewBounds(true);
        ((ImageView) this.field.view).setMaxWidth(this.context.session.getDimensionPixelSize("content.padding") * 2);
    }
}
