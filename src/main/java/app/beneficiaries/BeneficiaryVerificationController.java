package app.beneficiaries;

import android.text.InputType;
import android.view.View;

import app.analytics.AnalyticsTracker;
import app.binding.BufferValue;
import app.binding.TextValue;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.observable.PersistentValue;
import app.webservice.ServiceErrorException;

import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.controllers.transfer.PaymentFormView;
import com.evnorix.nedbank.roa.controllers.transfer.TransferInput;
import com.evnorix.nedbank.roa.ws.msg.OtpResponse;
import com.evnorix.zendroid.views.Selectable;

/**
 * The one-time PIN that the gateway sent to the client's phone for a beneficiary to add or
 * change: Confirm sends the beneficiary with it. A wrong PIN is refused and typed again; a PIN
 * that can no longer be used sends the client back to the confirmation.
 */
public final class BeneficiaryVerificationController extends SimpleController implements ProductSource {
	private static final long serialVersionUID = 1L;

	public final BeneficiaryConfirmController owner;
	public final PersistentValue<TextValue> otp = new PersistentValue<>();

	public BeneficiaryVerificationController(final SessionController session, final BeneficiaryConfirmController owner) {
		super(session);
		this.owner = owner;
	}

	@Override
	public final Selectable createView(final SessionViewFactory factory) {
		final PaymentFormView page = new PaymentFormView(factory.withPath("beneficiaries.verification"), this);
		page.addText("otp_sent");
		// A numeric keyboard, with the digits hidden as they are typed.
		page.addField("otp", otp, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		page.addButton("button_confirm", new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				final String pin = TransferInput.text(otp.getValue());
				// With no PIN, an alert shows and nothing is sent.
				if (pin == null) {
					TransferInput.alert(getContext(), "beneficiaries.verification.otp_required");
					return;
				}
				// The PIN goes on both the beneficiary and the request, which is what send
				// executes.
				owner.beneficiary.setOtp(pin);
				owner.request.setOtp(pin);
				send(BeneficiaryVerificationController.this, owner);
			}
		});
		return page;
	}

	/** Sends the beneficiary (with its PIN, if typed) from the screen; the answer goes to the confirmation. */
	public static void send(final SimpleController screen, final BeneficiaryConfirmController confirm) {
		final SessionController session = screen.getContext();
		// Loading is turned off in both outcomes below.
		screen.setLoading(true);
		screen.children.new LoadObserver<OtpResponse>(session.primaryCookieStore.execute(confirm.request)) {
			@Override
			public void onSuccess(final OtpResponse answer) {
				unbind();
				screen.setLoading(false);
				// Read before clearOtp, which runs next, so the answer is still judged by whether
				// a PIN went out.
				final boolean withPin = confirm.request.getOtp() != null;
				// Cleared after every answer, success or error, so a PIN is not sent again unless
				// it is typed again.
				confirm.request.clearOtp();
				// Saved when a PIN went with the request, or when the gateway asked for none (a
				// null answer counts as none). Otherwise the answer starts verification.
				if (withPin || !Boolean.TRUE.equals(answer.getOtpRequired())) {
					confirm.saved();
				} else {
					confirm.verifyOrSave(answer);
				}
			}

			@Override
			public void onError(final Exception error) {
				unbind();
				screen.setLoading(false);
				confirm.request.clearOtp();
				session.getHandler().showError(error);
				// Only the PIN screen clears its field and may go back. A confirmation sending
				// without a PIN only shows the error.
				if (screen instanceof BeneficiaryVerificationController) {
					((BeneficiaryVerificationController) screen).otp.setValue(new BufferValue(""));
					// A PIN that can no longer be used needs a new one: back to the confirmation.
					if (error instanceof ServiceErrorException && !((ServiceErrorException) error).hasErrorCode("otp.invalid")) {
						session.getHandler().goBack();
					}
				}
			}
		};
	}

	@Override
	public final AnalyticsTracker.Screen getEventType() {
		return AnalyticsTracker.Screen.ADD_BENEFICIARY_CONFIRM;
	}
}
