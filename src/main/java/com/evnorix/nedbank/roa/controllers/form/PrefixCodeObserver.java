/*
 * Recomputes the full phone value when the country prefix changes. The prefix text joined with the
 * current number goes to valueBinding, or null when no number is entered. Together with
 * PhoneNumberObserver, this keeps valueBinding in step when either the prefix or the number
 * changes.
 */
package com.evnorix.nedbank.roa.controllers.form;

import app.binding.ObservableProperty;
import app.binding.ValueBinding;
import com.evnorix.nedbank.roa.ws.model.CountryPrefix;
import app.binding.TextValue;
import app.observable.EventValue;
import ui.controllers.ChildControllers;

    public final class PrefixCodeObserver extends ChildControllers.Subscription<CountryPrefix> {

        public final BaseFormController outer;

        public PrefixCodeObserver(BaseFormController outer, ChildControllers parentController, ObservableProperty phoneNumberProp) {
            parentController.super(phoneNumberProp);
            this.outer = outer;
        }

        @Override
        public final void onChanged(EventValue<CountryPrefix> value) {
            // A cleared prefix is ignored, leaving valueBinding at its last value.
            if (value.getValue() != null) {
                // The number is read from the phone controller's input field, the same source that
                // PhoneNumberObserver observes.
                TextValue phoneNumber = (TextValue) outer.phoneController.inputField.value.getValue();
                ValueBinding valueExpose = outer.valueBinding;
                if (phoneNumber != null && phoneNumber.length() > 0) {
                    valueExpose.applyValue(value.getValue().getPrefix(outer.getContext()) + phoneNumber.toString());
                } else {
                    valueExpose.applyValue(null);
                }
            }
        }
    }
