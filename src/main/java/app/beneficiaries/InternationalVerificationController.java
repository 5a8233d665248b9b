package app.beneficiaries;

import android.text.InputType;

import app.analytics.AnalyticsTracker;
import app.binding.BufferValue;
import app.binding.TextValue;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.observable.PersistentValue;
import app.webservice.ServiceErrorException;

import beneficiary.AddInternationalBeneficiaryRequest;

import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.controllers.transfer.PaymentFormView;
import com.evnorix.nedbank.roa.controllers.transfer.TransferInput;
import com.evnorix.nedbank.roa.ws.msg.OtpResponse;
import com.evnorix.zendroid.views.Selectable;

/**
 * The one-time PIN that the gateway sent for an international beneficiary to add or change:
 * Confirm sends the beneficiary with it. A wrong PIN is refused and typed again; a PIN that can no
 * longer be used sends the client back to the form, whose Continue asks for a new one.
 */
public final class InternationalVerificationController extends SimpleController implements ProductSource {
	/**
	 * Wrong-PIN errors leave this screen up with the field emptied. Any other error takes the
	 * client back to the form.
	 */
	private static final long serialVersionUID = 1L;

	public final InternationalBeneficiaryConfirmController owner;
	public final PersistentValue<TextValue> otp = new PersistentValue<>();

	public InternationalVerificationController(final SessionController session, final InternationalBeneficiaryConfirmController owner) {
		super(session);
		this.owner = owner;
	}

	@Override
	public final Selectable createView(final SessionViewFactory factory) {
		final PaymentFormView page = new PaymentFormView(factory.withPath("international_beneficiaries.verification"), this);
		page.addText("otp_sent");
		page.addField("otp", otp, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		page.addButton("button_confirm", v -> {
			final String pin = TransferInput.text(otp.getValue());
			// Nothing usable typed: no request is made, and the screen stays for the PIN.
			if (pin == null) {
				TransferInput.alert(getContext(), "beneficiaries.verification.otp_required");
				return;
			}
			// The PIN travels on the owner's beneficiary request, which send() then executes.
			owner.beneficiary.setOtp(pin);
			send(this, owner);
		});
		return page;
	}

	/** Saves the beneficiary (with its PIN, if typed) from the screen. */
	public static void send(final SimpleController screen, final InternationalBeneficiaryConfirmController confirm) {
		final SessionController session = screen.getContext();
		// Only an add request is marked with setValid; a change is sent as it stands.
		if (confirm.beneficiary instanceof AddInternationalBeneficiaryRequest) {
			((AddInternationalBeneficiaryRequest) confirm.beneficiary).setValid();
		}
		screen.children.new LoadObserver<OtpResponse>(session.primaryCookieStore.execute(confirm.beneficiary)) {
			@Override
			public void onSuccess(final OtpResponse answer) {
				unbind();
				// The PIN is cleared whatever the outcome, so a later send never carries a PIN
				// that was already used.
				confirm.beneficiary.clearOtp();
				confirm.beneficiarySaved();
			}

			@Override
			public void onError(final Exception error) {
				unbind();
				confirm.beneficiary.clearOtp();
				session.getHandler().showError(error);
				// send() can be called from another screen; only this one has a PIN field to
				// empty.
				if (screen instanceof InternationalVerificationController) {
					((InternationalVerificationController) screen).otp.setValue(new BufferValue(""));
				}
				// A PIN that can no longer be used needs a new one: back to the form.
				if (!(error instanceof ServiceErrorException && ((ServiceErrorException) error).hasErrorCode("otp.invalid"))) {
					// confirm.depth is the index of the form, so the stack shrinks until the form
					// is on top. E.g. form at index 2 and 5 screens: two goBack calls, leaving 3.
					while (session.getHandler().controllerStack.size() > confirm.depth + 1) {
						session.getHandler().goBack();
					}
				}
			}
		};
	}

	@Override
	public final AnalyticsTracker.Screen getEventType() {
		return AnalyticsTracker.Screen.ADD_INTERNATIONAL_BENEFICIARY_CONFIRM;
	}
}
