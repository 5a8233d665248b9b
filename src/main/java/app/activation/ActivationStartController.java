/*
 * First activation screen. It collects a country, a device name and acceptance of the terms, and
 * keeps one flag, termsAccepted, which enables the continue button only when the form is valid and
 * the terms box is ticked. The constructor wires the bindings and attaches two observers that both
 * recompute that flag through isActivationReady. It then preselects the profile's country if there
 * is one and fires a start request whose result goes to StartLoadCallback. StartView binds the
 * fields to these bindings and the button to the flag, and StartSubmitCallback later updates
 * deviceState with the server's response.
 */
package app.activation;

import android.os.Build;

import com.evnorix.nedbank.roa.controllers.ActionClickListener;
import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.views.CountryFieldView;
import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import com.evnorix.nedbank.roa.views.InputView;
import com.evnorix.nedbank.roa.ws.model.Country;
import com.evnorix.nedbanklib.views.LocalizedCheckBox;
import com.evnorix.nedbanklib.views.LocalizedTextView;
import com.evnorix.zendroid.views.LinearWidget.LinearWidgetParams;
import com.evnorix.zendroid.views.Selectable;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;
import com.evnorix.zendroid.views.ViewWidget;
import com.evnorix.zendroid.views.ZenButton;

import java.io.Serializable;

import binding.BindingGroup;
import app.binding.IdentityBinding;
import app.binding.ObservableProperty;
import app.binding.PlainTextBinding;
import app.cache.ResultHolder;
import app.analytics.AnalyticsTracker;
import app.analytics.LinkViews;
import app.context.ActivityContext;
import app.observable.EventValue;
import app.form.CountryConverter;
import numberinput.InputConfig;
import numberinput.InputConfigurer;
import app.resources2.LocalizationManager;
import logging.ViewLogger;
import app.observable.BooleanValue;
import request.StartRequest;
import app.config.SessionController;
import app.config.SessionViewFactory;
import activation.ActivationState;
import ui.controllers.ChildControllers;
import ui.ViewBinding;

public final class ActivationStartController extends SimpleController implements ProductSource {

    public final CountryConverter countryFilter;
    public final PlainTextBinding deviceNameFilter;
    public final BindingGroup.BindingSubmitter formBinder;
    /**
     * Despite its name, this holds the terms checkbox state, because StartView binds the checkbox
     * to its property.
     */
    public final IdentityBinding<Boolean> continueEnabled;
    /**
     * This is the combined readiness flag, not the raw checkbox state. It starts FALSE, so the
     * continue button stays disabled until an observer recomputes it to true.
     */
    public final BooleanValue termsAccepted;
    /**
     * StartSubmitCallback calls update on this with each successful response.
     */
    public ActivationState deviceState;

    public ActivationStartController(final SessionController context) {
        super(context);

        this.termsAccepted = new BooleanValue(Boolean.FALSE);
        BindingGroup validators = new BindingGroup(context);
        // The submitter works over the controller's children; its valid property is one of the two
        // inputs to the ready flag.
        this.formBinder = new BindingGroup.BindingSubmitter(children);
        PlainTextBinding deviceNameFilter = new PlainTextBinding() {
            @Override
            public final InputConfigurer getValueType() {
                InputConfig config = InputConfig.createSingleLine();
                // Limits the device name input to 30 characters.
                config.addMaxLength(30);
                return config;
            }
        };
        validators.add(deviceNameFilter);
        this.deviceNameFilter = deviceNameFilter;
        // Prefills the device name from the platform model string with hyphens turned into spaces,
        // e.g. "AB-123-X" becomes "AB 123 X".
        this.deviceNameFilter.applyValue(Build.MODEL.replace("-", " "));
        CountryConverter countryFilter = new CountryConverter();
        validators.add(countryFilter);
        this.countryFilter = countryFilter;
        IdentityBinding<Boolean> continueCheck = new IdentityBinding<>();
        validators.add(continueCheck);
        this.continueEnabled = continueCheck;
        // Groups the device name, country and checkbox bindings in the submitter whose valid
        // property the ready check reads.
        this.formBinder.bind(this.deviceNameFilter, this.countryFilter, this.continueEnabled);
        // The observers are not kept in fields. Each is bound to the children group with the
        // property it watches, formBinder.valid or the checkbox property, and both write the same
        // result to termsAccepted.
        new TermsAcceptedObserver(this, this.children, this.formBinder.valid);
        new ContinueEnabledObserver(this, this.children, this.continueEnabled.property);
        // Preselection happens after the observers are attached. With no country in the profile,
        // the selector keeps its default.
        Country activationCountry = getContext().profileStore.state.getValue().getCountry();
        if(activationCountry != null) {
            this.countryFilter.selection.select(activationCountry);
        }

        // The start request is sent at construction, before any view exists, and StartLoadCallback
        // handles its result.
        ResultHolder session = getContext().primaryCookieStore.execute(new StartRequest(screenName));
        new StartLoadCallback(this, this.children, session);
    }


