/*
 * PIN creation step of activation. The controller sets up a PIN field and a confirmation field in
 * one validation group. Its view hands that group and the activation state to a PinViewModel,
 * which runs the entry flow. A FalseValueObserver on the model's pending value turns a false
 * result into setValidated(FALSE) on the session context.
 */
package app.activation;

import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.controllers.form.PinFormController;
import com.evnorix.nedbank.roa.views.BaseScrollView;
import com.evnorix.zendroid.views.Selectable;

import java.io.Serializable;

import binding.BindingGroup;
import app.analytics.AnalyticsTracker;
import app.context.ActivityContext;
import app.resources2.LocalizationManager;
import app.config.SessionController;
import app.config.SessionViewFactory;
import activation.ActivationState;
import ui.ViewBinding;
import validation.ComparisonRule;
import validation.Validator;

public final class CreatePinController extends SimpleController {

    public final ActivationState pinState;
	public final BindingGroup validators;

    public CreatePinController(SessionController context, ActivationState state) {
        super(context);
        this.pinState = state;
        // The view passes this group to PinViewModel exactly as the constructor builds it here.
        this.validators = new BindingGroup(context);

        PinFormController pin = new PinFormController();
        pin.addLabelValidator("validation.pin_mismatch");
        this.validators.put("pin", pin);

        PinFormController confirm = new PinFormController();
        // The comparison rule is built against the first PIN field, so the confirmation is checked
        // against it and reports the "not equal" label with no arguments.
        Validator mismatch = new ComparisonRule<>(1, pin);
        mismatch.label = "activation.step4.confirm_pin_not_equal";
        mismatch.args = new String[0];
        confirm.addValidator(mismatch, -1);
        // Both fields carry the same mismatch label validator alongside any other rule.
        confirm.addLabelValidator("validation.pin_mismatch");
        validators.put("confirmPin", confirm);

    }

    public final class PinView extends BaseScrollView<Serializable> implements ViewBinding.ViewBinder {

    	public final CreatePinController controller;

		public PinView(SessionViewFactory d) {
			super(d, CreatePinController.this);
			controller = CreatePinController.this;
			PinViewModel model = new PinViewModel(controller.getContext(), controller.pinState, controller.validators);
			// Attached before the model navigates, so any false pending value from that point on
			// reaches setValidated.
			new FalseValueObserver(this, controller.children, model.pendingValue);
			ActivityContext viewContext = context;
			model.screenTitle.setValue(((LocalizationManager) viewContext.resources).getString("screen_title"));
			model.headerText.setValue(((LocalizationManager) viewContext.resources).getString("header"));
			model.hintText.setValue(((LocalizationManager) viewContext.resources).getString("hint"));
			// The texts are set before navigate, so the flow starts with its title, header and
			// hint already filled.
			model.navigate(model, 0);
            controller.getContext().getAnalyticsTracker().trackScreen(AnalyticsTracker.Screen.ACTIVATION_CREATE_PIN, controller.screenName);

		}

    }

    /** Marks whether the PIN set up in this session was accepted. */
    public final void setValidated(Boolean validated) {
        getContext().setValidated2(validated);
    }

    @Override
    public final Selectable createView(ActivityContext context) {
        return new PinView((SessionViewFactory) ((SessionViewFactory) context).child("activation.pin"));
    }

    @Override
    public final int getStage() {
        return 5;
    }

}
