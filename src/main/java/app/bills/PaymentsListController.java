/*
 * Base for a list of paid items. extractItems flattens the response's dated groups into one list
 * of payments, and PaymentAdapter binds each position to a reusable PaymentRow. A row remembers
 * the payment it currently shows, so a tap passes that payment to the subclass's
 * openPaymentDetail.
 */
package app.bills;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import app.analytics.MoneyFormatter;
import app.bill.PaymentResponse;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.context.ActivityContext;
import app.observable.PersistentValue;
import app.values.IntValue;

import com.evnorix.nedbank.roa.controllers.AsyncListController;
import com.evnorix.nedbank.roa.views.ListPanel;
import com.evnorix.nedbank.roa.ws.model.banking.account.DatedGroup;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.PrepaidPayment;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.HorizontalLayout;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.ZenRecyclerView;
import com.evnorix.zendroid.views.ZenView;
import com.evnorix.zendroid.webservice.WsResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The payments made (bills, prepaid), newest first: one row per payment with what was paid, the
 * day and the amount. A tap on a payment opens its receipt ({@link #openPaymentDetail}). The
 * subclass gives the request of the payments ({@link #loadPayments}).
 */
public abstract class PaymentsListController extends AsyncListController<ArrayList<PrepaidPayment>, PaymentResponse> {
	private static final long serialVersionUID = 1L;

	/** The id of the list's requests. */
	public final String listFilter = UUID.randomUUID().toString();

	/** The height of a header strip above the list, where the screen has one. */
	public final IntValue headerHeight;

	public PaymentsListController(final SessionController session, final IntValue headerHeight) {
		super(session);
		this.headerHeight = headerHeight;
	}

	/** Opens the receipt of the payment. */
	public abstract void openPaymentDetail(PrepaidPayment payment);

	@Override
	public final List extractItems(final WsResponse response) {
		final ArrayList<PrepaidPayment> payments = new ArrayList<>();
		// Groups are appended in response order. For example, a response with one day of 3
		// payments and a second day of 2 gives 5 rows, with the first day's payments first.
		for (final Object day : (List) response) {
			payments.addAll(((DatedGroup<PrepaidPayment>) day).getItems());
		}
		return payments;
	}

	@Override
	public final ZenRecyclerView.ZenAdapter createAdapter(final ListPanel list, final PersistentValue items) {
		// The list's context is assumed to be the session's view factory; the rows need it for
		// dimensions and fonts.
		return new PaymentAdapter((SessionViewFactory) list.context, items);
	}

	public final class PaymentAdapter extends ZenRecyclerView.ZenListAdapter<PrepaidPayment, PaymentRow, SessionViewFactory> {
		public PaymentAdapter(final SessionViewFactory factory, final PersistentValue<ArrayList<PrepaidPayment>> items) {
			super(factory, items);
		}

		@Override
		public final ZenView createItemView(final ActivityContext host) {
			return new PaymentRow((SessionViewFactory) host);
		}

		@Override
		public final void onBindViewHolder(final ZenRecyclerView.ZenViewHolder<PaymentRow> holder, final int position) {
			// Rows are reused, so show overwrites everything a row displayed, including the
			// payment a tap will open.
			holder.view.show(dataSource.getValue().get(position));
		}
	}

	/** A payment: to what and when, and the amount. */
	public final class PaymentRow extends HorizontalLayout {
		public final StyledTextBuilder name;
		public final StyledTextBuilder amount;
		public PrepaidPayment payment;

		public PaymentRow(final SessionViewFactory factory) {
			super(factory);
			final int padding = factory.session.getDimensionPixelSize("content.padding");
			setPadding(padding, padding);
			setBackgroundByName("list_item_background");
			name = new StyledTextBuilder(factory);
			final LinearWidget.LinearWidgetParams nameParams = addViewFrom(name);
			// Zero width with weight 1 lets the name take all the width the amount leaves, so a
			// long name wraps rather than pushing the amount off the row.
			nameParams.width = 0;
			nameParams.weight = 1;
			nameParams.setGravity(Gravity.CENTER_VERTICAL);
			amount = new StyledTextBuilder(factory);
			amount.applyTypeface("bold");
			addViewFrom(amount).setGravity(Gravity.CENTER_VERTICAL);
			// The row spans the full width and is as tall as its text.
			view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			setOnClick(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					// The payment stays null until the row is first bound, so a tap before that is
					// ignored.
					if (payment != null) {
						openPaymentDetail(payment);
					}
				}
			});
		}

		public final void show(final PrepaidPayment shown) {
			payment = shown;
			// The name and the payment date go on two lines of the same text.
			name.setText(shown.getBeneficiaryName() + "\n" + MoneyFormatter.formatDate2(shown.getPaymentDate()));
			// The amount is formatted with the payment's own currency symbol by the session's
			// formatter.
			amount.setText(getSession().resource.getFormatter().formatCurrencyAmount(shown.getCurrencySymbol(), shown.getAmount()).toString());
		}
	}
}
