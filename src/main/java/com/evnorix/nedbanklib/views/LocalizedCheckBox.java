/*
 * Check box whose button drawable and horizontal padding are read from the session under the
 * widget's name, with a label resolved from a string key and format arguments.
 */
package com.evnorix.nedbanklib.views;

import android.widget.CheckBox;

import app.context.ActivityContext;
import com.evnorix.zendroid.views.ZenCheckBox;

public class LocalizedCheckBox extends ZenCheckBox {
    public LocalizedCheckBox(ActivityContext activityContext) {
        super(activityContext);
        ((CheckBox) this.view).setButtonDrawable(activityContext.session.getStateListDrawable(this.name));
        // The dimension key is the widget name followed by ".horizontal.padding".
        setHorizontalPadding(activityContext.session.getDimensionPixelSize(this.name + ".horizontal.padding"));
    }

    /** The same as {@link #setLocalizedLabel}. */
    public final void setLabelKey(String str, String... strArr) {
        setLocalizedLabel(str, strArr);
    }

    public final void setLocalizedLabel(String str, String... strArr) {
        // Dropping the "localizedText" subscription first stops a bound value from later
        // overwriting this fixed label.
        this.binding.unsubscribe("localizedText");
        ((CheckBox) this.view).setText(context.session.getString(str, strArr));
    }
}
