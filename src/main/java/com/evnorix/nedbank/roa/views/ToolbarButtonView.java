/*
 * A localized text view used as a toolbar button, with its alignment and text given at
 * construction.
 */
package com.evnorix.nedbank.roa.views;

import android.view.View;

import com.evnorix.nedbanklib.views.LocalizedTextView;
import com.evnorix.zendroid.views.ZenView;

import app.context.ActivityContext;

public final class ToolbarButtonView extends LocalizedTextView
{
    public ToolbarButtonView(ActivityContext context, String text, String alignment)
    {
        super(context);
        setAlignment(alignment);
        setLocalizedText(text);
    }

    public final void setOnButtonClickListener(View.OnClickListener listener)
    {
        // Goes to the parent's setOnClick, the same call the override below makes, but without
        // returning the view.
        super.setOnClick(listener);
    }

    @Override
    public final String getType()
    {
        return "toolbar_button";
    }

    @Override
    public final ZenView setOnClick(View.OnClickListener listener)
    {
        super.setOnClick(listener);
        // Returning this keeps setOnClick chainable.
        return this;
    }
}
