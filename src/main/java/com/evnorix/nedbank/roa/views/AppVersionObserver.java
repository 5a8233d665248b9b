/*
 * Observer that rewrites the owning LogoHeaderView's version text whenever the watched gateway
 * configuration event carries a non-null value. The event value only triggers the update. The
 * environment shown is read from the gateway in the session's profile store, not from the event.
 * The text joins the word release, that environment, a fixed suffix and, when set, the simple
 * class name of the header's result controller.
 */
package com.evnorix.nedbank.roa.views;

import com.evnorix.nedbanklib.util.TextFormatter;
import com.evnorix.zendroid.views.LifecycleBinding;
import com.evnorix.zendroid.views.TextElement;

import app.config.SessionController;
import ui.controllers.ResultController;
import app.model.GatewayConfig;
import app.observable.EventValue;
import app.observable.Observables;
import value.ObservableSource;

public final class AppVersionObserver extends Observables.ValueCallback<GatewayConfig> {
    public final LogoHeaderView owner;

    public AppVersionObserver(LogoHeaderView logoHeaderView, LifecycleBinding lifecycleBinding, ObservableSource observableValue) {
        lifecycleBinding.super("app_version_observer", observableValue);
        this.owner = logoHeaderView;
    }

    @Override
    public final void onChanged(EventValue<GatewayConfig> eventValue) {
        if (eventValue.getValue() != null) {
            LogoHeaderView owner = this.owner;
            TextElement versionText = owner.versionText;
            StringBuilder sb = new StringBuilder("release ");
            String label = TextFormatter.label;
            sb.append(((SessionController) owner.context.getServiceContext()).profileStore.state.getValue().getGateway().environment);
            sb.append(" 2.26 240910124 ()");
            ResultController result = owner.result;
            // With no result controller this adds an empty string, so the text ends at the fixed
            // suffix.
            sb.append(result != null ? " ".concat(result.getClass().getSimpleName()) : "");
            versionText.setText(sb.toString());
        }
    }
}
