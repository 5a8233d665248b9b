/*
 * Redraws a segmented graph whenever the watched value changes. If animation is enabled, it also
 * replays the segment animation from 0 to 100 over the view's configured duration. The event's
 * value itself is ignored.
 */
package app.dashboard;

import android.animation.ObjectAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.observable.PersistentValue;
import com.evnorix.nedbank.roa.views.dashboard.SegmentedGraphView;
import com.evnorix.zendroid.views.LifecycleBinding;
import app.observable.EventValue;
import app.observable.Observables;

public final class GraphProgressObserver extends Observables.ValueCallback<Object> {
    public final SegmentedGraphView graphView;

    public GraphProgressObserver(SegmentedGraphView view, LifecycleBinding lifecycle, PersistentValue observables) {
        lifecycle.super(observables);
        graphView = view;
    }

    @Override public final void onChanged(EventValue<Object> account) {
        graphView.chartView.invalidate();
        SegmentedGraphView view = graphView;
        if (view.animationEnabled) {
            int duration = view.animationDuration;
            // Restart the segment animation from zero
            synchronized (view) {
                // Cancelling the previous animator stops an unfinished run from competing with the
                // new one for the same property.
                if (view.animator != null) {
                    view.animator.cancel();
                    view.animator = null;
                }
                // ObjectAnimator.ofFloat with a single value treats it as the end value and reads
                // the start from the property, so resetting to 0 first makes every run go from 0
                // to 100.
                view.setAnimationProgress(0.0F);
                (view.animator = ObjectAnimator.ofFloat(view, "animationProgress", new float[]{100.0F})).setDuration(duration);
                view.animator.setInterpolator(new AccelerateDecelerateInterpolator());
                view.animator.start();
            }
        }
    }
}
