/*
 * A result callback that closes the estatement view model's screen with a true result when the
 * returned value is Boolean TRUE.
 */
package estatement;

import java.io.Serializable;

import navigation.ResultCallback;

public final class ConfirmListener extends ResultCallback {
    public final EstatementViewModel viewModel;

    @Override
    public final void onResult(Serializable serializable) {
        // Null and FALSE are ignored.
        if (Boolean.TRUE.equals((Boolean) serializable)) {
            viewModel.finishAndClose(true);
        }
    }

    public ConfirmListener(EstatementViewModel estatementViewModel) {
        super();
        this.viewModel = estatementViewModel;
    }
}
