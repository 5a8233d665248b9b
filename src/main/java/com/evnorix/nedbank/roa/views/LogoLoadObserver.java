/*
 * Observer on a Country value. For each non-null country it first updates the session's language
 * for that country, then sets the header logo from the country's logo. The logo is set together
 * with a LogoAction built from this observer, the controller, the language value and the number 1.
 * Null countries are ignored.
 */
package com.evnorix.nedbank.roa.views;

import com.evnorix.nedbank.roa.controllers.BaseScreenController;
import com.evnorix.nedbank.roa.controllers.transfer.LogoAction;
import com.evnorix.nedbank.roa.ws.model.Country;
import com.evnorix.zendroid.views.LifecycleBinding;

import app.config.SessionController;
import app.observable.EventValue;
import app.observable.Observables;
import app.observable.ObservableValue;

public final class LogoLoadObserver extends Observables.ValueCallback<Country> {
    public final BaseScreenController controller;
    /**
     * Not read here; only passed on to the LogoAction.
     */
    public final ObservableValue language;
    public final LogoHeaderView logoHeaderView;
    public final SessionController sessionController;

    public LogoLoadObserver(LogoHeaderView logoHeaderView2, LifecycleBinding lifecycleBinding, ObservableValue observableValue, SessionController sessionController2, BaseScreenController baseScreenController, ObservableValue observableValue2) {
        lifecycleBinding.super(observableValue);
        this.logoHeaderView = logoHeaderView2;
        this.sessionController = sessionController2;
        this.controller = baseScreenController;
        this.language = observableValue2;
    }

    @Override
    public final void onChanged(EventValue<Country> eventValue) {
        if (eventValue.getValue() != null) {
            this.sessionController.updateCountryLanguage(eventValue.getValue());
            this.logoHeaderView.setLogo(eventValue.getValue().getLogo(), new LogoAction(this, this.controller, this.language, 1));
        }
    }
}
