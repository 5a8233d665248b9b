/*
 * Cell container that writes its inner width into the owning row's widthValue after each measure
 * pass.
 */
package app.account.settings;

import android.view.View;
import app.context.ActivityContext;
import com.evnorix.zendroid.views.CellLayout;

public final class MeasuredWidthView extends CellLayout.CellContainer {
    public final SettingsScreen.WidthHolder group;

    public MeasuredWidthView(SettingsScreen.WidthHolder group, ActivityContext context) {
        group.super(context);
        this.group = group;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Inner width is the spec size minus horizontal padding: a 1080 spec with 24 padding on
        // each side gives 1032.
        int computedWidth = View.MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // Writing only on change keeps repeated measure passes from reporting the same width to
        // observers again.
        if (group.widthValue.getValue() != computedWidth) {
            group.widthValue.setValue(computedWidth);
        }
    }
}
