package app.beneficiaries;

import android.text.InputType;

import app.analytics.AnalyticsTracker;
import app.binding.BufferValue;
import app.binding.TextValue;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.observable.BooleanValue;
import app.observable.EventValue;
import app.observable.PersistentValue;

import beneficiary.DomesticBeneficiary;

import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.controllers.transfer.PaymentFormView;
import com.evnorix.nedbank.roa.controllers.transfer.TransferInput;
import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.Beneficiary;
import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.NotificationRequest;
import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.TransferRecord;
import com.evnorix.nedbanklib.views.LocalizedTextView;
import com.evnorix.zendroid.views.Selectable;
import com.evnorix.nedbank.roa.ws.msg.EmptyResponse;

import java.io.Serializable;

/**
 * Sends the notification of a payment to a beneficiary again, to an email address or a phone
 * number (the beneficiary's, to begin with): PUT
 * /client/beneficiaries/payments/{reference}/notification. Sent, the form closes
 * ({@link BooleanObserver}) and the success screen shows.
 */
public final class NotificationSettingsController extends SimpleController implements ProductSource {
	private static final long serialVersionUID = 1L;

	public final Beneficiary beneficiary;
	public final TransferRecord payment;
	public final PersistentValue<TextValue> email = new PersistentValue<>();
	public final PersistentValue<TextValue> phone = new PersistentValue<>();
	/** An address or a number is given: Send is enabled. */
	public final BooleanValue submitEnabled = new BooleanValue(false);
	/** The notification was sent. */
	public final PersistentValue<Boolean> sent = new PersistentValue<>();

	public NotificationSettingsController(final SessionController session, final Beneficiary beneficiary, final TransferRecord payment) {
		super(session);
		this.beneficiary = beneficiary;
		this.payment = payment;
		for (final PersistentValue<TextValue> value : java.util.Arrays.asList(email, phone)) {
			children.new Subscription<TextValue>(value) {
				@Override
				public void onChanged(final EventValue<TextValue> typed) {
					submitEnabled.setValue(TransferInput.text(email.getValue()) != null || TransferInput.text(phone.getValue()) != null);
				}
			};
		}
		new BooleanObserver(this, children, sent);
		// The beneficiary's own address and number, to begin with.
		children.new LoadObserver<DomesticBeneficiary>(session.primaryCookieStore.updateBeneficiary(beneficiary.getId(), uuid, beneficiary.isSelected())) {
			@Override
			public void onSuccess(final DomesticBeneficiary details) {
				unbind();
				email.setValue(BufferValue.of(details.getEmailNotification()));
				phone.setValue(BufferValue.of(details.getPhoneNotification()));
			}
		};
	}

	@Override
	public final Selectable createView(final SessionViewFactory factory) {
		final PaymentFormView page = new PaymentFormView(factory.withPath("beneficiaries.payments.resend"), this);
		page.addText("text", beneficiary.getName());
		page.addField("email", email, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		page.addField("phone", phone, InputType.TYPE_CLASS_PHONE);
		final LocalizedTextView send = page.addButton("send", v -> send());
		send.bindEnabled(submitEnabled);
		return page;
	}

	/** Sends the notification; a refusal (e.g. an address that is not one) is shown on the form. */
	public final void send() {
		final NotificationRequest request = new NotificationRequest(payment.getReferenceNumberText(), true, uuid);
		request.setContacts(TransferInput.text(email.getValue()), TransferInput.text(phone.getValue()));
		children.new LoadObserver<EmptyResponse>(getContext().primaryCookieStore.execute(request)) {
			@Override
			public void onSuccess(final EmptyResponse response) {
				unbind();
				sent.setValue(Boolean.TRUE);
			}
		};
	}

	/** Sent: the form closes and the success screen shows over the receipt. */
	@Override
	public final void finish(final Serializable result) {
		getContext().getHandler().goBack();
		super.finish(result);
		final BeneficiaryActionController done = new BeneficiaryActionController(getContext(), 0);
		done.navigate(done, 0);
	}

	@Override
	public final AnalyticsTracker.Screen getEventType() {
		return AnalyticsTracker.Screen.PAYMENT_NOTIFICATIONS;
	}
}
