/*
 * Image widget drawn as an action-button background on "backgroundSecondary" with the "icon_down"
 * icon, turned by -180 degrees and created hidden.
 */
package com.evnorix.nedbanklib.views;

import android.view.View;
import app.context.ActivityContext;
import app.image.ButtonDrawables;
import com.evnorix.zendroid.views.ImageWidget;

public class ExpandIcon extends ImageWidget {
    public ExpandIcon(ActivityContext activityContext) {
        super(activityContext);
        setBackground(ButtonDrawables.createActionButtonDrawable(activityContext, "backgroundSecondary", "icon_down"));
        // A half turn points the down icon the other way.
        setRotationValue(-180.0f);
        // The icon stays hidden until a binding makes it visible.
        setVisibility(View.GONE);
    }
}
