/*
 * Lays out the open-investment form as one scrolling column built from parts the controller owns:
 * the pay-from account page, the amount form, an investment type row, the date form and an open
 * button. The view holds no form state of its own. The type row's text follows the controller's
 * investmentTypeData, and the open button's enabled state follows formValidity. The constructor
 * also registers a callback on the type data and records the screen in analytics, in that order.
 */
package app.products;

import android.view.ViewGroup;

import app.config.SessionViewFactory;
import app.observable.MappedValue;

import com.evnorix.nedbank.roa.controllers.BaseScreenController;
import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import com.evnorix.nedbank.roa.ws.model.more.apply.InvestmentTypeOption;
import com.evnorix.nedbanklib.views.LocalizedTextView;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;
import com.evnorix.zendroid.views.ZenScrollView;

import java.io.Serializable;

import products.InvestmentTypeClick;

/**
 * The open-investment form: the account to pay from, the amount, the investment type (a tap opens
 * the types the bank offers) and the date; "open" sends the application once every part is valid.
 * Texts under "open_investment.form".
 */
public final class OpenInvestmentView extends NavigationHeaderView<Serializable> {

	/**
	 * This is the controller whose forms and values the view shows. The open button's listener is
	 * handed this view.
	 */
	public final OpenInvestmentController controller;

	public OpenInvestmentView(final OpenInvestmentController controller, final SessionViewFactory factory, final BaseScreenController<Serializable> screen) {
		super(factory, screen);
		this.controller = controller;
		// The title is set on the controller rather than on the view, using the "title" key from
		// the factory passed in.
		controller.title.setValue(factory.session.getString("title"));
		final VerticalLayoutBuilder column = new VerticalLayoutBuilder(factory);
		column.setPadding(getContentPadding());
		// The controller's forms create their own views with this factory. They are stacked in
		// this order above the type row.
		column.addViewFrom(controller.accountFromForm.createPage(factory)).width = ViewGroup.LayoutParams.MATCH_PARENT;
		column.addViewFrom(controller.transferForm.createView(factory)).width = ViewGroup.LayoutParams.MATCH_PARENT;
		final StyledTextBuilder typeLabel = new StyledTextBuilder(factory);
		typeLabel.setFormattedText("investment_type");
		column.addViewFrom(typeLabel).width = ViewGroup.LayoutParams.MATCH_PARENT;
		final StyledTextBuilder type = new StyledTextBuilder(factory);
		// The hint shows until a type is chosen (the mapped value speaks only once the choice changes).
		type.setFormattedText("investment_type_hint");
		type.bindText(new MappedValue<InvestmentTypeOption, String>(controller.investmentTypeData) {
			@Override
			public String map(final InvestmentTypeOption option) {
				// A null type maps back to the hint, and a chosen one shows its localized string.
				return option == null ? factory.session.getString("investment_type_hint") : option.toLocalizedString(factory);
			}
		});
		type.setOnClick(new app.cards.screens.ClickDispatcher(12, new InvestmentTypeClick(controller)));
		column.addViewFrom(type).width = ViewGroup.LayoutParams.MATCH_PARENT;
		column.addViewFrom(controller.dateForm.createView(factory)).width = ViewGroup.LayoutParams.MATCH_PARENT;
		final LocalizedTextView open = androidx.activity.e_2.f(factory, factory);
		open.setFormattedText("open_button");
		// Open is enabled only while the controller's formValidity is true.
		open.bindEnabled(controller.formValidity);
		open.setOnClick(new app.investments.ActionClickListener(4, this));
		column.addViewFrom(open).width = ViewGroup.LayoutParams.MATCH_PARENT;
		final ZenScrollView scroll = new ZenScrollView(factory);
		// The column goes into the scroll view, which is the only child this view adds.
		scroll.addScrollContent(column.view);
		addViewFrom(scroll).width = ViewGroup.LayoutParams.MATCH_PARENT;
		// The callback is tied to this view's binding and watches the same investmentTypeData the
		// type row shows.
		new InvestmentTypeCallback(this, binding, controller.investmentTypeData);
		// The analytics event type and uuid come from the controller.
		controller.getContext().getAnalyticsTracker().trackScreen(controller.getEventType(), controller.getUuid());
	}
}
