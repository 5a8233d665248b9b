/*
 * Builds the landing screen as one column: two centred texts, a filler of weight 1 that takes the
 * spare height so the buttons sit at the bottom, then three full-width buttons. The first two
 * buttons hand the tap to the controller, to start activation or demo mode. The third opens a new
 * ActivationScreen, the become-a-client form, on the controller's session.
 */
package app.activation;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import app.config.SessionViewFactory;

import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import com.evnorix.nedbanklib.views.SecondaryButton;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.ViewWidget;
import com.evnorix.zendroid.views.ZenButton;

import java.io.Serializable;

import navigation.PositionCounter;

/**
 * The landing screen of a device that is not activated: the app's welcome and what activation
 * brings, under "navigation.not_activated", and the ways on: activate this device, or try the app
 * in demo mode.
 */
public final class NotActivatedView extends NavigationHeaderView<Serializable> {

	public final NotActivatedController controller;

	public final SessionViewFactory viewFactory;

	public final PositionCounter counter;

	public NotActivatedView(final NotActivatedController controller, final SessionViewFactory viewFactory, final PositionCounter counter) {
		super(viewFactory, controller);
		this.controller = controller;
		this.viewFactory = viewFactory;
		this.counter = counter;
		// One padding spaces everything. Texts get it across and half of it down, and buttons get
		// it as margins; for example, a padding of 32 gives 32 and 16.
		final int padding = getContentPadding();
		addText("title", "text_large", padding);
		addText("description", "text", padding);
		final ViewWidget filler = new ViewWidget(viewFactory);
		addViewFrom(filler).weight = 1;
		addButton(androidx.activity.e_2.f(viewFactory, viewFactory), "activate_button", padding, view -> controller.startActivation());
		addButton(new SecondaryButton(viewFactory), "demo_button", padding, view -> controller.startDemo());
		addButton(new SecondaryButton(viewFactory), "become_client_button", padding, view -> new ActivationScreen(controller.getContext()).open());
	}

	/**
	 * Margins go left, right and bottom only, so each stacked button is spaced from the next by
	 * its bottom margin.
	 */
	private void addButton(final ZenButton button, final String key, final int padding, final View.OnClickListener listener) {
		button.setFormattedText(key);
		button.setOnClick(listener);
		final LinearWidget.LinearWidgetParams params = addViewFrom(button);
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		params.setMargins(padding, 0, padding, padding);
	}

	/**
	 * The style name becomes a path on the view factory. The key's text is centred horizontally
	 * and spans the full width.
	 */
	private void addText(final String key, final String style, final int padding) {
		final StyledTextBuilder text = androidx.fragment.app.m.g(viewFactory, viewFactory.withPath(style));
		text.setFormattedText(key);
		text.applyGravity(Gravity.CENTER_HORIZONTAL);
		text.setPadding(padding, padding / 2);
		addViewFrom(text).width = ViewGroup.LayoutParams.MATCH_PARENT;
	}
}
