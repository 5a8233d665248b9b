package com.evnorix.nedbanklib.views.navigation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.support.annotation.Keep;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import com.evnorix.nedbanklib.model.NavigationItem;
import app.observable.ObservableValue;
import com.evnorix.zendroid.binding.mutable.MutableValue;
import com.evnorix.zendroid.config.LayoutConfig;
import com.evnorix.zendroid.context.ViewContext;
import com.evnorix.zendroid.views.FrameView;
import com.evnorix.zendroid.views.LayoutParamsBuilder;

import java.util.List;

    /**
     * Overlay that fades and rotates a navigation view in and out over a dimmed backdrop, driven
     * by a boolean selection value.
     */
    public abstract class TransferNavigationLayout<NAVIGATION_ITEM extends NavigationItem> extends FrameView {

        protected FrameView backdrop;
        public TransferNavigationView<NAVIGATION_ITEM> navigationView;
        private boolean expanded;
        private ObjectAnimator progressAnimator;

        public TransferNavigationLayout(final ViewContext viewContext, final MutableValue<Boolean> selectionSubject, LayoutConfig config) {
            super(viewContext);

            // The backdrop starts hidden and only appears while the navigation is open or
            // animating open.
            backdrop = (FrameView) ((FrameView) new FrameView(viewContext)
                            .setBackgroundColor("transparent_black_2"))
                            .setVisibility(View.GONE);
            ((LayoutParamsBuilder) addViewFrom(backdrop)).setSize(-1, -1);

            navigationView = createNavigationView();
            ((LayoutParamsBuilder) addViewFrom(navigationView)).setSize(-1, -1);

            // INVISIBLE rather than GONE keeps the view measured, so the pivot below can be
            // computed from its size.
            navigationView.setVisibility(View.INVISIBLE);

            // enables listening to data changes
            bindingScope.new ValueObserver<Boolean>(selectionSubject) {
                @Override
                public void onValueChanged(ObservableValue<Boolean> data) {
                    final boolean shouldExpand = data != null && Boolean.TRUE.equals(data.getValue());

                    // check if the state has changed
                    final boolean changedState = (navigationView.getVisibility() == View.VISIBLE) != shouldExpand;

                    if (changedState) {

                        navigationView.animateExpansion(shouldExpand, 500);

                        if (progressAnimator != null) {
                            progressAnimator.cancel();
                            progressAnimator = null;
                        }

                        // Must be set before the animator starts, because the progress setter
                        // reads it to pick the rotation direction.
                        expanded = shouldExpand;
                        ((ViewGroup)navigationView.getView()).setPivotX(((ViewGroup)navigationView.getView()).getMeasuredWidth()/2);
                        ((ViewGroup)navigationView.getView()).setPivotY(((ViewGroup)navigationView.getView()).getMeasuredHeight() - getViewContext().getStyle().getDimensionPixelOffset("transact_menu_offset"));
                        // The property name maps to setTransferNavigationProgress through
                        // reflection; keep the two in sync.
                        progressAnimator = ObjectAnimator.ofFloat(TransferNavigationLayout.this, "transferNavigationProgress", shouldExpand ? 0f : 1f, shouldExpand ?   1f : 0f);
                        progressAnimator.setDuration(500);
                        progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                        progressAnimator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);

                                // Final visibility is applied only when the animation ends, so
                                // collapsing stays visible while it fades out.
                                backdrop.setVisibility(shouldExpand ? View.VISIBLE: View.GONE);
                                navigationView.setVisibility(shouldExpand ? View.VISIBLE: View.INVISIBLE);
                            }
                        });
                        progressAnimator.start();
                        // When expanding, the view must be visible before the first frame or the
                        // fade-in would not be seen.
                        if (shouldExpand) {
                            navigationView.setVisibility(View.VISIBLE);
                        }

                        // show the overlay before the animation runs
                        if (shouldExpand)
                            backdrop.setVisibility(View.VISIBLE);


                    } else {
                        // With no state change there is no animation; visibility is just brought
                        // in line with the value.
                        navigationView.setVisibility(shouldExpand?View.VISIBLE:View.INVISIBLE);
                        backdrop.setVisibility(shouldExpand? View.VISIBLE : View.GONE);
                    }

                    if (shouldExpand)
                        onNavigationOpened();
                }
            };

                // collapse the navigation on click
            navigationView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // Clicking the navigation view collapses it by clearing the shared selection
                    // value.
                    selectionSubject.setValue(false);
                }
            });
        }

        public TransferNavigationView<NAVIGATION_ITEM> createNavigationView() {
            return  new TransferNavigationView<NAVIGATION_ITEM>(getViewContext()) {
                @Override
                protected final List<NAVIGATION_ITEM> getItems() {
                    return getNavigationItems();
                }
            };
        }

        public final ObservableValue<NAVIGATION_ITEM> getSelectionState() {
           return navigationView.selection;
        }

        public abstract void onNavigationOpened();
        public abstract  List<NAVIGATION_ITEM> getNavigationItems();

        @Keep
        public void setTransferNavigationProgress(float progress) {

            ((FrameLayout)backdrop.getView()).setAlpha(progress);
            navigationView.getView().setAlpha(progress);

            // At progress 0.5 the rotation is 270 when expanding and 90 when collapsing.
            navigationView.getView().setRotation(
                    expanded
                            ? 180*(1+progress)   // move from 180 to 360
                            : 180*(1-progress) // move from 180 to 0
            );


        }

}
