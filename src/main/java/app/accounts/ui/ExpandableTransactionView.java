/*
 * Renders a transaction as a raised card with a tappable header and a details section that starts
 * hidden. The header shows a title, a subtitle and an arrow, and tapping it calls the subclass's
 * bindDetails. setExpanded shows or hides the details, turns the arrow and switches the subtitle
 * between the payment's institution reference and its status, reading both from the details field.
 * The details section holds four label–value cells, and the notification cell starts hidden.
 */
package app.accounts.ui;

import android.view.Gravity;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.view.ViewCompat;

import app.accounts.SelectToggleAction;
import app.config.SessionViewFactory;
import app.context.ActivityContext;
import com.evnorix.nedbank.roa.ws.model.banking.account.BeneficiaryPayment;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.HorizontalLayout;
import com.evnorix.zendroid.views.ImageWidget;
import com.evnorix.zendroid.views.LayoutBuilder;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.TextBuilder;
import com.evnorix.zendroid.views.TextElement;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

public abstract class ExpandableTransactionView extends VerticalLayoutBuilder {

	/**
	 * Must be set before setExpanded is called, because that method reads the reference or status
	 * from it.
	 */
	public BeneficiaryPayment details = null;
	public int expandedState = 0;
	public final VerticalLayoutBuilder detailsContainer;
	public final SummaryCell amountCell;
	public final StyledTextBuilder titleView;
	public final TextBuilder subtitleView;
	public final SummaryCell statusCell;
	public final SummaryCell referenceCell;
	public final SummaryCell notificationCell;
	public final ImageWidget arrowIcon;
	public final int padding = ((SessionViewFactory) context).session.getDimensionPixelSize("content.padding");

	public ExpandableTransactionView(SessionViewFactory view) {
		// The whole view is built from a factory scoped by the "item" path.
		super(view.withPath("item"));
		final SessionViewFactory factory = (SessionViewFactory) context;
		{ // root card
			final VerticalLayoutBuilder toggle = new VerticalLayoutBuilder(factory);

			// card background
			toggle.setBackgroundByName("toolbar_background");
			// ViewCompat applies an elevation of 5 so the card casts a shadow where the platform
			// supports elevation.
			ViewCompat.setElevation(toggle.view, 5.0f);

			// header
			final HorizontalLayout header = new HorizontalLayout(factory);
			header.view.setPadding(padding, padding, padding, padding);
			// The top padding adds twice the header offset; with padding 16 and offset 4, the top
			// becomes 16 + 8 = 24.
			header.view.setPadding(padding, padding + context.session.getDimensionPixelSize("header_background_offset") * 2, padding, padding);

			// footer
			final VerticalLayoutBuilder footer = new VerticalLayoutBuilder(factory);
			final int pad2 = context.session.getDimensionPixelSize("header_background_w_offset");
			footer.view.setPadding(pad2, 0, pad2, 0);
			// The footer is the details section that setExpanded shows and hides.
			detailsContainer = footer;

			// card layout
			{
				final LinearWidget.LinearWidgetParams cardParams = addViewFrom(toggle);
				cardParams.setMargins(padding, padding, padding, padding);
				// The card has margins at the start, top and end only; clearing the bottom margin
				// leaves no gap beneath it.
				cardParams.bottomMargin = 0;
				cardParams.width = MATCH_PARENT;
			}

			// header setup
			header.setOnClick(v -> bindDetails());
			// Tapping the header does not change visibility by itself; it only calls bindDetails,
			// which the subclass implements.
			toggle.addViewFrom(header).width = MATCH_PARENT;

			// footer setup
			final LayoutBuilder<ActivityContext, LinearLayoutCompat, LinearWidget.LinearWidgetParams, HorizontalLayout> footerHeader = new HorizontalLayout(factory);
			// Details start hidden, so a new card shows only its header until setExpanded(true) is
			// called.
			footer.setVisibility(GONE);
			footerHeader.addViewFrom(footer).width = MATCH_PARENT;
			toggle.addViewFrom(footerHeader).width = MATCH_PARENT;

			{// header element
				final VerticalLayoutBuilder footerDetails = new VerticalLayoutBuilder(factory);

				titleView = new StyledTextBuilder(factory);
				footerDetails.addViewFrom(titleView);

				final StyledTextBuilder subtitle = new StyledTextBuilder(factory);
				subtitle.setTextSizeByName("text_small");
				subtitle.setTextColorByName("textHint");
				subtitleView = subtitle;
				footerDetails.addViewFrom(subtitleView);

				// Weight 1 lets the title and subtitle take the width the arrow leaves.
				header.addViewFrom(footerDetails).weight = 1.0f;
			}

			{
				final ImageWidget icon = new ImageWidget(factory);
				icon.setImageByName("ic_iconext");
				arrowIcon = icon;

				header.addViewFrom(arrowIcon).setGravity2(Gravity.CENTER_VERTICAL);
			}
		}
		{
			final VerticalLayoutBuilder detailsView = new VerticalLayoutBuilder(factory);
			detailsContainer.addViewFrom(detailsView).width = MATCH_PARENT;

			// Concrete subclasses must also be a SelectToggleAction, or this cast throws
			// ClassCastException; each cell reads its padding from it.
			final SelectToggleAction owner = (SelectToggleAction) this;

			amountCell = new SummaryCell(owner, factory);
			amountCell.label.setFormattedText("amount");
			detailsView.addViewFrom(amountCell).width = MATCH_PARENT;

			statusCell = new SummaryCell(owner, factory);
			statusCell.label.setFormattedText("status");
			detailsView.addViewFrom(statusCell).width = MATCH_PARENT;

			referenceCell = new SummaryCell(owner, factory);
			referenceCell.label.setFormattedText("payment_reference");
			detailsView.addViewFrom(referenceCell).width = MATCH_PARENT;

			notificationCell = new SummaryCell(owner, factory);
			notificationCell.label.setFormattedText("notification");
			detailsView.addViewFrom(notificationCell).width = MATCH_PARENT;
			// The notification cell starts hidden, and nothing in this class makes it visible
			// again.
			notificationCell.setVisibility(GONE);
		}

	}

