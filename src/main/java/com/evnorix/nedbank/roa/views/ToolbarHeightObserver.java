/*
 * Observer that pads the collapsing header's toolbar from an integer height. When the content
 * scroll is visible, the padding is half the value plus the header_background_offset dimension.
 * Example: 120 with a 16 px offset gives 60 + 16 = 76, the same form as the amount
 * HeaderHeightObserver subtracts.
 */
package com.evnorix.nedbank.roa.views;

import android.view.View;
import com.evnorix.zendroid.views.LifecycleBinding;

import app.observable.EventValue;
import app.observable.Observables;
import property.PropertyHolder;

public final class ToolbarHeightObserver extends Observables.ValueCallback<Integer> {
    public final CollapsingHeaderView<?> owner;

    public ToolbarHeightObserver(CollapsingHeaderView<?> collapsingHeaderView, LifecycleBinding lifecycleBinding, PropertyHolder propertyHolder) {
        lifecycleBinding.super("TOOLBAR_HEIGHT_OBSERVER", propertyHolder);
        this.owner = collapsingHeaderView;
    }

    @Override
    public final void onChanged(EventValue<Integer> eventValue) {
        int i;
        CollapsingHeaderView<?> collapsingHeaderView = this.owner;
        // With a visible slot and a null value the padding is zero. A non-null
        // value is ignored when the slot is hidden.
        if (collapsingHeaderView.contentScroll.getVisibility() == View.VISIBLE && eventValue.getValue() != null) {
            i = eventValue.getValue().intValue() / 2 + collapsingHeaderView.context.session.getDimensionPixelSize("header_background_offset");
        } else {
            i = 0;
        }
        collapsingHeaderView.toolbar.setPaddingValue(i);
    }
}
