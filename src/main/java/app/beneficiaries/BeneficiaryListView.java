package app.beneficiaries;

import app.config.SessionViewFactory;

import com.evnorix.zendroid.views.FrameBinding;

/** The list of a beneficiary screen (its search, add button and sections) in a chooser's dialog. */
public final class BeneficiaryListView extends FrameBinding {

	public final BeneficiaryScreen screen;

	public BeneficiaryListView(final BeneficiaryScreen screen, final SessionViewFactory factory) {
		super(factory);
		this.screen = screen;
		final android.widget.FrameLayout.LayoutParams params = addViewFrom(screen.new BeneficiaryCountBinder(factory));
		// Width and height -1 are MATCH_PARENT, so the screen's list fills the whole dialog frame.
		params.width = -1;
		params.height = -1;
	}
}
