/*
 * Controller for a country prefix picker. prefixAdapter converts between a CountryPrefix model and
 * its code string for the view, while the loading and visible flags drive the view built in
 * createView. The prefix starts at CountryPrefix.OTHER and loading starts false.
 */
package com.evnorix.nedbank.roa.controllers.form;

import binding.InputGroup;
import app.binding.ObservableProperty;
import app.binding.ValueBinding;
import ui.controllers.BaseController;
import com.evnorix.nedbank.roa.ws.model.CountryPrefix;
import com.evnorix.zendroid.views.ZenView;
import app.context.ActivityContext;
import java.io.Serializable;
import app.config.SessionController;
import session.SessionViewContext;
import app.observable.BooleanValue;
import app.observable.PersistentValue;

public final class PrefixFormController extends BaseController {
    public final BooleanValue loading;
    public final BooleanValue visible;
    public final PrefixAdapter prefixAdapter;

    /**
     * Binds a CountryPrefix value to the view as its code.
     */
    public final class PrefixAdapter extends ValueBinding {
        @Override
        public final ObservableProperty createProperty(PersistentValue persistentValue) {
            return new ObservableProperty<>();
        }

        @Override
        public final Serializable toModel(Object object) {
            // Looks the prefix up by the code held in the view; the result for an unknown code
            // depends on getPrefixByCode.
            return CountryPrefix.getPrefixByCode((String) object);
        }

        @Override
        public final Object toView(Serializable serializable) {
            CountryPrefix countryPrefix = (CountryPrefix) serializable;
            // A missing prefix is shown as null instead of throwing.
            if (countryPrefix == null) {
                return null;
            }
            return countryPrefix.getCode();
        }
    }

    public PrefixFormController(SessionController sessionController) {
        super(sessionController);
        Boolean initial;
        this.loading = new BooleanValue(initial = Boolean.FALSE);
        this.visible = new BooleanValue(Boolean.TRUE);
        InputGroup inputGroup = new InputGroup(sessionController);
        this.prefixAdapter = new PrefixAdapter();
        inputGroup.register(this.prefixAdapter);
        this.prefixAdapter.value.initValue(CountryPrefix.OTHER);
        // Reinitialises loading with the same FALSE value it was constructed with.
        this.loading.initValue(initial);
    }

    @Override
    public final ZenView createView(ActivityContext activityContext) {
        SessionViewContext viewContext = (SessionViewContext) activityContext;
        // The activity context must be a SessionViewContext; the controller is passed as both the
        // owner and the controller argument.
        return new PrefixFormViewAdapter(this, viewContext, this);
    }
}
