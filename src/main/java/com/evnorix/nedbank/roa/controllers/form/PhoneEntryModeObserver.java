package com.evnorix.nedbank.roa.controllers.form;

import android.view.View;
import android.widget.EditText;
import com.evnorix.nedbank.roa.views.ValidatedLayout;
import com.evnorix.zendroid.views.LifecycleBinding;
import app.observable.EventValue;
import observe.Observing;
import property.ObjectProperty;
import widgets.TextInputView;

/**
 * Observer for when the state of the phone entry changes
 */
public final class PhoneEntryModeObserver extends Observing.BoundObserver<EntryMode> {

    /**
     * The host view holds the pending focus flag, which is cleared after every change.
     */
    public final PhoneNumberView outer;
    public final ValidatedLayout layout;
    public final TextInputView entryView;

    /**
     * Default constructor
     *
     * @param outer     View that hosts the object
     * @param context   Observing view
     * @param source    Observed entry mode
     * @param layout    Phone number layout
     * @param entryView Phone number edit text view
     */
    public PhoneEntryModeObserver(PhoneNumberView outer, LifecycleBinding context, ObjectProperty source,
                                  ValidatedLayout layout,
                                  TextInputView entryView) {
        // Registers with the observing view for the entry mode.
        context.super(source);
        this.outer = outer;
        this.layout = layout;
        this.entryView = entryView;
    }

    @Override
    public final void onChanged(EventValue<EntryMode> element) {
        // Every mode except MANUALLY clears the error, so an error shown in manual mode remains.
        if (element.getValue() != null) {
            // Update (mode)
            if (!EntryMode.MANUALLY.equals(element.getValue())) {

                layout.showError(false);
            }

            // Set mode
            if (EntryMode.MANUALLY_ENTERING.equals(element.getValue())) {

                // To edit text
                this.entryView.setVisibility(View.VISIBLE);

                // MANUALLY_ENTERING shows the text entry and hides the form input; every other
                // mode does the reverse.
                this.layout.setInputVisibility(View.GONE);

                // Only when requested
                if (outer.pendingFocus) {
                    ((EditText) entryView.view).post(new com.appsflyer.internal.c_2(17, entryView));
                }

            } else {
                // To form
                this.entryView.setVisibility(View.GONE);

                this.layout.setInputVisibility(View.VISIBLE);
            }
        }
        // Has been used
        outer.pendingFocus = false;
    }
}
