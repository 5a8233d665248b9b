package app.state;

import android.view.Gravity;
import android.view.ViewGroup;

import app.analytics.AnalyticsTracker;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.observable.BooleanValue;
import app.observable.EventValue;

import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.HorizontalLayout;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.Selectable;
import com.evnorix.zendroid.views.ZenSwitch;

import java.io.Serializable;

import ui.controllers.AlertController;
import ui.controllers.ChildControllers;

/**
 * Settings → Fingerprint: log in with a fingerprint instead of the PIN. Switching it on asks to
 * confirm, then for the PIN (checked by the gateway and kept by the device for fingerprint login);
 * a refusal or a wrong PIN leaves it off. Switching it off stops fingerprint login.
 */
public final class FingerprintSettingsController extends SimpleController implements ProductSource {
	private static final long serialVersionUID = -4290101398335236931L;

	/** The switch; on while fingerprint login is on or being switched on. */
	public final BooleanValue fingerprintEnabled;

	public final Callbacks callbacks = new Callbacks();

	public FingerprintSettingsController(final SessionController session) {
		super(session);
		// Set (not given to the constructor, which leaves the version at 0) so the switch is told of it.
		fingerprintEnabled = new BooleanValue();
		// A stored flag of null counts as off.
		fingerprintEnabled.setValue(Boolean.TRUE.equals(session.profileStore.state.getValue().getFingerprintEnabled()));
		// The observer acts only when the switch differs from the stored flag, so this first value
		// starts nothing.
		new SwitchObserver(children, fingerprintEnabled);
	}

	@Override
	public final int getStage() {
		return 5;
	}

	@Override
	public final AnalyticsTracker.Screen getEventType() {
		return AnalyticsTracker.Screen.FINGERPRINT_SETTINGS;
	}

	@Override
	public final Selectable createView(final SessionViewFactory factory) {
		return new FingerprintSettingsView(factory.withPath("settings.fingerprint_settings"));
	}

	/** What the confirmation and the PIN pad report back to. */
	public final class Callbacks implements Serializable {
		private static final long serialVersionUID = 3570575458307051335L;

		/**
		 * Lets the handlers reach this screen through the callbacks object.
		 */
		public final FingerprintSettingsController controller = FingerprintSettingsController.this;
	}

	/** Follows the switch: on asks to confirm, off stops fingerprint login. */
	public final class SwitchObserver extends ChildControllers.Subscription<Boolean> {
		private static final long serialVersionUID = -5305327052788224059L;

		public SwitchObserver(final ChildControllers children, final BooleanValue value) {
			children.super(value);
		}

		@Override
		public final void onChanged(final EventValue<Boolean> value) {
			final SessionController session = getContext();
			// The switch is compared with the stored flag, not with its own last value, so
			// switching back to the stored state does nothing.
			final boolean stored = Boolean.TRUE.equals(session.profileStore.state.getValue().getFingerprintEnabled());
			final boolean wanted = Boolean.TRUE.equals(value.getValue());
			// The flag is not stored here; FingerprintStateHandler takes the answer to the
			// confirmation.
			if (wanted && !stored) {
				final AlertController alert = AlertController.createWithButtons(session, "general.yes", "general.no");
				alert.setTitleAndButtons("settings.fingerprint_settings.confirm_title");
				alert.setDetailAndActions("settings.fingerprint_settings.confirm");
				new FingerprintStateHandler(callbacks, children, alert.result);
				addObserver(alert);
			} else if (!wanted && stored) {
				// Turning it off needs no confirmation or PIN: the stored flag is cleared, then
				// the session is refreshed.
				session.profileStore.state.getValue().setFingerprintEnabled(Boolean.FALSE);
				session.refreshSession();
			}
		}
	}

	public final class FingerprintSettingsView extends NavigationHeaderView<Serializable> {
		public FingerprintSettingsView(final SessionViewFactory factory) {
			super(factory, FingerprintSettingsController.this);
			FingerprintSettingsController.this.title.setValue(factory.session.getString("title"));
			final int spacing = getSpacing();
			final HorizontalLayout row = new HorizontalLayout(factory);
			final StyledTextBuilder label = new StyledTextBuilder(factory);
			label.setFormattedText("switch");
			final LinearWidget.LinearWidgetParams labelParams = row.addViewFrom(label);
			// Width 0 with weight 1 makes the label take all the width the switch leaves.
			labelParams.width = 0;
			labelParams.weight = 1;
			labelParams.setGravity(Gravity.CENTER_VERTICAL);
			final ZenSwitch toggle = factory.createSwitch();
			toggle.bind(fingerprintEnabled);
			row.addViewFrom(toggle).setGravity(Gravity.CENTER_VERTICAL);
			// A tap on the row turns the switch as a tap on the switch does.
			row.setOnClick(v -> fingerprintEnabled.setValue(!Boolean.TRUE.equals(fingerprintEnabled.getValue())));
			addRow(row).setMargins(spacing, spacing, spacing, spacing);
			final StyledTextBuilder description = new StyledTextBuilder(factory);
			description.setFormattedText("description");
			final LinearWidget.LinearWidgetParams descriptionParams = addRow(description);
			// There is no top margin, since the switch row above already leaves spacing below it.
			descriptionParams.setMargins(spacing, 0, spacing, spacing);
			descriptionParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		}
	}
}
