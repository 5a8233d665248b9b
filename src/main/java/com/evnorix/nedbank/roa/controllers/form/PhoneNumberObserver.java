/*
 * Rebuilds the full phone value whenever the number text changes. A non-empty number is joined to
 * the selected country prefix, if one is chosen, and applied to the form's valueBinding. Empty or
 * missing text sets the binding to null.
 */
package com.evnorix.nedbank.roa.controllers.form;

import app.binding.ObservableProperty;
import app.binding.TextValue;
import app.observable.EventValue;
import ui.controllers.ChildControllers;

    public final class PhoneNumberObserver extends ChildControllers.Subscription<TextValue> {

        public final BaseFormController outer;

        public PhoneNumberObserver(BaseFormController outer, ChildControllers childControllers, ObservableProperty phoneNumberProp) {
            childControllers.super(phoneNumberProp);
            this.outer = outer;
        }

        @Override
        public final void onChanged(EventValue<TextValue> value) {
            if (value.getValue() != null && value.getValue().length() > 0) {
                if (outer.prefixController.prefixField.value.getValue() != null) {
                    // For example, if getPrefix returns "+1" and the text is "5551234", the
                    // binding receives "+15551234".
                    outer.valueBinding.applyValue(outer.prefixController.prefixField.value.getValue().getPrefix(outer.getContext()) + value.getValue().toString());
                } else {
                    // With no prefix chosen, the raw text is applied as it is.
                    outer.valueBinding.applyValue(value.getValue().toString());
                }
            } else {
                outer.valueBinding.applyValue(null);
            }
        }
    }
