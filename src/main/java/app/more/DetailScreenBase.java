package app.more;

import android.view.View;

import app.analytics.AnalyticsTracker;
import app.cache.ResultHolder;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.model.Notice;
import app.observable.ObservableValue;

import com.evnorix.nedbank.roa.controllers.BaseScreenController;
import com.evnorix.nedbank.roa.controllers.transfer.PaymentFormView;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.LinearWidget;

import java.io.Serializable;
import java.util.List;

/**
 * The detail of one of the client's saved prepaid items (a mobile number, a meter): its name and
 * number, its rows, Edit ({@link #loadData}) and Delete, which asks first and then sends the
 * request of {@link #createRequest}; after a delete {@link #trackScreenView} drops the cached
 * list, and the screen ends with TRUE.
 *
 * @param <ITEM> the item
 */
public abstract class DetailScreenBase<ITEM extends Serializable> extends AbstractFormController<ITEM> {
	private static final long serialVersionUID = 1L;

	/** The same as {@link #model}. */
	public final ITEM item;

	/** The same as {@link #contextId}. */
	public final String tag = contextId;

	public DetailScreenBase(final SessionController session, final ITEM item) {
		super(session, item);
		this.item = item;
	}

	/** The request that deletes the item. */
	public abstract ResultHolder createRequest();

	/**
	 * delete in the base class sends this request, so createRequest is the only thing a subclass
	 * supplies.
	 */
	@Override
	public final ResultHolder fetchDetail() {
		return createRequest();
	}

	/** Opens the editing of the item. */
	public void loadData() {
		// The default opens nothing. A subclass overrides loadData or openEditScreen.
		openEditScreen();
	}

	/** The same as {@link #loadData}. */
	public void openEditScreen() {
	}

	@Override
	public final void handleResult() {
		// Final, so Edit from either base class always goes through loadData.
		loadData();
	}

	/** Runs once the item is deleted, before the screen ends. */
	public void trackScreenView() {
	}

	@Override
	public void finishWithResult(final Serializable result) {
		// Only a TRUE result runs trackScreenView. Other results, null among them, just close the
		// screen.
		if (Boolean.TRUE.equals(result)) {
			trackScreenView();
		}
		// trackScreenView runs before the screen closes and hands its result on.
		super.finishWithResult(result);
	}

	/** The screen tracked. */
	public abstract AnalyticsTracker.Screen getScreenType();

	@Override
	public final AnalyticsTracker.Screen getEventType() {
		return getScreenType();
	}

	/**
	 * The page: the item's name ({@link #titleValue}) and number ({@link #subtitleValue}), its
	 * rows ({@link #getDetailRows}, read once the subclass's view is made), then Edit and Delete.
	 */
	public abstract class DetailView extends PaymentFormView {
		public final ObservableValue<String> titleValue = new ObservableValue<>("");
		public final ObservableValue<String> subtitleValue = new ObservableValue<>("");

		public DetailView(final SessionViewFactory factory, final BaseScreenController screenController) {
			super(factory, screenController);
			final StyledTextBuilder name = androidx.fragment.app.m.g(context, context);
			name.bindText(titleValue);
			name.applyTypeface("bold");
			// -1 is the full width of the column.
			column.addViewFrom(name).width = -1;
			final StyledTextBuilder number = androidx.fragment.app.m.g(context, context);
			number.bindText(subtitleValue);
			column.addViewFrom(number).width = -1;
			// The rows read the subclass's fields, set after this constructor.
			view.post(new Runnable() {
				@Override
				public void run() {
					// The rows and both buttons are added on the posted run. They come after the
					// name and number on the page.
					showRows();
				}
			});
		}

		private void showRows() {
			for (final Notice row : getDetailRows()) {
				if (row.visible) {
					show(row.title, padding / 2).setTextColorByName("textHint");
					// A spanned body wins over the plain one. Its toString drops the spans'
					// styling.
					show(row.spannedBody != null ? row.spannedBody.toString() : row.body, 0).applyTypeface("bold");
				}
			}
			addButton("edit_button", new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					loadData();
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
			final StyledTextBuilder line = androidx.fragment.app.m.g(context, context);
			line.setText(text == null ? "" : text);
			final LinearWidget.LinearWidgetParams params = column.addViewFrom(line);
			params.width = -1;
			params.topMargin = top;
			return line;
		}

		/** The rows of the item: each a label above its text. */
		public abstract List<Notice> getDetailRows();
	}
}