    /**
     * Boolean.TRUE.equals treats null as false, so an unset validity or an untouched checkbox both
     * give false. For example, valid true with the checkbox null yields false.
     */
    public static boolean isActivationReady(final ActivationStartController c) {
        return Boolean.TRUE.equals(c.formBinder.valid.getValue()) && Boolean.TRUE.equals(c.continueEnabled.getValue());
    }

    public final class StartView extends NavigationHeaderView<Serializable> implements ViewBinding.ViewBinder {

        public StartView(SessionViewFactory session) {
            super(session, ActivationStartController.this);

            // The cast assumes the factory's resources are a LocalizationManager; both dimensions
            // are read from it.
            final int padding = ((LocalizationManager) session.resources).getDimension("content.padding");
            final int margin = ((LocalizationManager) session.resources).getDimension("activation_terms_box_padding");

            VerticalLayoutBuilder linear = new VerticalLayoutBuilder(session);
            linear.view.setPadding(
                                padding,
                                padding,
                                padding,
                                padding);

            // country field
            CountryFieldView country = new CountryFieldView(context, "country");
            country.setPromptKey("country.hint");
            country.bind(countryFilter);
            com.google.android.material.search.a_2 clickListener = new com.google.android.material.search.a_2(6, this);
            country.view.setOnClickListener(clickListener);
            LinearWidgetParams b = linear.addViewFrom(country);
            b.width = -1;

            // device name field
            InputView deviceName = new InputView(context, "device_name");
            deviceName.bind(deviceNameFilter);
            deviceName.setHintKey("device_name.hint");
            b = linear.addViewFrom(deviceName);
            b.topMargin = padding;
            b.width = -1;

            // terms checkbox
            String termsField = ((LocalizationManager) context.resources).getString("terms");
            String linkTermsField = ((LocalizationManager) context.resources).getString("link.terms.link");
            // Screen readers get the terms label and the link label as one description joined by a
            // space, e.g. "Terms" and "Read more" become "Terms Read more".
            String contentDescription = termsField + " " + linkTermsField;
            LocalizedCheckBox terms = new LocalizedCheckBox(session);
            terms.setLabelKey("terms");
            terms.view.setContentDescription(contentDescription);
            // Ticking the box writes into continueEnabled, which fires ContinueEnabledObserver.
            terms.bindChecked(continueEnabled.property);
            // The checkbox goes into the layout inside a link item keyed "terms.link", not on its
            // own.
            b = linear.addViewFrom(LinkViews.createLinkItem(session, terms, "terms.link", new ActionClickListener(6, this)));
            b.topMargin = margin;

            addField(linear);

            // filler to push continue button to bottom of scrollview
            ViewWidget emptyWidget = new ViewWidget(context);
            addField(emptyWidget).weight = 1;

            LocalizedTextView next = new LocalizedTextView(session);
            // The button is bound to the combined flag rather than formBinder.valid, so the
            // checkbox must be ticked as well.
            next.bindEnabled(termsAccepted);
            next.setTextKey("continue_button");
            b = addField(((ZenButton) next).withClickListener(new com.google.android.material.textfield.c_2(11, this)));
            b.width = -1;
            b.setMargins(padding, padding, padding, padding);
            // The screen is tracked after the layout is built, once for each view instance.
            ActivationStartController.this.getContext().getAnalyticsTracker().trackScreen(AnalyticsTracker.Screen.ACTIVATION_START, ActivationStartController.this.screenName);
        }

        @Override
        public final void onDetach() {
            // The view is logged before the base detach runs.
            ViewLogger.log(view);
            super.onDetach();
        }

    }

    /**
     * Recomputes the ready flag whenever the checkbox value changes. It ignores the new value and
     * reads the full state again.
     */
    public final class ContinueEnabledObserver extends ChildControllers.Subscription<Boolean> {

        public final ActivationStartController controller;

        public ContinueEnabledObserver(ActivationStartController controller, ChildControllers children, ObservableProperty continueCheck) {
            children.super(continueCheck);
            this.controller = controller;
        }

        @Override
        public final void onChanged(EventValue<Boolean> newValue) {
            controller.termsAccepted.setValue(isActivationReady(controller));
        }

    }

    /**
     * Despite its name, it watches formBinder.valid and recomputes the same ready flag when form
     * validity changes.
     */
    public final class TermsAcceptedObserver extends ChildControllers.Subscription<Boolean> {

        public final ActivationStartController controller;

        public TermsAcceptedObserver(ActivationStartController controller, ChildControllers children, BooleanValue termsAccepted) {
            children.super(termsAccepted);
            this.controller = controller;
        }

        @Override
        public final void onChanged(EventValue<Boolean> newValue) {
            controller.termsAccepted.setValue(isActivationReady(controller));
        }
    }

    @Override
    public final AnalyticsTracker.Screen getEventType() {
        return AnalyticsTracker.Screen.ACTIVATION_START;
    }

    @Override
    public final Selectable createView(ActivityContext session) {
        // The view is built under the "activation.start" child factory; the double cast assumes
        // the given context is a SessionViewFactory.
        return new StartView((SessionViewFactory) ((SessionViewFactory) session).child("activation.start"));
    }

    @Override
    public final int getStage() {
        return 5;
    }

}
