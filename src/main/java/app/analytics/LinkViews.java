/*
 * Builds a row holding a checkbox followed by an underlined, clickable link whose localized text
 * also serves as its accessibility description.
 */
package app.analytics;

import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import app.context.ActivityContext;

import com.evnorix.nedbanklib.views.LocalizedCheckBox;
import com.evnorix.zendroid.views.HorizontalLayout;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.TextBuilder;

public final class LinkViews {
    public static LinearWidget createLinkItem(ActivityContext c, LocalizedCheckBox checkBox, String linkKey, View.OnClickListener clickListener) {
        // Underlining ORs UNDERLINE_TEXT_FLAG into the existing paint flags, so any other flags
        // already on the text stay set.
        TextBuilder linkText = c.withPath("link").createText();
        ((TextView) linkText.getView()).setPaintFlags(((TextView) linkText.getView()).getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        final HorizontalLayout linkAndCheckbox = new HorizontalLayout(c);

        linkAndCheckbox.addViewFrom(checkBox);

        bindLinkListener(linkText, linkKey, clickListener);

        linkAndCheckbox.addViewFrom(linkText).setGravity(Gravity.CENTER_VERTICAL);

        return linkAndCheckbox;
    }

    public static void bindLinkListener(TextBuilder linkText, String linkKey, View.OnClickListener clickListener) {
        // linkKey is a localized string key resolved through the text's session; the same text
        // becomes the content description, so screen readers announce the visible words.
        String text = linkText.context.session.getString(linkKey);

        TextBuilder label = linkText.setText(text);

        label.view.setContentDescription(text);
        label.setOnClickListener(clickListener);
    }
}
