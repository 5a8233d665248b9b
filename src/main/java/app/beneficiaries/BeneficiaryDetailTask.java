package app.beneficiaries;

import app.config.SessionController;
import app.config.SessionViewFactory;
import app.context.ActivityContext;

import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.Beneficiary;
import com.evnorix.zendroid.views.Selectable;

import java.io.Serializable;

import app.observable.EventValue;

/**
 * The detail of a beneficiary, local or international as the beneficiary is: the screen shows
 * the detail controller of its kind and ends with its result, back at the list.
 */
public final class BeneficiaryDetailTask extends SimpleController {
	private static final long serialVersionUID = 1L;

	public final Beneficiary beneficiary;
	public final SimpleController detail;

	public BeneficiaryDetailTask(final SessionController session, final Beneficiary beneficiary) {
		super(session);
		this.beneficiary = beneficiary;
		// An international beneficiary gets the international detail; any other gets the local
		// one.
		detail = beneficiary.isInternational() ? new InternationalBeneficiaryDetailController(session, beneficiary)
				: new BeneficiaryDetailController(session, beneficiary);
		children.addChild(detail);
		// The detail is a child, so its result is watched for as long as this task lives.
		children.new Subscription<Serializable>(detail.result) {
			@Override
			public void onChanged(final EventValue<Serializable> result) {
				// The detail is done (deleted, or changed): back to the list, which shows it.
				if (result.getValue() != null) {
					// Unbound at the first result, so the screen goes back once only, whatever the
					// detail sets later.
					unbind();
					getContext().getHandler().goBack();
					setResult(result.getValue());
				}
			}
		};
	}

	@Override
	public final Selectable createView(final SessionViewFactory factory) {
		// The factory is taken as an ActivityContext; one of any other kind fails the cast.
		return detail.createView((ActivityContext) factory);
	}
}
