package app.beneficiaries;

import app.config.SessionController;
import app.observable.EventValue;

import beneficiary.DeleteBeneficiaryRequest;

import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.Beneficiary;

import java.io.Serializable;

import ui.controllers.AlertController;

/**
 * Deleting the beneficiary of a local detail screen: the client confirms it in an alert, then the
 * beneficiary is deleted at the bank and the detail closes ({@link BeneficiaryDetailCallback});
 * a refusal is shown on the screen.
 */
public final class BeneficiaryDetailController2 implements Serializable {
	private static final long serialVersionUID = 1L;

	public final BeneficiaryDetailController controller;
	public final Beneficiary beneficiary;

	public BeneficiaryDetailController2(final BeneficiaryDetailController controller, final Beneficiary beneficiary) {
		this.controller = controller;
		this.beneficiary = beneficiary;
	}

	/** Asks the client to confirm; yes deletes. */
	public final void confirm() {
		// The alert's answer is watched through the detail's children, so the subscription goes
		// with the detail.
		final SessionController session = controller.getContext();
		final AlertController alert = AlertController.createWithButtons(session, "general.yes", "general.no");
		alert.setTitleAndButtons("beneficiaries.detail.delete_title");
		alert.setDetailAndActions("beneficiaries.detail.delete_confirm", beneficiary.getName());
		controller.children.new Subscription<Integer>(alert.result) {
			@Override
			public void onChanged(final EventValue<Integer> button) {
				// A null or 1 leaves the subscription bound; any other answer ends it, and only 2
				// deletes.
				if (button.getValue() != null && button.getValue() != 1) {
					unbind();
					if (button.getValue() == 2) {
						delete();
					}
				}
			}
		};
		controller.addObserver(alert);
	}

	/** Deletes the beneficiary at the bank. */
	public final void delete() {
		final SessionController session = controller.getContext();
		// A refusal is shown on the detail (the default of a load observer).
		new BeneficiaryDetailCallback(this, controller.children, session.primaryCookieStore.execute(new DeleteBeneficiaryRequest(beneficiary.getId(), controller.uuid)));
	}
}
