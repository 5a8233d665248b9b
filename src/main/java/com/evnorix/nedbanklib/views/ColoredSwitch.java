/*
 * Tints a switch's thumb and track by its checked state. When checked, the track takes the session
 * colour "golden"; when unchecked, it is opaque black; the thumb is the same light grey in both
 * states. The checked-change callback and setChecked both re-run updateColors after the superclass
 * has applied the new state, so the colours follow state changes made by the user or by code.
 */
package com.evnorix.nedbanklib.views;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import app.context.ActivityContext;
import com.evnorix.zendroid.views.ZenSwitch;
import com.evnorix.zendroid.views.ZenView;

public class ColoredSwitch extends ZenSwitch {
    public ColoredSwitch(ActivityContext context) {
        super(context);
    }

    public void updateColors() {
        View view = this.view;
        int thumbColor;
        int trackColor;
        if (((SwitchCompat) view).isChecked()) {
            thumbColor = Color.argb(255, 236, 236, 236);
            trackColor = context.session.getColor("golden");
        } else {
            thumbColor = Color.argb(255, 236, 236, 236);
            trackColor = Color.argb(255, 0, 0, 0);
        }
        // MULTIPLY tints the drawables' existing pixels rather than replacing them. If the thumb
        // drawable is null, the exception ends the block before the track is tinted.
        try {
            ((SwitchCompat) view).getThumbDrawable().setColorFilter(thumbColor, PorterDuff.Mode.MULTIPLY);
            ((SwitchCompat) view).getTrackDrawable().setColorFilter(trackColor, PorterDuff.Mode.MULTIPLY);
        } catch (NullPointerException e) {
            // thumb or track drawable not set
        }
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // The superclass handles the change first, so isChecked already reports the new state when
        // the colours are picked.
        super.onCheckedChanged(compoundButton, z);
        updateColors();
    }

    @Override
    public final ZenView setChecked(boolean z) {
        super.setChecked(z);
        updateColors();
        // Returns this so calls can be chained.
        return this;
    }
}
