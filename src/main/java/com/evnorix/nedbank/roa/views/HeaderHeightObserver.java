/*
 * Observer of a height value that sets the form's margin, with null counting as 0. When the
 * collapsing header's contentScroll is visible and its stored height is positive, half that height
 * plus the header_background_offset dimension is subtracted. Example: 400 with a 120 px scroll and
 * a 16 px offset gives 400 - 60 - 16 = 324.
 */
package com.evnorix.nedbank.roa.views;

import android.view.View;
import com.evnorix.nedbanklib.views.FormLayout;
import com.evnorix.zendroid.views.LifecycleBinding;

import app.observable.EventValue;
import app.observable.Observables;
import property.PropertyHolder;

public final class HeaderHeightObserver extends Observables.ValueCallback<Integer> {
    public final CollapsingHeaderView<?> owner;
    public final FormLayout form;

    public HeaderHeightObserver(CollapsingHeaderView<?> collapsingHeaderView, LifecycleBinding lifecycleBinding, PropertyHolder propertyHolder, FormLayout formLayout) {
        lifecycleBinding.super("HEADER_HEIGHT_OBSERVER", propertyHolder);
        this.owner = collapsingHeaderView;
        this.form = formLayout;
    }

    @Override
    public final void onChanged(EventValue<Integer> eventValue) {
        int i;
        if (eventValue.getValue() == null) {
            i = 0;
        } else {
            i = eventValue.getValue().intValue();
        }
        CollapsingHeaderView<?> collapsingHeaderView = this.owner;
        // When the scroll slot is hidden, the raw value, or 0 for null, becomes the margin
        // unchanged.
        if (collapsingHeaderView.contentScroll.getVisibility() == View.VISIBLE) {
            CollapsingHeaderView<?>.ScrollSlot contentScroll = collapsingHeaderView.contentScroll;
            if (contentScroll.heightValue.getValue().intValue() > 0) {
                i = i - contentScroll.heightValue.getValue().intValue() / 2 - collapsingHeaderView.context.session.getDimensionPixelSize("header_background_offset");
            }
        }
        this.form.setMarginValue(i);
    }
}
