/*
 * Handles the reply to an app-version request. On success it presents an alert when the response
 * flags an update as recommended. On a service error it presents an alert for each error entry
 * whose code is app.update.required. Both paths unbind the callback first, so only one result is
 * handled.
 */
package com.evnorix.nedbank.roa.controllers;

import java.util.List;

import app.cache.ResultHolder;
import app.config.SessionController;
import app.messages.AppVersionResponse;
import app.webservice.ServiceErrorException;
import com.evnorix.nedbank.roa.ws.model.auth.AppVersionInfo;
import com.evnorix.nedbank.roa.ws.model.error.ErrorDetail;
import com.evnorix.nedbank.roa.ws.model.error.ErrorResponse;
import app.observable.Observables;
import ui.controllers.AlertController;
import ui.controllers.ChildControllers;

public final class AppUpdateCallback extends Observables.ResultCallback {

    public final ControllerHost presenter;

    public AppUpdateCallback(ControllerHost presenter, ChildControllers parent, ResultHolder holder) {
        // Qualified superclass construction ties this inner-class callback to the given parent's
        // child controllers and to the holder that delivers the result.
        parent.super(holder);
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object result) {
        AppVersionInfo jView = (AppVersionResponse) result;
        AppUpdateCallback.this.unbind();
        if (jView != null) {
            // Boolean.TRUE.equals treats a missing flag as false, so a null field shows no alert.
            if (Boolean.TRUE.equals(jView.getUpdateRecommended())) {
                AlertController controller = AlertController.createWithType(presenter.getRoot(), "general.ok");
                controller.setDetailAndActions("app.update.recommended");
                presenter.present(controller);
            }
        }
    }

    @Override
    public final void onError(Exception error) {
        AppUpdateCallback.this.unbind();
        if (error instanceof ServiceErrorException) {
            ErrorResponse errorModel = ((ServiceErrorException) error).errorModel;
            if (errorModel != null && errorModel.getErrorList() != null) {
                List<ErrorDetail> errors = ((ServiceErrorException) error).errorModel.getErrorList();
                for (ErrorDetail errorCode : errors) {
                    // The code match ignores case, and the loop does not stop at the first match,
                    // so a code listed twice presents two alerts.
                    if ("app.update.required".equalsIgnoreCase(errorCode.getMsgCode())) {
                        AlertController controller = AlertController.createWithType(presenter.getRoot(), "general.ok");
                        controller.setDetailAndActions("app.update.required");
                        presenter.present(controller);
                    }
                }
            }
        }
    }
}
