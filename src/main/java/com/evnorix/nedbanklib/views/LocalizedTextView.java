/*
 * Button whose text setters all route through two methods. Both first cancel any "localizedText"
 * binding and then write one string as both the text and the content description. setText passes
 * its string as is, while setFormattedText and setTitleKey resolve a session string key with
 * format arguments. The textView and button fields both hold the button's view.
 */
package com.evnorix.nedbanklib.views;

import app.context.ActivityContext;

import android.text.Spanned;
import android.widget.TextView;

import com.evnorix.zendroid.views.TextElement;
import com.evnorix.zendroid.views.ZenButton;

public class LocalizedTextView extends ZenButton {
    @Override
    public final ZenButton setText(String str) {
        setLocalizedText(str);
        return this;
    }

    @Override
    public final ZenButton setFormattedText(String str, String... strArr) {
        setLocalizedFormat(str, strArr);
        return this;
    }

    @Override
    public final ZenButton setSpannedText(Spanned spanned) {
        throw null;
    }

    public final void setLocalizedText(String str) {
        // Unsubscribing first stops a bound value from replacing text set by hand.
        this.binding.unsubscribe("localizedText");
        TextView textView = (TextView) this.view;
        textView.setText(str);
        textView.setContentDescription(str);
    }

    public final void setLocalizedFormat(String str, String... strArr) {
        this.binding.unsubscribe("localizedText");
        // The key and arguments are resolved by the session before display, so the view never
        // shows the raw key.
        String format = context.session.getString(str, strArr);
        TextView textView = (TextView) this.view;
        textView.setText(format);
        textView.setContentDescription(format);
    }

    /** The same as {@link #setFormattedText}: the text of the key. */
    public final void setTitleKey(String key) {
        // Called with no format arguments.
        setLocalizedFormat(key);
    }

    /** The text view of the button. */
    public final android.widget.TextView textView = (android.widget.TextView) view;

    /** The same as {@link #textView}: the button's view. */
    public final android.widget.TextView button = textView;

    public LocalizedTextView(final ActivityContext context) {
        super(context);
    }
}
