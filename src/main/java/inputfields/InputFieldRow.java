/*
 * A horizontal input row made of an EditInputField, a hidden progress widget and a status icon.
 * The field takes all remaining width, and the two square widgets sit beside it, sized by
 * "edit_view_icon_size" and spaced by "content.padding". showCheckmark and showError set the
 * field's complete and error flags. They switch the status icon to a checkmark or a red close
 * icon, or make it invisible again. After either call the progress widget is GONE. focusState is
 * created here, and the field's focus listener is given this row.
 */
package inputfields;

import android.view.Gravity;
import android.view.View;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.evnorix.zendroid.views.HorizontalLayout;
import com.evnorix.zendroid.views.ImageWidget;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.ProgressWidget;
import com.evnorix.zendroid.views.ZenView;

import app.context.ActivityContext;
import app.config.SessionViewFactory;
import app.observable.ObservableValue;

public final class InputFieldRow extends HorizontalLayout {

    public final EditInputField editField;
    public final ProgressWidget placeholderIcon;
    public final ImageWidget statusIcon;
    public final ObservableValue<Boolean> focusState;

    public InputFieldRow(final SessionViewFactory factory) {
        super(factory);
        this.focusState = new ObservableValue<Boolean>();
        // The icon size t is used as both the width and the height of the two side widgets.
        final int t = this.context.session.getDimensionPixelSize("edit_view_icon_size");
        this.setGravity(Gravity.START);
        editField = new EditInputField(factory);
        final LinearLayout.LayoutParams params = this.addViewFrom(editField);
        // Width 0 with weight 1 lets the field take whatever width the two icons leave.
        params.width = 0;
        params.weight = 1.0f;
        final ProgressWidget progress = new ProgressWidget(factory);
        // The placeholder starts hidden and takes no space.
        progress.view.setVisibility(View.GONE);
        placeholderIcon = progress;
        final LinearWidget.LinearWidgetParams t2 = this.addViewFrom(placeholderIcon);
        t2.withGravity(Gravity.CENTER);
        t2.width = t;
        t2.height = t;
        t2.leftMargin = this.context.session.getDimensionPixelSize("content.padding");
        final ImageWidget l0 = new ImageWidget(factory);
        l0.setImageByName("ic_checkmark");
        l0.view.setPadding(0, 0, 0, 0);
        // The icon keeps its space and the field width does not jump when
        // it appears.
        l0.view.setVisibility(View.INVISIBLE);
        statusIcon = l0;
        final LinearWidget.LinearWidgetParams t3 = this.addViewFrom(statusIcon);
        t3.withGravity(Gravity.CENTER);
        t3.width = t;
        t3.height = t;
        t3.leftMargin = this.context.session.getDimensionPixelSize("content.padding");
        // The listener object receives this row, so focus changes on the field can reach its
        // members.
        editField.view.setOnFocusChangeListener(new com.google.android.material.textfield.d_2(5, this));
    }
    
    public final void showCheckmark(final boolean complete) {
        // setComplete also clears the field's error flag.
        editField.setComplete(complete);
        final ZenView m = placeholderIcon;
        final ImageWidget n = statusIcon;
        if (complete) {
            n.setImageByName("ic_checkmark");
            n.setVisibility(View.VISIBLE);
            m.setVisibility(View.GONE);
        }
        else {
            // Returns the icon to its starting state: hidden but still taking its space.
            n.setVisibility(View.INVISIBLE);
            m.setVisibility(View.GONE);
        }
    }

    public final void showError(final boolean error) {
        final EditInputField field = editField;
        // The flags are written directly here, so complete is cleared whatever the error value.
        // showError(false) therefore clears both flags.
        field.complete = false;
        field.error = error;
        field.view.post(new androidx.activity.i_2(25, field));
        final ZenView m = placeholderIcon;
        final ImageWidget n = statusIcon;
        if (error) {
            final ActivityContext activityContext = this.context;
            final Drawable g = activityContext.session.getDrawable("ic_icotransactclose");
            // SRC_IN recolours the icon's opaque pixels red and keeps their alpha.
            g.setColorFilter(activityContext.session.getColor("red"), PorterDuff.Mode.SRC_IN);
            n.setDrawable(g);
            n.setVisibility(View.VISIBLE);
            m.setVisibility(View.GONE);
        }
        else {
            n.setVisibility(View.INVISIBLE);
            m.setVisibility(View.GONE);
        }
    }
}
