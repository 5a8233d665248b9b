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
            if (((SessionController) DialogController.this.getContext()).isTablet()) {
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
