package app.cards.screens;

import android.view.ViewGroup;

import app.binding.BeanBinding;
import app.binding.IdentityBinding;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.observable.EventValue;
import app.observable.PersistentValue;

import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.controllers.SuccessController;
import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import com.evnorix.nedbanklib.views.FormLayout;
import com.evnorix.nedbanklib.views.LocalizedTextView;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;
import com.evnorix.zendroid.webservice.WsRequest;

import java.io.Serializable;

import validation.ValidationException;

/**
 * A form that changes one card: its fields are bound by name to the request's properties (the
 * card number is bound here), the submit button checks and writes them and sends the request
 * ({@link SaveObserver}); on success the success screen opens, and once it is done the form closes
 * with TRUE, taking the success screen with it.
 *
 * @param <REQ> the request the form fills
 */
public abstract class AbstractFormController<REQ> extends SimpleController {
	private static final long serialVersionUID = 7346103719046127618L;

	/** The request the form fills and sends. */
	public final WsRequest request;

	/** The form's fields, by the name of the request property each fills. */
	public final BeanBinding bindings;

	/** The card the form changes. */
	public final IdentityBinding<String> cardNumber = new IdentityBinding<>();

	/** How far the form has come. */
	public final FormState state = new FormState();

	/** Whether the submit button can be tapped. */
	public final PersistentValue<Boolean> enabledValue = new PersistentValue<>(Boolean.TRUE);

	@SuppressWarnings("unchecked")
	public AbstractFormController(final SessionController session, final String cardNumber) {
		super(session);
		// Called from the constructor, before a subclass's own fields are initialised; the same
		// holds for getSuccessValue below.
		request = createRequest();
		// The request must be Serializable, or this cast throws.
		bindings = new BeanBinding(session, (Serializable) request);
		// The card number is bound like any field, so commit writes it into the request with the
		// others.
		bindings.bind("cardNumber", this.cardNumber);
		this.cardNumber.update(cardNumber);
		children.new Subscription<Boolean>(getSuccessValue()) {
			@Override
			public void onChanged(final EventValue<Boolean> completed) {
				// Unbound first so the form closes once, even if TRUE is set again.
				if (Boolean.TRUE.equals(completed.getValue())) {
					unbind();
					close(Boolean.TRUE);
				}
			}
		};
	}

	/** The request, made once with the form. */
	public abstract WsRequest createRequest();

	/** The screen shown once the request has succeeded. */
	public abstract SuccessController createSuccessController();

	/** TRUE once the change is made and its success screen is done. */
	public EventValue<Boolean> getSuccessValue() {
		return state.completed;
	}

	/** Fields the form adds below the content of its screen; none here. */
	public void addFields(final FormLayout form) {
	}

	/** Checks the fields and writes them into the request. */
	public void commit() throws ValidationException {
		bindings.commit();
	}

	/** Writes the fields into the request and sends it; a field in error is shown instead. */
	public void submit() {
		// A field in error stops the send; nothing goes out.
		try {
			commit();
		} catch (ValidationException e) {
			getContext().getHandler().showError(e);
			return;
		}
		// Each submit sends the same request object again.
		new SaveObserver(this, children, getSession().primaryCookieStore.execute(request));
	}

	/** The request has succeeded: the success screen opens; when it is done, so is the form. */
	public void onSaved() {
		// The subscription is made before the success screen opens, so its TRUE is not missed.
		final SuccessController success = createSuccessController();
		children.new Subscription<Boolean>(success.result) {
			@Override
			public void onChanged(final EventValue<Boolean> result) {
				if (Boolean.TRUE.equals(result.getValue())) {
					unbind();
					// This TRUE reaches the constructor's subscription, which closes the form.
					state.completed.setValue(Boolean.TRUE);
				}
			}
		};
		success.navigate(success, 0);
	}

	/** Ends with the result, and takes this form and the screens opened over it off the stack. */
	public void close(final Boolean result) {
		// The result is set before the form leaves the stack.
		setResult(result);
		getContext().getHandler().close(this);
	}

	/** How far the form has come. */
	public static final class FormState implements Serializable {
		private static final long serialVersionUID = -2201774460312549951L;

		/** TRUE once the change is made and its success screen is done. */
		public final PersistentValue<Boolean> completed = new PersistentValue<>();
	}

	/**
	 * The form's screen: its content ({@link #buildContent}) and the form's own fields
	 * ({@link #addFields}) above the submit button ("submit"), under the screen's title ("title").
	 * {@link #build} lays it out, once the view is made.
	 */
	public abstract class ContentView extends NavigationHeaderView<Serializable> {
		public final AbstractFormController<REQ> owner = AbstractFormController.this;

		/** Space around the content and the button. */
		public final int margin;

		/** The column of the content and the button. */
		public final VerticalLayoutBuilder content;

		public ContentView(final SessionViewFactory factory) {
			super(factory, AbstractFormController.this);
			margin = getContentPadding();
			title.setValue(factory.session.getString("title"));
			content = new VerticalLayoutBuilder(factory);
			addViewFrom(content).width = ViewGroup.LayoutParams.MATCH_PARENT;
		}

		/** Lays out the content and the button. */
		public ContentView build() {
			// Must be called once after construction; FormView does it in its constructor.
			applyLayout(content);
			return this;
		}

		/** The content, then the submit button. */
		public void applyLayout(final VerticalLayoutBuilder builder) {
			final FormLayout form = new FormLayout(context);
			buildContent(form);
			// Order on screen: content, then the form's own fields, then submit.
			owner.addFields(form);
			builder.addViewFrom(form).width = ViewGroup.LayoutParams.MATCH_PARENT;
			final LocalizedTextView submit = androidx.activity.e_2.f(context, context);
			submit.setFormattedText("submit");
			submit.setOnClick(v -> owner.submit());
			binding.new ValueCallback<Boolean>(enabledValue) {
				@Override
				public void onChanged(final EventValue<Boolean> enabled) {
					// Anything but TRUE, null included, disables the button.
					submit.setEnabled(Boolean.TRUE.equals(enabled.getValue()));
				}
			};
			final LinearWidget.LinearWidgetParams params = builder.addViewFrom(submit);
			params.width = ViewGroup.LayoutParams.MATCH_PARENT;
			params.setMargins(margin, margin, margin, margin);
		}

		public abstract void buildContent(FormLayout layout);
	}

	/** A form screen laid out as it is made, from {@link #layoutContent}. */
	public abstract class FormView extends ContentView {
		public FormView(final SessionViewFactory factory) {
			super(factory);
			// Runs inside the constructor, so layoutContent must not rely on fields of a subclass.
			build();
		}

		@Override
		public final void buildContent(final FormLayout layout) {
			layoutContent(layout);
		}

		public abstract void layoutContent(FormLayout layout);
	}
}
