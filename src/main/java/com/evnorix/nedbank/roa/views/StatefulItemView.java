/*
 * Item view inside a StringFieldView adapter that adds the field's error and valid states to its
 * drawable state, so state-list backgrounds can show them.
 */
package com.evnorix.nedbank.roa.views;

import android.view.View;

import androidx.annotation.NonNull;

import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;

import app.context.ActivityContext;

public final class StatefulItemView extends LinearWidget<ActivityContext, VerticalLayoutBuilder>.LinearWidgetView
{
    /**
     * Enclosing ItemAdapter; the state flags of its field view decide which extra drawable states are merged.
     */
    public final StringFieldView.ItemAdapter owner;


    public StatefulItemView(@NonNull StringFieldView.ItemAdapter adapter, @NonNull ActivityContext activityContext)
    {
        adapter.super(activityContext);
        owner = adapter;
    }


    @Override
    public final int[] onCreateDrawableState(int extraSpace)
    {
        // Two slots are reserved because up to two state sets are merged below, and
        // mergeDrawableStates writes into free space at the end of the array.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 2);

        final boolean enabled = isEnabled();
        // Each state is added only while the view is enabled; a disabled item shows neither, and
        // an enabled one can show both.
        if (enabled && owner.fieldView.errorState)
            View.mergeDrawableStates(drawableState, StringFieldView.ERROR_STATE_SET);

        if (isEnabled() && owner.fieldView.validState)
            View.mergeDrawableStates(drawableState, StringFieldView.VALID_STATE_SET);

        return drawableState;
    }
}
