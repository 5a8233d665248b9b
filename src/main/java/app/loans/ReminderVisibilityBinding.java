/*
 * Binds a boolean value, registered under the name reminderTvVisibility, to the visibility of a
 * text view.
 */
package app.loans;

import android.view.View;
import com.evnorix.zendroid.views.LifecycleBinding;
import com.evnorix.zendroid.views.TextBuilder;
import app.observable.EventValue;
import app.observable.Observables;
import app.observable.BooleanValue;

public final class ReminderVisibilityBinding extends Observables.ValueCallback<Boolean> {

    public final TextBuilder view;

    public ReminderVisibilityBinding(LifecycleBinding binding, BooleanValue value, TextBuilder view) {
        binding.super("reminderTvVisibility", value);
        this.view = view;
    }
    @Override
    public final void onChanged(EventValue<Boolean> data) {
        // Only TRUE shows the view; FALSE or null hides it with GONE, so it leaves no gap in the
        // layout.
        view.setVisibility(Boolean.TRUE.equals(data.getValue()) ? View.VISIBLE : View.GONE);

    }
}
