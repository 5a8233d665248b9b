/*
 * Builds a text item whose view is a checked text view that shows a checked icon at its right edge
 * while checked and no icon otherwise. createView hands construction to createCheckedTextView. The
 * view's drawable-state callback pushes the icon back through the builder's setRightIcon, so the
 * icon follows the check state without a separate listener.
 */
package com.evnorix.nedbanklib.views;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import app.context.ActivityContext;
import com.evnorix.zendroid.views.TextBuilder;

public abstract class CheckedTextItem extends TextBuilder {
    public CheckedTextItem(ActivityContext context) {
        super(context);
    }

    public final TextView createCheckedTextView(ActivityContext activityContext) {
        // The anonymous subclass is created with a null attribute set, so no XML attributes are
        // applied to it.
        return new AppCompatCheckedTextView(activityContext.context, null) {
            // Looked up from the session by name once per created view and reused on every state
            // change.
            public final Drawable checkedIcon = CheckedTextItem.this.context.session.getDrawable("icon_checked");

            @Override // androidx.appcompat.widget.AppCompatCheckedTextView, androidx.appcompat.widget.AppCompatTextView, android.widget.TextView, android.view.View
            public final void drawableStateChanged() {
                // The superclass runs first so the drawable state is refreshed before the icon is
                // chosen from isChecked.
                super.drawableStateChanged();
                if (isChecked()) {
                    CheckedTextItem.this.setRightIcon(this.checkedIcon);
                } else {
                    CheckedTextItem.this.setRightIcon(null);
                }
            }
        };
    }

    @Override
    public final View getView() {
        return (CheckedTextView) this.view;
    }

    @Override
    public final TextView createView(ActivityContext activityContext) {
        return createCheckedTextView(activityContext);
    }
}
