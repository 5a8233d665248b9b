/*
 * Shows or hides an optional section view whenever a boolean value changes, for as long as the
 * given view binding lasts.
 */
package app.beneficiaries;

import android.view.View;
import com.evnorix.zendroid.views.LifecycleBinding;

import app.observable.BooleanValue;
import app.observable.EventValue;
import app.observable.Observables;

public final class BooleanVisibilitySubscriber extends Observables.ValueCallback<Boolean> {
    public final OptionalSectionView sectionView;

    public BooleanVisibilitySubscriber(OptionalSectionView optionalSectionView, LifecycleBinding viewLayout, BooleanValue booleanValue) {
        viewLayout.super(booleanValue);
        this.sectionView = optionalSectionView;
    }

    @Override
    public final void onChanged(EventValue<Boolean> eventValue) {
        // Only TRUE shows the section; FALSE and null both use GONE, which also removes its space
        // from the layout.
        this.sectionView.setVisibility(Boolean.TRUE.equals(eventValue.getValue()) ? View.VISIBLE : View.GONE);
    }
}
