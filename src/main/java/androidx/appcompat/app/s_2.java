package androidx.appcompat.app;

import app.accounts.AccountGroupsController;
import app.config.SessionController;
import app.poi.PoiLoader;

import com.evnorix.nedbank.roa.ws.model.banking.account.Account;

import geolocation.GeolocationResponse;

/**
 * The app's merged tasks of this name, one per kind: kind 10 keeps the checksum of the ATM data
 * just saved, which the next geolocation request sends so that the gateway answers with data only
 * when it has changed; kind 11 opens the detail of the account tapped in the banking list.
 */
public final class s_2 implements Runnable {
	public final Object target;
	public final int kind;
	public final Object arg;

	public s_2(final Object target, final int kind, final Object arg) {
		this.target = target;
		this.kind = kind;
		this.arg = arg;
	}

	@Override
	public final void run() {
		// For kind 10, target is the PoiLoader and arg the GeolocationResponse. For kind 11,
		// target is the AccountGroupsController and arg the tapped Account. Any other kind throws.
		switch (kind) {
			case 10: {
				final SessionController session = ((PoiLoader) target).target;
				session.profileStore.state.getValue().setAtmDataVersion(((GeolocationResponse) arg).getChecksum());
				// Refreshes after saving, so the next request carries the new checksum.
				session.refresh();
				break;
			}
			case 11:
				// A tapped account of the banking list opens its detail.
				((AccountGroupsController) target).launchTransfer((Account) arg);
				break;
			default:
				throw new IllegalStateException("Unknown kind " + kind);
		}
	}
}
