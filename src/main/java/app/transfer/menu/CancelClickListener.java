/*
 * Sets the given observable to false on every click, whatever the clicked view and whatever the
 * current value.
 */
package app.transfer.menu;

import android.view.View;
import app.observable.ObservableValue;

public final class CancelClickListener implements View.OnClickListener {
    public final ObservableValue state;

    public CancelClickListener(ObservableValue observableValue) {
        this.state = observableValue;
    }

    @Override
    public final void onClick(View view) {
        this.state.setValue(Boolean.FALSE);
    }
}
