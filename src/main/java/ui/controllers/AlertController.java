package ui.controllers;

import app.config.SessionController;
import app.context.ActivityContext;
import app.context.ServiceContext;

import com.evnorix.zendroid.views.AlertDialogView;
import com.evnorix.zendroid.views.Selectable;

/**
 * The AlertController describes an alert dialog by its {@link #alert} model
 * and has a result value of type Integer.
 *
 * @param <ZC> see {@link ServiceContext}
 * @param <VC> see {@link ActivityContext}
 */
public final class AlertController<ZC extends ServiceContext, VC extends ActivityContext> extends ResultController<ZC, VC, Integer> {

	private static final long serialVersionUID = -1242857349906078526L;

// constructors

	/**
	 * Standard constructor.
	 * Does not publish any label.
	 */
	public AlertController(final ZC context) {
		super(context);
		// Each alert has its own model; createView shows a clone, so later edits do not change a
		// dialog already built.
		alert = new AlertDialogView.AlertModel();
	}

// factory methods

	/** Create an alert with the two given button labels */
	public static AlertController createWithButtons(final SessionController context, final String positiveButton, final String negativeButton) {
		// Only the positive and negative buttons are set; the default button stays unset.
		final AlertController dialog = new AlertController(context);
		final AlertDialogView.AlertModel alert = dialog.alert;
		alert.positiveButton = positiveButton;
		alert.negativeButton = negativeButton;
		return dialog;
	}

	/** The same as {@link #createWithButtons}: the title and message are set afterwards. */
	public static AlertController createWithTitleAndMessage(final SessionController context, final String positiveButton, final String negativeButton) {
		return createWithButtons(context, positiveButton, negativeButton);
	}

	public static AlertController createOk(final SessionController context) {
		return createWithType(context, "ok");
	}

	/**
	 * Create an alert with initial constant button specification.
	 * @param type see {@link AlertDialogView.AlertModel#defaultButton}
	 */
	public static AlertController createWithType(final SessionController context, final String type) {
		final AlertController dialog = new AlertController(context);
		dialog.alert.defaultButton = type;
		return dialog;
	}

// fields

	/** The alert content model. */
	public final AlertDialogView.AlertModel alert;

// standard setters

	/** Assign a message without arguments. */
	public final void setDetail(final String msgId) {
		alert.message = msgId;
		// Args are cleared so that a previous setDetailAndActions call does not leak arguments
		// into this message.
		alert.messageArgs = null;
	}

	/** Assign a message with its arguments. */
	public final void setDetailAndActions(final String msgId, final String... messageArgs) {
		alert.message = msgId;
		alert.messageArgs = messageArgs;
	}

	/** Assign a title with its arguments. */
	public final void setTitleAndButtons(final String title, final String... titleArgs) {
		alert.title = title;
		// With no arguments, titleArgs becomes an empty array, not null.
		alert.titleArgs = titleArgs;
	}

// ViewController implementation

	/** Create the dialog view from a copy of the alert model. */
	@Override
	public final Selectable<VC> createView(final VC context) {
		return context.createView(alert.clone(), this, getResult());
	}

}
