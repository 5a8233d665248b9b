/*
 * Binds a boolean value, registered under the name creditDisclaimerVisibility, to the visibility
 * of a text view.
 */
package app.loans;

import android.view.View;
import com.evnorix.zendroid.views.LifecycleBinding;
import com.evnorix.zendroid.views.TextBuilder;
import app.observable.EventValue;
import app.observable.Observables;
import app.observable.BooleanValue;

public final class DisclaimerVisibilityBinding extends Observables.ValueCallback<Boolean> {

    public final TextBuilder view;

    public DisclaimerVisibilityBinding(LifecycleBinding binding, BooleanValue value, TextBuilder view) {
        binding.super("creditDisclaimerVisibility", value);
        this.view = view;
    }
    @Override
    public final void onChanged(EventValue<Boolean> data) {
        // Only an explicit TRUE shows the view; FALSE or a null value hides it with GONE, so it
        // takes no layout space.
        view.setVisibility(Boolean.TRUE.equals(data.getValue()) ? View.VISIBLE : View.GONE);
    }
}