	public final void setExpanded(boolean expanded) {
		// Visibility and arrow rotation follow the same flag, so after this call they always
		// agree: 90 degrees when shown, 0 when hidden.
		detailsContainer.setVisibility(expanded ? VISIBLE : GONE);
		arrowIcon.setRotationValue(expanded ? 90F : 0F);

		final TextElement subtitle = this.subtitleView;
		if (expanded) {
			subtitle.setText(details.getInstitutionReference());
		} else {
			subtitle.setText(details.getStatus());
		}
	}

	/**
	 * One label–value line in the details section, with the label and the value splitting the row
	 * width evenly.
	 */
	public final class SummaryCell extends HorizontalLayout {
		public final StyledTextBuilder label;
		public final StyledTextBuilder value;

		/** The same as {@link #value}. */
		public final StyledTextBuilder subtitleView;

		public SummaryCell(SelectToggleAction e, SessionViewFactory view) {
			super(view);
			// Padding comes from the owning SelectToggleAction. With no top padding, cells stack
			// directly, and each cell's bottom padding supplies the gap.
			final int pad = e.padding;
			setPadding(pad, 0, pad, pad);
			label = new StyledTextBuilder(view);
			final LinearWidget.LinearWidgetParams labelParams = addViewFrom(label);
			labelParams.width = 0;
			labelParams.weight = 1.0f;

			value = new StyledTextBuilder(view);
			// The value shares the width with its label (a long one wraps), at the end of the row.
			final LinearWidget.LinearWidgetParams valueParams = addViewFrom(value);
			// The start margin keeps the value from touching its label.
			valueParams.leftMargin = pad;
			valueParams.width = 0;
			valueParams.weight = 1.0f;
			value.setGravity(Gravity.END);
			subtitleView = value;
		}
	}

	public abstract void bindDetails();

	@Override
	public final ActivityContext getContext() {
		return (SessionViewFactory)context;
	}

}
