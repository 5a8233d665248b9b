/*
 * Builds the request that adds or changes a bill from three inputs: a name, a supplier and a
 * reference. Suppliers arrive from the session's reference data, and a subscription copies the
 * chosen supplier's name into the text the form shows. save checks the inputs and sends either an
 * add or an update request. An update ends the screen straight away, while an add first opens
 * NewBillController and hands its result to a BooleanResultHandler for this form. Every path that
 * ends the form goes through setResult, which also closes the screen.
 */
package app.bills;

import android.text.InputType;
import android.view.View;

import app.analytics.AnalyticsTracker;
import app.bill.AddBeneficiary;
import app.bill.BillAccountHolder;
import app.bill.BillRequest;
import app.bill.UpdateBeneficiary;
import app.binding.BufferValue;
import app.binding.TextValue;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.observable.EventValue;
import app.observable.ObservableValue;
import app.observable.PersistentValue;
import app.solrolio.PrepaidPaymentsList;

import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.controllers.transfer.ListChoiceController;
import com.evnorix.nedbank.roa.controllers.transfer.PaymentFormView;
import com.evnorix.nedbank.roa.controllers.transfer.TransferInput;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.ProductType;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.Provider;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.ServiceCategory;
import com.evnorix.nedbank.roa.ws.model.transfer.bill.Bill;
import com.evnorix.zendroid.views.Selectable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Adding a bill (no bill given) or changing one: its name, the supplier (of the gateway's
 * suppliers of bills) and the reference the supplier knows the client by. A new bill is validated
 * by the gateway, which names the account it pays, and confirmed ({@link NewBillController}); a
 * changed one is saved at once. The screen ends with TRUE once the bill is saved.
 */
public final class BillEditController extends SimpleController implements ProductSource {
	private static final long serialVersionUID = 1L;

	/** The bill changed, or null for a new one. */
	public final Bill bill;

	public final PersistentValue<TextValue> name = new PersistentValue<>();
	public final PersistentValue<TextValue> reference = new PersistentValue<>();
	public final PersistentValue<Provider> supplier = new PersistentValue<>();
	public final PersistentValue<ArrayList<Provider>> suppliers = new PersistentValue<>();
	/**
	 * Starts empty, so the supplier row is blank until a provider is set; only the subscription
	 * below writes it.
	 */
	public final ObservableValue<String> supplierText = new ObservableValue<>("");

	public BillEditController(final SessionController session, final Bill bill) {
		super(session);
		this.bill = bill;
		// Only a changed bill prefills its fields here. Its supplier is known only by code, so it
		// is chosen once the providers have loaded.
		if (bill != null) {
			name.setValue(new BufferValue(bill.getName()));
			reference.setValue(new BufferValue(bill.getExternalReference()));
		}
		children.new LoadObserver<PrepaidPaymentsList>(session.primaryCookieStore.getReferenceData(uuid)) {
			@Override
			public void onSuccess(final PrepaidPaymentsList categories) {
				final ServiceCategory bills = categories.getCategory(ProductType.BILL);
				// A missing bill category or a null provider list becomes an empty list rather
				// than null, so the chooser still opens, just with no entries.
				final ArrayList<Provider> all = bills == null || bills.getProviders() == null ? new ArrayList<>() : new ArrayList<>(bills.getProviders());
				suppliers.setValue(all);
				for (final Provider provider : all) {
					// Matches on provider code and keeps looping, so if two providers share a code
					// the last one is chosen. A new bill has nothing preselected.
					if (bill != null && provider.getCode().equals(bill.getServiceProviderCode())) {
						supplier.setValue(provider);
					}
				}
			}
		};
		children.new Subscription<Provider>(supplier) {
			@Override
			public void onChanged(final EventValue<Provider> chosen) {
				// A cleared choice shows an empty string rather than null.
				supplierText.setValue(chosen.getValue() == null ? "" : chosen.getValue().getName());
			}
		};
	}

	@Override
	public final Selectable createView(final SessionViewFactory factory) {
		final PaymentFormView page = new PaymentFormView(factory.withPath(bill == null ? "bills.add" : "bills.edit"), this);
		page.addField("name", name, InputType.TYPE_CLASS_TEXT);
		page.addValue("supplier", supplierText);
		page.addButton("choose_supplier", new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// Null until the reference data has loaded, so a tap before then does nothing.
				final ArrayList<Provider> all = suppliers.getValue();
				if (all != null) {
					ListChoiceController.of(getContext(), "bills.choose_supplier", all, Provider::getName, supplier).show();
				}
			}
		});
		page.addField("reference", reference, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
		page.addButton("continue", new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				save();
			}
		});
		return page;
	}

	/** Checks the form, then validates a new bill or saves the changed one. */
	public final void save() {
		final String billName = TransferInput.text(name.getValue());
		final String billReference = TransferInput.text(reference.getValue());
		final Provider provider = supplier.getValue();
		// Checks run in form order and only the first problem is reported. For example, an empty
		// name with no supplier shows name_required. A null from TransferInput.text counts as
		// missing.
		final String problem = billName == null ? "bills.add.name_required"
				: provider == null ? "bills.add.supplier_required"
				: billReference == null ? "bills.add.reference_required"
				: null;
		if (problem != null) {
			TransferInput.alert(getContext(), problem);
			return;
		}
		// A null bill means the form is adding, so the request is an AddBeneficiary; the cast to
		// that type at the confirmation step relies on this.
		final BillRequest request = bill == null ? new AddBeneficiary(uuid) : new UpdateBeneficiary(uuid, bill);
		request.setName(billName);
		request.setExternalReference(billReference);
		request.setServiceProvider(provider.getCode(), provider.getName());
		// Loading is switched off first thing in both callbacks, so neither a success nor an error
		// leaves the spinner showing.
		getContext().getHandler().setLoading(true);
		children.new LoadObserver<BillAccountHolder>(getContext().primaryCookieStore.execute(request)) {
			@Override
			public void onSuccess(final BillAccountHolder holder) {
				unbind();
				getContext().getHandler().setLoading(false);
				// A changed bill is already saved by this request. setResult passes TRUE back and
				// closes the form.
				if (bill != null) {
					setResult(Boolean.TRUE);
					return;
				}
				// A new bill has only been validated so far. The holder names the account it pays,
				// and the confirmation screen does the actual saving.
				final NewBillController confirm = new NewBillController(getContext(), (AddBeneficiary) request, holder, provider);
				confirm.startForResult(new BooleanResultHandler(BillEditController.this));
			}

			@Override
			public void onError(final Exception error) {
				unbind();
				getContext().getHandler().setLoading(false);
				getContext().getHandler().showError(error);
			}
		};
	}

	/** Ends the form: the screen that opened it gets the result, and it closes. */
	@Override
	public final void setResult(final Serializable result) {
		// The result is set before the close, so the opening screen receives it even though this
		// screen leaves the stack.
		super.setResult(result);
		getContext().getHandler().close(this);
	}

	@Override
	public final AnalyticsTracker.Screen getEventType() {
		return bill == null ? AnalyticsTracker.Screen.ADD_BILL : AnalyticsTracker.Screen.EDIT_BILL;
	}
}
