package app.beneficiaries;

import android.view.View;

import app.analytics.AnalyticsTracker;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.observable.EventValue;

import beneficiary.AddDomesticBeneficiaryRequest;
import beneficiary.DomesticBeneficiaryRequest;

import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.controllers.transfer.PaymentFormView;
import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.BeneficiaryDetails;
import com.evnorix.nedbank.roa.ws.msg.OtpResponse;
import com.evnorix.zendroid.views.Selectable;

/**
 * The confirmation of a local beneficiary to add or change: what will be saved. Confirm goes on
 * to the one-time PIN where the gateway asks for one ({@link BeneficiaryVerificationController}),
 * else saves it at once.
 */
public final class BeneficiaryConfirmController extends SimpleController implements ProductSource {
	private static final long serialVersionUID = 1L;

	public final BeneficiaryCreateController owner;
	public final DomesticBeneficiaryRequest request;
	/** The gateway's answer to the validation of a new beneficiary (null for a change). */
	public final OtpResponse validation;
	public final BeneficiaryDetails beneficiary;

	public BeneficiaryConfirmController(final SessionController session, final BeneficiaryCreateController owner, final DomesticBeneficiaryRequest request, final OtpResponse validation) {
		super(session);
		this.owner = owner;
		this.request = request;
		this.validation = validation;
		// Taken from the create screen, which fills it in before making this screen.
		this.beneficiary = owner.beneficiary;
	}

	@Override
	public final Selectable createView(final SessionViewFactory factory) {
		final PaymentFormView page = new PaymentFormView(factory.withPath("beneficiaries.confirm"), this);
		addRow(page, "name_label", beneficiary.getName());
		addRow(page, "label_bank_name", beneficiary.getBankName());
		addRow(page, "label_bank_branch", beneficiary.getBranchName());
		addRow(page, "label_account_number", beneficiary.getAccountNumber());
		addRow(page, "my.description", beneficiary.getDescriptionMe());
		addRow(page, "beneficiary.description", beneficiary.getDescriptionBeneficiary());
		addRow(page, "notification.phone", beneficiary.getPhoneNotification());
		addRow(page, "notification.email", beneficiary.getEmailNotification());
		page.addButton("button_confirm", new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				confirm();
			}
		});
		return page;
	}

	private static void addRow(final PaymentFormView page, final String label, final String value) {
		// A null or empty value gets no row.
		if (value != null && !value.isEmpty()) {
			page.addRow(label, value);
		}
	}

	/** A new beneficiary goes to its PIN (or is saved); a change is sent, and asks for its PIN. */
	public final void confirm() {
		// Only a new beneficiary has a validation answer, and it decides whether a PIN is needed.
		// A change (null) is sent from here.
		if (validation != null) {
			verifyOrSave(validation);
			return;
		}
		BeneficiaryVerificationController.send(this, this);
	}

	/** The PIN screen where the answer asks for one, else the beneficiary is saved. */
	public final void verifyOrSave(final OtpResponse answer) {
		// The verification id goes on the request before it is sent, with a PIN or without.
		request.setVerificationId(answer.getVerificationId());
		if (request instanceof AddDomesticBeneficiaryRequest) {
			((AddDomesticBeneficiaryRequest) request).setValid();
		}
		// Where the gateway asks for a PIN, the PIN screen comes first. Otherwise a new
		// beneficiary is sent now, and a change is already saved.
		if (Boolean.TRUE.equals(answer.getOtpRequired())) {
			final BeneficiaryVerificationController verify = new BeneficiaryVerificationController(getContext(), this);
			verify.navigate(verify, 0);
		} else if (validation != null) {
			BeneficiaryVerificationController.send(this, this);
		} else {
			saved();
		}
	}

	/** Saved: the success screen replaces the flow's screens and the create screen ends. */
	public final void saved() {
		// The beneficiary cache is invalidated before the success screen shows.
		owner.saved();
		final BeneficiaryAddController done = new BeneficiaryAddController(getContext(), owner.editing);
		// Its OK (or back) closes the flow's screens.
		owner.children.new Subscription<Boolean>(done.result) {
			@Override
			public void onChanged(final EventValue<Boolean> result) {
				// A null result is not an answer yet. The subscription unbinds before closing, so
				// the flow closes once.
				if (result.getValue() != null) {
					unbind();
					owner.close();
				}
			}
		};
		done.navigate(done, 0);
	}

	@Override
	public final AnalyticsTracker.Screen getEventType() {
		return AnalyticsTracker.Screen.ADD_BENEFICIARY_CONFIRM;
	}
}
