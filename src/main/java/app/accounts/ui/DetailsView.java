/*
 * Lays out a padded card of four label–value rows: submitted date, account to be paid, payout date
 * and amount. createDetailRow builds each row, adds it to this layout and returns only its value
 * view for callers to fill. A second set of fields points at the same four value views under other
 * names, so setting text through either name changes the same view.
 */
package app.accounts.ui;

import android.view.Gravity;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.config.SessionViewFactory;
import app.context.ActivityContext;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.HorizontalLayout;
import com.evnorix.zendroid.views.LayoutBuilder;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.TextBuilder;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public final class DetailsView extends VerticalLayoutBuilder {
	/**
	 * Read from the session once per view; it also serves as the bottom margin between rows.
	 */
	public final int padding = ((SessionViewFactory) context).session.getDimensionPixelSize("content.padding");
	public final TextBuilder dateSubmittedView;
	public final TextBuilder accountView;
	public final TextBuilder payoutDateView;
	public final TextBuilder amountView;

	/** The same as the value views above, as the submitted notices list names them. */
	public final TextBuilder noticeDateText, descriptionText, withdrawalDateText, amountText;

	public DetailsView(final SessionViewFactory view) {
		super(view);
		{
			setPaddingAll(padding);
			setBackgroundByName("list_item_background");
		}

		dateSubmittedView = createDetailRow("date_submitted");
		accountView = createDetailRow("account_to_be_paid");
		payoutDateView = createDetailRow("payout_date");
		amountView = createDetailRow("amount");
		noticeDateText = dateSubmittedView;
		descriptionText = accountView;
		withdrawalDateText = payoutDateView;
		amountText = amountView;
	}

	/**
	 * Builds a row whose label text comes from setFormattedText(name), next to an end-aligned
	 * value view. The row is appended at the bottom of this layout, so the order of calls sets the
	 * order of rows. Only the value view is returned; the label cannot be reached afterwards.
	 */
	public final TextBuilder createDetailRow(String name) {
		final SessionViewFactory sf = (SessionViewFactory) context;
		final LayoutBuilder<ActivityContext, LinearLayoutCompat, LinearWidget.LinearWidgetParams, HorizontalLayout> detailRow = new HorizontalLayout(sf);

		final StyledTextBuilder label = new StyledTextBuilder(sf);
		label.setFormattedText(name);
		label.applyGravity(Gravity.START | Gravity.CENTER_VERTICAL);

		detailRow.addViewFrom(label).width = WRAP_CONTENT;

		final StyledTextBuilder amount = new StyledTextBuilder(sf);
		amount.applyGravity(Gravity.END | Gravity.CENTER_VERTICAL);
		// The value fills the rest of the row width, and its end gravity pushes the text to the
		// right edge.
		detailRow.addViewFrom(amount).width = MATCH_PARENT;

		final LinearWidget.LinearWidgetParams detailParams = addViewFrom(detailRow);
		detailParams.bottomMargin = this.padding;
		detailParams.width = MATCH_PARENT;

		return amount;
	}

	public @Override final ActivityContext getContext() {
		return (SessionViewFactory)context;
	}
}
