package app.state;

import app.model.AvailabilityRule;
import app.observable.ObservableValue;
import app.profile.App7InvisibleItem;
import app.profile.MenuController;
import app.profile.ToolbarBackHandler;

import com.evnorix.nedbanklib.util.FingerprintAvailability;

/**
 * The settings menu (More → Settings): change the PIN, fingerprint login where the device can
 * read fingerprints, the activated devices and the preferred name.
 */
public final class SettingsController extends MenuController {
	private static final long serialVersionUID = 2204863520190455871L;

	public SettingsController(final ToolbarBackHandler parent) {
		super(parent, "top", "left", "center", "right");
	}

	@Override
	protected void initItems() {
		// Fingerprint support is checked once, when the items are built. Without it an invisible
		// item keeps the second place, so the menu always has four items in this order.
		setItems(new ObservableValue<AvailabilityRule>(new ChangePinItem(this)),
				FingerprintAvailability.isFingerprintAvailable(getContext())
						? new ObservableValue<AvailabilityRule>(new FingerprintSettingsItem(this))
						: new App7InvisibleItem<AvailabilityRule>(),
				new ObservableValue<AvailabilityRule>(new DeviceManagementItem(this)),
				new ObservableValue<AvailabilityRule>(new ChangePreferredNameItem(this)));
	}
}
