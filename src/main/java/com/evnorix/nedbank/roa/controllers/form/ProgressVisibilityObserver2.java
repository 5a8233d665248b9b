package com.evnorix.nedbank.roa.controllers.form;

import android.view.View;
import com.evnorix.zendroid.views.LifecycleBinding;
import app.observable.EventValue;
import observe.Observing;
import property.BooleanProperty;
import property.ObjectProperty;
import property.Property;

/**
 * Observer that updates the layout state once the trigger turns on
 */
public final class ProgressVisibilityObserver2 extends Observing.BoundObserver<Boolean> {

    /**
     * View whose layout and empty hint are updated; its outer view model supplies the submit
     * version.
     */
    public final DetailsViewModel.DetailsView outer;

    /**
     * View model
     */
    public final DetailsViewModel host;

    /**
     * Flag source
     */
    public final Property flagSource;

    /**
     * Last consumed version
     */
    public int lastVersion;

    /**
     * Default constructor
     *
     * @param outer   View that hosts the object
     * @param view    Observing view
     * @param trigger Observed trigger
     * @param host    View model
     * @param f       Flag source
     */
    public ProgressVisibilityObserver2(DetailsViewModel.DetailsView outer, LifecycleBinding view, BooleanProperty trigger,
                                      DetailsViewModel host, ObjectProperty f) {
        // Registers with the observing view, so updates follow that view's binding.
        view.super(trigger);

        this.outer = outer;
        this.host = host;
        // Save reference
        this.flagSource = f;
        // Initialize
        this.lastVersion = outer.this$0.submitted.getVersion();
    }

    /**
     * The version is captured at construction, so a trigger value already present when binding is
     * ignored; only a later submit with TRUE is acted on.
     */
    @Override
    public final void onChanged(EventValue<Boolean> element) {
        // Is valid
        if (element != null && lastVersion != element.getVersion()) {

            if (Boolean.TRUE.equals(element.getValue())) {
                // Reset error state
                outer.layout.showError(false);

                // Hide hint
                outer.emptyHint.setVisibility(View.GONE);

                // If a value is set
                if (this.flagSource.getValue() != null) {

                    // A non-null flag value counts as valid; the hint stays hidden.
                    outer.layout.showValid(true);

                } else {

                    // With no value, the error state and the empty hint are shown together.
                    outer.layout.showError(true);

                    outer.emptyHint.setVisibility(View.VISIBLE);
                }
                // Save version
                lastVersion = element.getVersion();
            }
        }
    }
}
