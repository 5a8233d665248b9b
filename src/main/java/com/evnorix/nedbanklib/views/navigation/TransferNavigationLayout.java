/*
 * Stacks a dimming backdrop under a navigation menu, both filling the layout, and opens or closes
 * them from a boolean selection observable. A real state change cancels any running animation and
 * starts a 500 ms one whose reflected setter fades both views and rotates the menu; final
 * visibilities apply when it ends. Clicking the menu writes false to the selection, closing it
 * through the same path.
 */
package com.evnorix.nedbanklib.views.navigation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import androidx.annotation.Keep;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import app.context.ActivityContext;
import app.observable.EventValue;
import app.observable.ObservableValue;
import com.evnorix.zendroid.views.FrameBinding;
import com.evnorix.zendroid.views.GravityFrameParams;
import com.evnorix.zendroid.views.ZenView;

import navigation.NavigationEntry;

import java.util.List;

    public abstract class TransferNavigationLayout<NAVIGATION_ITEM extends NavigationEntry> extends FrameBinding {

        protected FrameBinding backdrop;
        public TransferNavigationView<NAVIGATION_ITEM> navigationView;
        /**
         * Last requested state; setTransferNavigationProgress reads it to pick the rotation
         * direction.
         */
        public boolean expanded;
        private ObjectAnimator progressAnimator;

        /** The dim behind the menu and the menu, under the names the bindings read them by. */
        public ZenView dimElement, menuElement;

        /** The running open or close animation, if any. */
        public Animator animator;

        public TransferNavigationLayout(final ActivityContext viewContext, final ObservableValue<Boolean> selectionSubject) {
            super(viewContext);

            backdrop = new FrameBinding(viewContext)
                            .setBackgroundColor("transparent_black_2")
                            .setVisibility(View.GONE);
            // The returned params are cast to GravityFrameParams, and -1 equals MATCH_PARENT, so
            // the child covers the layout.
            sizeToParent(addViewFrom(backdrop));

            navigationView = createNavigationView();
            sizeToParent(addViewFrom(navigationView));
            dimElement = backdrop;
            menuElement = navigationView;

            // INVISIBLE rather than GONE keeps the menu measured, so its measured size is usable
            // for the pivot.
            navigationView.setVisibility(View.INVISIBLE);

            // enables listening to data changes
            binding.new ValueCallback<Boolean>("selection", selectionSubject) {
                @Override
                public void onChanged(EventValue<Boolean> data) {
                    // A null event or a null or false value means collapse.
                    final boolean shouldExpand = data != null && Boolean.TRUE.equals(data.getValue());

                    // check if the state has changed
                    final boolean changedState = expanded != shouldExpand
                            || (navigationView.getVisibility() == View.VISIBLE) != shouldExpand;

                    // Also true when visibility disagrees with the request, e.g. expanded but
                    // still invisible.
                    if (changedState) {

                        navigationView.animateExpansion(shouldExpand, 500);

                        // Cancelling also fires the old listener's onAnimationEnd, applying that
                        // run's final visibility; an expand reasserts visibility after start
                        // below.
                        if (progressAnimator != null) {
                            progressAnimator.cancel();
                            progressAnimator = null;
                        }

                        // Must be set before the animator starts, since the setter reads it; the
                        // pivot then sits at the menu's horizontal centre, transact_menu_offset
                        // above its bottom.
                        expanded = shouldExpand;
                        ((ViewGroup)navigationView.getView()).setPivotX(((ViewGroup)navigationView.getView()).getMeasuredWidth()/2);
                        ((ViewGroup)navigationView.getView()).setPivotY(((ViewGroup)navigationView.getView()).getMeasuredHeight() - context.session.getDimensionPixelSize("transact_menu_offset"));
                        // The property name resolves to setTransferNavigationProgress by
                        // reflection; expand runs 0 to 1, collapse 1 to 0.
                        progressAnimator = ObjectAnimator.ofFloat(TransferNavigationLayout.this, "transferNavigationProgress", shouldExpand ? 0f : 1f, shouldExpand ?   1f : 0f);
                        progressAnimator.setDuration(500);
                        progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                        progressAnimator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);

                                backdrop.setVisibility(shouldExpand ? View.VISIBLE: View.GONE);
                                navigationView.setVisibility(shouldExpand ? View.VISIBLE: View.INVISIBLE);
                            }
                        });
                        animator = progressAnimator;
                        progressAnimator.start();
                        // Shown at once so the fade-in is visible; a collapse hides the views only
                        // at the end.
                        if (shouldExpand) {
                            navigationView.setVisibility(View.VISIBLE);
                        }

                        // show the overlay before the animation runs
                        if (shouldExpand)
                            backdrop.setVisibility(View.VISIBLE);


                    } else {
                        // No change: reassert visibility without animating.
                        navigationView.setVisibility(shouldExpand?View.VISIBLE:View.INVISIBLE);
                        backdrop.setVisibility(shouldExpand? View.VISIBLE : View.GONE);
                    }

                    // Runs on every expand request, even when the state did not change.
                    if (shouldExpand)
                        onNavigationOpened();
                }
            };

                // collapse the navigation on click
            navigationView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    selectionSubject.setValue(false);
                }
            });
        }

        public TransferNavigationView<NAVIGATION_ITEM> createNavigationView() {
            return  new TransferNavigationView<NAVIGATION_ITEM>(context) {
                @Override
                public final List<NAVIGATION_ITEM> getItems() {
                    return getNavigationItems();
                }
            };
        }

        public final ObservableValue<NAVIGATION_ITEM> getSelectionState() {
           return navigationView.selection;
        }

        public abstract void onNavigationOpened();

        /** The same as {@link #onNavigationOpened()}. */
        public final void onTransferMenuShown() {
            onNavigationOpened();
        }

        /** Lets the child fill this layout. */
        private static void sizeToParent(final Object params) {
            ((GravityFrameParams) params).width = -1;
            ((GravityFrameParams) params).height = -1;
        }
        public abstract  List<NAVIGATION_ITEM> getNavigationItems();

        /**
         * Both views take progress as alpha. Expanding, rotation goes 180 to 360 (270 at 0.5);
         * collapsing, progress falls from 1 to 0, so rotation goes 0 to 180.
         */
        @Keep
        public void setTransferNavigationProgress(float progress) {

            ((FrameLayout)backdrop.getView()).setAlpha(progress);
            navigationView.getView().setAlpha(progress);

            navigationView.getView().setRotation(
                    expanded
                            ? 180*(1+progress)   // move from 180 to 360
                            : 180*(1-progress) // move from 180 to 0
            );


        }

}
