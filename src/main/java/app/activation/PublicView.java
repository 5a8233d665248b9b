package app.activation;

import android.view.View;
import android.view.ViewGroup;

import app.config.SessionViewFactory;
import app.investments.FixedDepositFlow;
import app.model.AvailabilityRule;
import app.products.LoanSection;
import app.transfer.menu.MenuItem;

import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import com.evnorix.nedbank.roa.views.OptionItemView;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;
import com.evnorix.zendroid.views.ZenScrollView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import navigation.ServiceTask;

/**
 * The public menu shown before login (the "more" tab of the not-activated and of the login
 * level): a row for each service that needs no login, which opens its screen when tapped. Texts
 * are found under the path "public": "title", and each entry's key with its icon
 * "icon_menu_&lt;key&gt;".
 */
public final class PublicView extends NavigationHeaderView<Serializable> {

	public final PublicController controller;

	public final SessionViewFactory viewFactory;

	/** The rows by entry key. */
	public final LinkedHashMap<String, OptionItemView> rows = new LinkedHashMap<>();

	public PublicView(final PublicController controller, final SessionViewFactory factory) {
		super(factory, controller);
		this.controller = controller;
		this.viewFactory = factory;
		// The title is looked up under the factory's path, "public".
		controller.title.setValue(factory.session.getString("title"));
		final VerticalLayoutBuilder column = new VerticalLayoutBuilder(factory);
		for (final AvailabilityRule item : getItems()) {
			final OptionItemView row = new OptionItemView(factory);
			// The entry's key serves as both its text key and the base of its icon name.
			row.bind(factory.session.getString(item.title), MenuItem.iconResourceName(item.title));
			row.setOnClick(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					// A new task is made on each tap, so every open starts fresh.
					final ServiceTask task = item.createTask(controller.getContext());
					task.navigate(task, 0);
				}
			});
			column.addViewFrom(row).width = ViewGroup.LayoutParams.MATCH_PARENT;
			// The map keeps display order. Two entries with the same key would both be shown, but
			// only the later row would be kept here.
			rows.put(item.title, row);
		}
		final ZenScrollView scroll = new ZenScrollView(factory);
		scroll.addScrollContent(column.view);
		addViewFrom(scroll).width = ViewGroup.LayoutParams.MATCH_PARENT;
	}

	/**
	 * The services open before login, in display order: the ATMs, and the loan and fixed deposit
	 * calculators, whose requests are kept until the user has logged in.
	 */
	public final List<AvailabilityRule> getItems() {
		// A new list is made on each call; the rows follow its order.
		return new ArrayList<AvailabilityRule>(Arrays.asList(new AtmFlowFactory(), new LoanSection(), new FixedDepositFlow()));
	}
}
