package app.state;

import app.binding.ValueBinding;
import app.config.SessionController;

import com.evnorix.nedbank.roa.controllers.SimpleController;

/**
 * A screen that changes the passphrase that protects the user key (the PIN). A device activated
 * before the key was wrapped with the device salt alone (key version 0) first has its key
 * upgraded by {@link EncryptionUpgradeHandler}, which then hands on the old passphrase and the
 * verification key of the new one.
 */
public abstract class EncryptionUpgradeController extends SimpleController {
	/**
	 * Fixed so that a saved screen still reads back after this class changes.
	 */
	private static final long serialVersionUID = -1917206406129416574L;

	/** The field of the new passphrase. */
	public final ValueBinding passphraseField;

	/**
	 * Subclasses pass the field their view binds to the new passphrase; it stays the same for the
	 * life of the screen.
	 */
	public EncryptionUpgradeController(final SessionController session, final ValueBinding passphraseField) {
		super(session);
		this.passphraseField = passphraseField;
	}

	/** Sends the change, once the key is upgraded: the old passphrase and the new one's key. */
	public abstract void upgradeEncryption(String oldPassphrase, String encryptedPassphrase);
}
