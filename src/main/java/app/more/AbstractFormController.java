package app.more;

import android.view.View;

import app.cache.ResultHolder;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.model.Notice;
import app.observable.EventValue;
import app.observable.ObservableValue;

import com.evnorix.nedbank.roa.controllers.BaseScreenController;
import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.controllers.transfer.PaymentFormView;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.LinearWidget;

import java.io.Serializable;
import java.util.List;

import ui.controllers.AlertController;
import ui.controllers.ChildControllers;

/**
 * The detail of one of the client's saved items (a bill, …): its rows, Edit (which
 * {@link #handleResult} opens) and Delete, which asks first and then sends the request of
 * {@link #fetchDetail}. The screen ends with TRUE when the item was changed or deleted.
 *
 * @param <T> the item
 */
public abstract class AbstractFormController<T extends Serializable> extends SimpleController implements ProductSource {
	private static final long serialVersionUID = 1L;

	/** The item shown. */
	public final T model;

	/** The id of the screen's requests and analytics. */
	public final String contextId = uuid;

	public AbstractFormController(final SessionController session, final T model) {
		super(session);
		this.model = model;
	}

	/** The request that deletes the item. */
	public abstract ResultHolder fetchDetail();

	/** Opens the editing of the item; its result ends this screen. */
	public abstract void handleResult();

	/** Leaves the screen. */
	public void onBackPressed() {
		getContext().getHandler().goBack();
	}

	/** Ends the screen with the result: whoever opened it gets the result, and it closes. */
	@Override
	public void finishWithResult(final Serializable result) {
		// The result is set before closing, so the opener has it when the screen goes.
		setResult(result);
		getContext().getHandler().close(this);
	}

	/** Asks whether to delete the item; a yes deletes it. */
	public final void delete() {
		final AlertController alert = AlertController.createWithButtons(getContext(), "general.yes", "general.no");
		alert.setTitleAndButtons("form.delete_title");
		alert.setDetailAndActions("form.delete_question");
		children.new Subscription<Integer>(alert.result) {
			@Override
			public void onChanged(final EventValue<Integer> answer) {
				// Only answer 2 deletes, matching the yes of the alert. A null answer is ignored
				// and leaves the subscription in place.
				if (answer.getValue() != null && answer.getValue() == 2) {
					// Unbound before the request, so a later change of the alert's result cannot
					// start a second delete.
					unbind();
					// Loading stays on until the request either succeeds or fails.
					getContext().getHandler().setLoading(true);
					children.new LoadObserver<Object>(fetchDetail()) {
						@Override
						public void onSuccess(final Object response) {
							// Each branch unbinds first, so the load's result is handled only
							// once.
							unbind();
							getContext().getHandler().setLoading(false);
							// TRUE tells whoever opened the screen that the item is gone.
							finishWithResult(Boolean.TRUE);
						}

						@Override
						public void onError(final Exception error) {
							unbind();
							getContext().getHandler().setLoading(false);
							// On failure the screen stays open, so the user can press Delete
							// again.
							getContext().getHandler().showError(error);
						}
					};
				} else if (answer.getValue() != null && answer.getValue() != 1) {
					unbind();
				}
			}
		};
		// The subscription is queued before the alert is shown, so the alert's answer is heard.
		getContext().getHandler().present(alert);
	}

	/**
	 * The rows of {@link #getDetailItems} (each a title above its text), then Edit and Delete.
	 * Subclasses that read fields of their own in getDetailItems set them before calling this
	 * constructor.
	 */
	public class FormView extends PaymentFormView {
		public final ObservableValue<String> nameValue = new ObservableValue<>("");
		public final ObservableValue<String> referenceValue = new ObservableValue<>("");

		public FormView(final SessionViewFactory factory, final BaseScreenController screenController) {
			super(factory, screenController);
			// This runs inside the view's constructor. An override must not read subclass fields
			// that are set after it. Hidden notices add no rows.
			for (final Notice notice : getDetailItems()) {
				if (notice.visible) {
					// The title gets half the padding above it. Its body follows with no gap.
					show(notice.title, padding / 2).setTextColorByName("textHint");
					show(notice.body, 0).applyTypeface("bold");
				}
			}
			addButton("edit_button", new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					handleResult();
				}
			});
			addButton("delete_button", new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					delete();
				}
			});
		}

		/** A text as it is (not a key). */
		public final StyledTextBuilder show(final String text, final int top) {
			final StyledTextBuilder view = androidx.fragment.app.m.g(context, context);
			// A null text is shown as an empty line rather than passed on.
			view.setText(text == null ? "" : text);
			final LinearWidget.LinearWidgetParams params = column.addViewFrom(view);
			// -1 is the full width of the column.
			params.width = -1;
			params.topMargin = top;
			return view;
		}

		/** The rows of the item. */
		public List<Notice> getDetailItems() {
			// With no override, the page shows only Edit and Delete.
			return java.util.Collections.emptyList();
		}
	}
}
