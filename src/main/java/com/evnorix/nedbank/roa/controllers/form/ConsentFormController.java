/*
 * Builds a consent step for any Consentable bean. The constructor registers a ConsentField under
 * the key "consent", marks it required and starts it at false. The view binds a switch to that
 * field's input property, so flipping the switch updates the value that NotTrueValidator checks.
 * getConsentProperty exposes the same property to the base controller.
 */
package com.evnorix.nedbank.roa.controllers.form;

import android.view.Gravity;
import android.view.ViewGroup;

import app.binding.IdentityBinding;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.observable.EventValue;
import payment.model.Consentable;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.ZenSwitch;
import com.evnorix.zendroid.views.ViewProvider;
import com.evnorix.zendroid.views.ZenAbstractView;

public final class ConsentFormController<BEAN extends Consentable> extends BaseConsentFormController<BEAN> {

	public final IdentityBinding consentField;

	public ConsentFormController(SessionController session, BEAN model) {
		super(session, model);
		ConsentField field = new ConsentField(this);
		binder.register("consent", field);
		field.requiredWithLabel("consent_required");
		consentField = field;
		// Starting at FALSE keeps the form invalid until the user turns the switch on.
		field.applyValue(Boolean.FALSE);
	}

	@Override
	public final EventValue<Boolean> getConsentProperty() {
		return consentField.inputProperty;
	}

	@Override
	public final void bindAll() {
		bindingGroup.addAll(consentField);
		// The field joins the binding group first, then gets its required validator again with the
		// same "consent_required" label used in the constructor.
		consentField.requiredWithLabel("consent_required");
	}

	@Override
	public final ViewProvider<SessionViewFactory> createView(SessionViewFactory context) {
		return new ZenAbstractView<SessionViewFactory>((SessionViewFactory) context.getChild("consent"), this) {
			{
				SessionViewFactory rowContext = (SessionViewFactory) this.context;
				LinearWidget row = androidx.activity.e_2.g(rowContext, rowContext);
				((ZenAbstractView.LayoutParams) addView(row)).width = ViewGroup.LayoutParams.MATCH_PARENT;
				SessionViewFactory labelContext = (SessionViewFactory) this.context;
				StyledTextBuilder label = androidx.fragment.app.m.g(labelContext, labelContext);
				label.setText("label", new String[0]);
				((LinearWidget.LayoutParams) row.addView(label)).weight = 1.0F;
				SessionViewFactory switchContext = (SessionViewFactory) this.context;
				ZenSwitch toggle = switchContext.new SwitchStyleView();
				toggle.bind(consentField.inputProperty);
				// The label was added with weight 1 and so takes the row's spare width, leaving
				// the switch at the end, centred vertically and as tall as the row.
				LinearWidget.LayoutParams params = (LinearWidget.LayoutParams) row.addView(toggle);
				params.setGravity(Gravity.CENTER_VERTICAL);
				params.height = ViewGroup.LayoutParams.MATCH_PARENT;
			}
		};
	}
}
