package app.profile;

import android.view.View;
import android.view.ViewGroup;

import app.analytics.AnalyticsTracker;
import app.binding.TextBinding;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.observable.BooleanValue;
import app.observable.ObservableValue;

import binding.BindingGroup;

import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.views.ChangePasswordCheckView;
import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import com.evnorix.nedbank.roa.views.TextInputField;
import com.evnorix.nedbank.roa.views.ValueTextObserver;
import com.evnorix.nedbanklib.views.LocalizedTextView;
import com.evnorix.zendroid.views.Selectable;

import java.io.Serializable;

import numberinput.InputConfig;
import numberinput.InputConfigurer;
import validation.ValidationException;

/**
 * Profile management → Change password: the current password and a new one that follows the
 * bank's rules (8 to 20 characters, an upper-case letter, a letter first), shown as they are met;
 * Save sends both (PUT /client/password/update).
 */
public final class ChangePasswordTask extends SimpleController implements ProductSource {
	private static final long serialVersionUID = -3290497066000402237L;

	/** The id the request carries. */
	public final String username = screenName;

	public final PasswordField currentPassword = new PasswordField();
	public final PasswordField newPassword = new PasswordField();
	public final BindingGroup form;

	/** The icon of each rule: met or not. */
	public final ObservableValue<String> lengthIcon = new ObservableValue<>("ico_close");
	public final ObservableValue<String> caseIcon = new ObservableValue<>("ico_close");
	public final ObservableValue<String> letterIcon = new ObservableValue<>("ico_close");

	/** True while the new password meets every rule. */
	public final BooleanValue rulesMet = new BooleanValue(Boolean.FALSE);

	/** True while Save can send: the rules are met and the current password is given. */
	public final BooleanValue submitEnabled = new BooleanValue(Boolean.FALSE);

	/** The view shown, for hiding the keyboard on Save. */
	public transient ChangePasswordView layout;

	public ChangePasswordTask(final SessionController session) {
		super(session);
		form = new BindingGroup(session);
		// Both fields are required, so form.validate() refuses an empty one.
		currentPassword.required();
		newPassword.required();
		form.add(currentPassword);
		form.add(newPassword);
		// The first observer watches the current password. The other two watch the new one, for
		// the rule icons and validity.
		new PasswordRefreshObserver(this, children, currentPassword.getInputProperty());
		new PasswordStrengthObserver(this, children, newPassword.getInputProperty());
		new ValidationRefreshObserver(this, children, newPassword.getInputProperty());
	}

	@Override
	public final int getStage() {
		return 5;
	}

	@Override
	public final AnalyticsTracker.Screen getEventType() {
		return AnalyticsTracker.Screen.CHANGE_PASSWORD;
	}

	public final boolean computeSubmitEnabled() {
		final Object current = currentPassword.getInputProperty().getValue();
		// Save needs every rule met and a non-empty current password; null or "" keeps it off.
		return Boolean.TRUE.equals(rulesMet.getValue()) && current != null && current.toString().length() > 0;
	}

	/** True when the fields are valid; otherwise the error is shown. */
	public final boolean validateForm() {
		try {
			form.validate();
			return true;
		} catch (ValidationException e) {
			// The error is shown and false is returned; nothing is thrown to the caller.
			getContext().getHandler().showError(e);
			return false;
		}
	}

	@Override
	public final Selectable createView(final SessionViewFactory factory) {
		// Kept so Save can hide the keyboard. It is transient, so it is null after deserialization
		// until a view is made again.
		return layout = new ChangePasswordView(factory.withPath("profile_management.change_password"));
	}

	/** A password input: masked, on one line. */
	public static final class PasswordField extends TextBinding {
		private static final long serialVersionUID = 6120871829853516425L;

		@Override
		public final InputConfigurer getValueType() {
			return new InputConfig(524417);
		}
	}

	/** What Save hands to the click that sends the change. */
	public final class SaveListener implements Serializable {
		private static final long serialVersionUID = -4426150104532662447L;

		public final ChangePasswordTask owner = ChangePasswordTask.this;
	}

	public final class ChangePasswordView extends NavigationHeaderView<Serializable> {
		public final View root;

		public ChangePasswordView(final SessionViewFactory factory) {
			super(factory, ChangePasswordTask.this);
			root = view;
			ChangePasswordTask.this.title.setValue(factory.session.getString("title"));
			final int spacing = getSpacing();
			final TextInputField current = new TextInputField(factory, "current_password");
			current.setHint("current_password_hint");
			current.bindText(currentPassword);
			addRow(current).width = ViewGroup.LayoutParams.MATCH_PARENT;
			final TextInputField next = new TextInputField(factory, "new_password");
			next.setHint("new_password_hint");
			next.bindText(newPassword);
			addRow(next).width = ViewGroup.LayoutParams.MATCH_PARENT;
			addRule(factory, lengthIcon, "rule_length", spacing);
			addRule(factory, caseIcon, "rule_upper_case", spacing);
			addRule(factory, letterIcon, "rule_first_letter", spacing);
			final LocalizedTextView save = androidx.activity.e_2.f(factory, factory);
			save.setFormattedText("button_save");
			// Save is enabled only while submitEnabled holds.
			save.bindEnabled(submitEnabled);
			save.setOnClick(new app.investments.ActionClickListener(13, new SaveListener()));
			addRow(save).setMargins(spacing, spacing, spacing, spacing);
		}

		private void addRule(final SessionViewFactory factory, final ObservableValue<String> icon, final String key, final int spacing) {
			// The icon is read once here; later changes reach the row through the
			// ValueTextObserver.
			final ChangePasswordCheckView rule = new ChangePasswordCheckView(factory, icon.getValue(), factory.session.getString(key));
			new ValueTextObserver(rule, rule.binding, icon);
			// Half spacing above and none below keeps the rules close together under the fields.
			addRow(rule).setMargins(spacing, spacing / 2, spacing, 0);
		}
	}
}
