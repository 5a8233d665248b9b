/*
 * Places an observed drawable as the left compound drawable of an InputField's EditText.
 */
package com.evnorix.nedbank.roa.views;

import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.TextView;

import com.evnorix.nedbank.roa.controllers.form.IconDrawableValue;
import com.evnorix.zendroid.views.LifecycleBinding;
import com.evnorix.zendroid.views.ZenView;

import app.observable.EventValue;
import app.observable.Observables;

public final class IconLeftBinding extends Observables.ValueCallback<Drawable> {

    public final InputField owner;

    @Override
    public final void onChanged(EventValue<Drawable> eDrawable) {
        ZenView input = this.owner.input;
        Drawable value = eDrawable.getValue();
        TextView textView = (EditText) input.view;
        // getCompoundDrawables returns left, top, right and bottom. Indices 1 to 3 are passed
        // back, so only the left slot changes, and a null value removes the left icon. With
        // intrinsic bounds, the drawable keeps its own size.
        Drawable[] compoundDrawables = textView.getCompoundDrawables();
        textView.setCompoundDrawablesWithIntrinsicBounds(value, compoundDrawables[1], compoundDrawables[2],
                compoundDrawables[3]);
    }


    public IconLeftBinding(InputField owner, LifecycleBinding lifecycle, IconDrawableValue source) {
        this.owner = owner;
        lifecycle.super("iconLeft", source);
    }
}
