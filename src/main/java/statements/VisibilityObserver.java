/*
 * Shows or hides a progress indicator as an observed busy flag changes, and keeps a reference to
 * the download view model it was made for.
 */
package statements;

import android.view.View;

import androidx.annotation.NonNull;

import com.evnorix.zendroid.views.LifecycleBinding;

import app.observable.EventValue;
import app.observable.Observables;
import app.observable.BooleanValue;

public final class VisibilityObserver extends Observables.ValueCallback<Boolean> {

        @NonNull
        public final PdfDownloadViewModel viewModel;
        @NonNull
        public final PdfDownloadViewModel.ProgressIndicator indicator;

        public VisibilityObserver(LifecycleBinding lifecycleBinding, BooleanValue isBusyLiveData, @NonNull PdfDownloadViewModel viewModel, @NonNull PdfDownloadViewModel.ProgressIndicator p) {
            // ValueCallback is an inner class, so the binding is its enclosing instance; the
            // callback observes isBusyLiveData.
            lifecycleBinding.super(isBusyLiveData);
            this.viewModel = viewModel;
            this.indicator = p;
        }

        // hides the indicator while the value is true
        @Override
        public final void onChanged(EventValue<Boolean> booleanEventValue) {
            // Only true hides the indicator; false or a null value shows it.
            if (booleanEventValue.getValue() != null && booleanEventValue.getValue()) {
                indicator.setViewVisibility(View.GONE);
            } else {
                indicator.setViewVisibility(View.VISIBLE);
            }
        }
    }
