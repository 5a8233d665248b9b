/*
 * A localized text button with padding, an icon name and a text key. Any icon given to it is
 * wrapped in a state-tinted drawable built from three session colours. bind and setOnClick only
 * call the superclass and return this, typed as ZenView.
 */
package com.evnorix.nedbank.roa.views;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.evnorix.nedbanklib.views.LocalizedTextView;
import com.evnorix.zendroid.views.TextElement;
import com.evnorix.zendroid.views.ZenView;

import app.observable.ObservableValue;
import app.resources2.IconUtils;
import app.context.ActivityContext;

public final class BeneficiaryTypeButton extends LocalizedTextView {


    /**
     * A null icon clears the icon untouched; any other icon is first passed through
     * IconUtils.tintedStateDrawable, and the tinted result goes to the superclass.
     */
    @Override
    public final TextElement setIcon(Drawable icon) {
        if (icon == null) {
            super.setIcon(null);
        } else {
            ActivityContext ctx = this.context;
            // The three colours come from the session keys textPrimary, green_dark and green, in
            // the order IconUtils.tintedStateDrawable takes them.
            var tinted = IconUtils.tintedStateDrawable(icon, ctx.session.getColor("textPrimary"), ctx.session.getColor("green_dark"), ctx.session.getColor("green"));
            super.setIcon(tinted);
        }

        return this;
    }

    @Override
    public final String getTypeName() {
        return "beneficiary_type_button";
    }

    /**
     * Padding is the session dimension content.padding; the icon is given by name and the text by
     * key, not as ready values.
     */
    public BeneficiaryTypeButton(ActivityContext ctx, String textKey, String iconName) {
        super(ctx);
        this.setPadding(ctx.session.getDimensionPixelSize("content.padding"));
        this.setIconName(iconName);
        this.setTextKey(textKey);
    }

    /**
     * Adds nothing to the superclass call except returning this, so calls can be chained.
     */
    @Override
    public final ZenView bind(ObservableValue value) {
        super.bind(value);
        return this;
    }

    @Override
    public final ZenView setOnClick(View.OnClickListener listener) {
        super.setOnClick(listener);
        return this;
    }
}
