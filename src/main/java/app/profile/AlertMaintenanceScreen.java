/*
 * Loads the client's alert settings into a transient observable value and shows one line naming
 * the channel alerts go by and the address they go to. The load starts when the screen is created
 * and again after the screen is deserialized. A child load observer writes the response into the
 * settings value. The view's callback rebuilds the line each time that value changes.
 */
package app.profile;

import android.view.ViewGroup;

import app.analytics.AnalyticsTracker;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.model2.ContactInfo;
import app.observable.ObservableValue;
import app.webservice2.AlertMaintenanceRequest;
import app.webservice2.AlertMaintenanceResponse;

import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.Selectable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

import ui.controllers.ChildControllers;

/**
 * Profile management → Alert settings (where the texts switch "alertmaintenance_enabled" on): how
 * the bank sends the client's transaction alerts, by e-mail, by SMS or not at all
 * (GET /client/settings/alertmaintenance).
 */
public final class AlertMaintenanceScreen extends SimpleController implements ProductSource {
	private static final long serialVersionUID = 7043018925372001645L;

	/** The alert settings, once loaded. */
	public transient ObservableValue<ContactInfo> settings = new ObservableValue<>();

	public AlertMaintenanceScreen(final SessionController session) {
		super(session);
		new SettingsLoader(children);
	}

	/**
	 * settings is transient, so it is not restored. A new empty value is made first, then a fresh
	 * load starts, because the loader writes into that field.
	 */
	private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		settings = new ObservableValue<>();
		new SettingsLoader(children);
	}

	@Override
	public final int getStage() {
		return 3;
	}

	@Override
	public final AnalyticsTracker.Screen getEventType() {
		return AnalyticsTracker.Screen.PROFILE_MANAGEMENT;
	}

	@Override
	public final Selectable createView(final SessionViewFactory factory) {
		return new AlertMaintenanceView(factory.withPath("profile_management.alert_maintenance"));
	}

	public final class SettingsLoader extends ChildControllers.LoadObserver<AlertMaintenanceResponse> {
		public SettingsLoader(final ChildControllers children) {
			// The request is executed at construction, carrying screenName, and the observer is
			// attached to the given children.
			children.super(getContext().primaryCookieStore.execute(new AlertMaintenanceRequest(screenName)));
		}

		@Override
		public final void onSuccess(final AlertMaintenanceResponse response) {
			// The response itself is stored as the settings value, since the callback reads it as
			// ContactInfo.
			settings.setValue(response);
		}
	}

	public final class AlertMaintenanceView extends NavigationHeaderView<Serializable> {
		public AlertMaintenanceView(final SessionViewFactory factory) {
			super(factory, AlertMaintenanceScreen.this);
			AlertMaintenanceScreen.this.title.setValue(factory.session.getString("title"));
			final int spacing = getSpacing();
			final StyledTextBuilder channel = new StyledTextBuilder(factory);
			// The single text row gets the same spacing on all four sides and spans the full
			// width.
			final LinearWidget.LinearWidgetParams params = addRow(channel);
			params.setMargins(spacing, spacing, spacing, spacing);
			params.width = ViewGroup.LayoutParams.MATCH_PARENT;
			binding.new ValueCallback<ContactInfo>("settings", settings) {
				@Override
				public void onChanged(final app.observable.EventValue<ContactInfo> value) {
					final ContactInfo info = value.getValue();
					// A null value means nothing has loaded yet, so the row stays empty until it
					// does.
					if (info == null) {
						return;
					}
					// A missing channel is treated as NONE, so the text still shows.
					final ContactInfo.Channel sent = info.getChannel() == null ? ContactInfo.Channel.NONE : info.getChannel();
					// EMAIL uses the email address and SMS the phone number. Any other channel
					// gets an empty address.
					final String to = sent == ContactInfo.Channel.EMAIL ? info.getEmail()
							: sent == ContactInfo.Channel.SMS ? info.getPhoneNumber() : "";
					// The "channel" text is filled with the localized channel and the address. A
					// null address, such as SMS with no phone number, becomes an empty string.
					channel.setText(factory.session.getString("channel", sent.toLocalizedString(factory), to == null ? "" : to));
				}
			};
		}
	}
}
