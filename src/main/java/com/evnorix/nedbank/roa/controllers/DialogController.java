package com.evnorix.nedbank.roa.controllers;

import com.evnorix.zendroid.views.ImageWidget;

import android.view.View;

import android.app.Dialog;
import android.view.ViewGroup;

import com.evnorix.nedbank.roa.views.NavigationHeaderView;

import java.io.Serializable;

import ui.controllers.ViewBinder;
import ui.controllers.ControllerResult;
import app.activation.OtpFormController;
import app.config.SessionController;
import app.config.SessionViewFactory;

/**
 * Base for controllers whose screen is shown as a dialog; the span count is fixed at 5.
 */
public abstract class DialogController<RES extends Serializable> extends BaseScreenController<RES> {

    @Override
    public final int getStage() {
        return 5;
    }

    public DialogController(final SessionController session) {
        super(session);
    }

    protected DialogController() {
        // Created with a null context; callers of getContext must not rely on one being set at
        // construction.
        super(null);
    }

    @Override
    public abstract DialogScreen createView(final SessionViewFactory factory);

    public class DialogScreen extends NavigationHeaderView<RES> implements ViewBinder.DialogContent {

        public DialogScreen(final SessionViewFactory factory) {
            super(factory, DialogController.this);
            if (header != null) addHeaderButton(header, view -> onNavigateBack());
        }

        @Override
        public void configureDialog(final Dialog dialog) {
            // Tablets use the shared dialog setup; phones get a full-screen dialog.
            if (DialogController.this.getContext().isTablet()) {
                setupDialog(dialog);
            } else {
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                dialog.setContentView(view, params);
                // getWindow can be null before the dialog is attached, so the size is set only
                // when a window exists.
                if (dialog.getWindow() != null) {
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
            }
        }

        public final void onClose() {
        }

        /** Shows or hides the header bar (title and close button). */
        public final void setHeaderVisible(final boolean visible) {
            headerBar.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE);
        }

        @Override
        public boolean isDismissable() {
            // OTP screens cannot be dismissed; every other dialog screen can.
            return !(this instanceof OtpFormController.OtpFormView);
        }

        public void onRetry() {
            // Retrying completes the controller with the empty result, cast to RES.
            DialogController.this.setResult((RES) ControllerResult.empty());
        }

        public final int getHeight() {
            return ViewGroup.LayoutParams.MATCH_PARENT;
        }

        /**
         * A scrolling column for the dialog's content (addContentView), put into the dialog with
         * its first view; the views of addFooterView follow it.
         */
        private boolean scrollEnabled = true;
        public final android.widget.ScrollView contentLayout = new android.widget.ScrollView(context.context) {
            @Override
            public boolean onInterceptTouchEvent(final android.view.MotionEvent event) {
                return scrollEnabled && super.onInterceptTouchEvent(event);
            }

            @Override
            public boolean onTouchEvent(final android.view.MotionEvent event) {
                return scrollEnabled && super.onTouchEvent(event);
            }

            @Override
            protected void measureChildWithMargins(final android.view.View child, final int widthSpec, final int widthUsed, final int heightSpec, final int heightUsed) {
                if (scrollEnabled) {
                    super.measureChildWithMargins(child, widthSpec, widthUsed, heightSpec, heightUsed);
                    return;
                }
                // Not scrolling: the content gets this view's height, so a list in it scrolls itself.
                final MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                child.measure(getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin + widthUsed, lp.width),
                        getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin + heightUsed, lp.height));
            }
        };
        public final android.widget.LinearLayout contentColumn = new android.widget.LinearLayout(context.context);

        /** Adds the view to the scrolling content, across it; its layout. */
        public final android.widget.LinearLayout.LayoutParams addContentView(final com.evnorix.zendroid.views.ViewProvider provider) {
            if (contentColumn.getParent() == null) {
                contentColumn.setOrientation(android.widget.LinearLayout.VERTICAL);
                contentLayout.addView(contentColumn, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                appendFill(() -> contentLayout).width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            final android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            contentColumn.addView(provider.getView(), params);
            return params;
        }

        /** Adds the view below the content, e.g. the dialog's button; its layout. */
        public final com.evnorix.zendroid.views.LinearWidget.LayoutParams addFooterView(final com.evnorix.zendroid.views.ViewProvider provider) {
            return append(provider);
        }

        /** The same as {@link #defaultMargin()}: the space around the parts of the dialog. */
        public final int defaultSpacing() {
            return defaultMargin();
        }

        /** Sets the controller's title; the dialogs that have one override this. */
        public void updateTitle() {
        }

        /** The result of the dialog closed without a choice. */
        public Serializable getEmptyResult() {
            return getCancelResult();
        }

        /** The same as {@link #getEmptyResult}, under the name the choosers use. */
        public Serializable getCancelResult() {
            return ControllerResult.empty();
        }

        /** The same as {@link #contentLayout}. */
        public final android.widget.ScrollView scrollView = contentLayout;

        /** The content scrolls (the default), or not: a content that scrolls itself, e.g. a list. */
        public final void setScrollEnabled(final boolean enabled) {
            scrollEnabled = enabled;
            contentLayout.setVerticalScrollBarEnabled(enabled);
            contentLayout.setFillViewport(!enabled);
            contentLayout.requestLayout();
        }

        /** The actions of the dialog's header. */
        public final TitleBar titleBar = new TitleBar();

        /** The margin around the parts of the dialog. */
        public final int defaultMargin() {
            return getContentPadding();
        }

        /** An action of the header: an icon that does something when tapped. */
        public final class TitleBar {
            public ImageWidget action;
            public boolean actionEnabled;

            public void setActionEnabled(final boolean enabled) {
                actionEnabled = enabled;
                if (action != null) action.setVisibility(enabled ? View.VISIBLE : View.GONE);
            }

            public void setAction(final String icon, final View.OnClickListener listener) {
                action = new ImageWidget(context);
                action.setImageName(icon);
                action.setOnClick(listener);
                action.setVisibility(actionEnabled ? View.VISIBLE : View.GONE);
                if (header != null) header.addViewFrom(action);
            }
        }
    }

}
