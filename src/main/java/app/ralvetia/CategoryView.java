/*
 * Shows the prepaid purchase history as tabs, one choice per controller page, with the chosen
 * tab's purchases in listArea below. Tapping a choice only sets controller.position. show() is
 * what draws: it clears listArea and rebuilds it from the current tab whenever the position
 * changes, whenever any tab's payments arrive, and once at construction. Tabs load on demand.
 * show() starts the chosen tab's load when it has no payments, and the arrival of those payments
 * calls show() again. Each purchase row passes its payment to its tab's onResult.
 */
package app.ralvetia;

import android.view.View;
import android.view.ViewGroup;

import app.analytics.AnalyticsTracker;
import app.analytics.MoneyFormatter;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.model.ApiDate;
import app.observable.EventValue;
import app.solrolio.PrepaidPaymentsResult;

import com.evnorix.nedbank.roa.controllers.transfer.PaymentFormView;
import com.evnorix.nedbank.roa.ws.model.banking.account.DatedGroup;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.PrepaidPayment;
import com.evnorix.nedbanklib.views.LocalizedTextView;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;

import java.util.List;

import pages.NavigationEntry;

/**
 * The prepaid purchase history: a tab for each kind the client buys, and the purchases of the
 * tab chosen by date, each with what was bought and its amount; a purchase tapped opens its
 * detail.
 */
public final class CategoryView extends PaymentFormView {
	public final RalvetiaCategoryController controller;
	public final VerticalLayoutBuilder listArea;

	public CategoryView(final RalvetiaCategoryController controller, final SessionViewFactory factory) {
		super(factory.withPath("ralvetia_list"), controller);
		this.controller = controller;
		final List<NavigationEntry<SessionController, SessionViewFactory>> pages = controller.pages();
		for (int i = 0; i < pages.size(); i++) {
			// The loop index is copied into a final local so each anonymous listener keeps its own
			// tab number rather than the loop variable.
			final int position = i;
			addChoice(pages.get(i).title, new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					controller.position.setValue(position);
				}
			});
		}
		listArea = new VerticalLayoutBuilder(context);
		column.addViewFrom(listArea).width = -1;
		binding.new ValueCallback<Integer>("position", controller.position) {
			@Override
			public void onChanged(final EventValue<Integer> chosen) {
				show();
			}
		};
		// Every page is subscribed, not just the chosen one, so a late load still redraws. show()
		// then draws whichever tab is chosen at that moment. Each page must be a ProductTab or the
		// cast throws.
		for (final NavigationEntry<SessionController, SessionViewFactory> entry : pages) {
			final ProductTab tab = (ProductTab) entry.page;
			binding.new ValueCallback<PrepaidPaymentsResult>(tab, tab.payments) {
				@Override
				public void onChanged(final EventValue<PrepaidPaymentsResult> loaded) {
					show();
				}
			};
		}
		controller.getContext().getAnalyticsTracker().trackScreen(AnalyticsTracker.Screen.PREPAID_PAYMENTS_LIST, controller.key);
		show();
	}

	/** The purchases of the tab shown; the tab loads them the first time. */
	public final void show() {
		((ViewGroup) listArea.view).removeAllViews();
		final List<NavigationEntry<SessionController, SessionViewFactory>> pages = controller.pages();
		final Integer position = controller.position.getValue();
		// With no pages, no position set, or a position past the last page, the list is left
		// cleared and empty.
		if (pages.isEmpty() || position == null || position >= pages.size()) {
			return;
		}
		final ProductTab tab = (ProductTab) pages.get(position).page;
		final PrepaidPaymentsResult result = tab.payments.getValue();
		// Null payments means the tab has not loaded. load() sends the request at most once, and
		// this method runs again when payments is set.
		if (result == null) {
			tab.load();
			return;
		}
		// An empty result shows only the no_purchases line, since the loop below then adds
		// nothing.
		if (result.isEmpty()) {
			line(context.session.getString("no_purchases"), padding);
		}
		final MoneyFormatter formatter = (MoneyFormatter) context.session.getFormatter();
		for (final DatedGroup<PrepaidPayment> day : result) {
			// Each date group starts with a hint-coloured date line at full padding, followed by
			// that day's purchases.
			line(MoneyFormatter.formatDate2(ApiDate.fromCalendar(day.getDate())), padding).setTextColorByName("textHint");
			for (final PrepaidPayment payment : day.getItems()) {
				final LocalizedTextView row = androidx.activity.e_2.f(context, context);
				// The row text is the payment reference, two spaces, then the amount formatted
				// with the payment's own currency symbol.
				row.setText(payment.getReference() + "  " + formatter.formatCurrencyAmount(payment.getCurrencySymbol(), payment.getAmount()));
				row.setOnClick(new View.OnClickListener() {
					@Override
					public void onClick(final View v) {
						tab.onResult(payment);
					}
				});
				// Purchase rows sit at half the padding below the row above. For example, a
				// padding of 16 gives headers 16 and rows 8.
				listArea.addViewFrom(row).topMargin = padding / 2;
			}
		}
	}

	/**
	 * Adds a full-width text line to listArea with the given top margin. It returns the line so
	 * the caller can restyle it.
	 */
	private StyledTextBuilder line(final String text, final int top) {
		final StyledTextBuilder line = androidx.fragment.app.m.g(context, context);
		line.setText(text);
		final LinearWidget.LinearWidgetParams params = listArea.addViewFrom(line);
		params.width = -1;
		params.topMargin = top;
		return line;
	}
}
