package com.evnorix.nedbank.roa.views;

import androidx.annotation.NonNull;

import com.evnorix.nedbanklib.views.LocalizedTextView;

import app.config.SessionController;
import app.context.ActivityContext;

public final class HeaderButton extends LocalizedTextView
{
    /** The look of the button: the background of the style (e.g. "button.background"), with its states. */
    public void setButtonStyle(String style)
    {
        view.setBackground(context.session.getStateListDrawable(style + ".background"));
    }

    /** Shows or hides the button (GONE). */
    public HeaderButton setVisible(boolean visible)
    {
        setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE);
        return this;
    }

    /** The same as {@link #setEnabled}. */
    public HeaderButton enabled(boolean enabled)
    {
        setEnabled(enabled);
        return this;
    }

    public HeaderButton(@NonNull ActivityContext activityContext)
    {
        super(activityContext);

        // The tablet flag picks both the background and the text colour, so the two always match.
        final boolean tablet = ((SessionController) context.getServiceContext()).isTablet();

        setBackgroundByName(tablet ? "header_button_tablet" : "header_button");
        setTextColorByName(tablet ? "textPrimary" : "white");
        // The drawable padding is half the content padding, e.g. 16 gives 8.
        setIconPadding(context.session.getDimensionPixelSize("content.padding") / 2);
    }
}
