package pin;

import android.view.Gravity;
import android.view.ViewGroup;

import app.config.SessionViewFactory;
import app.model.SecureBuffer;
import app.observable.BooleanValue;
import app.observable.EventValue;
import app.property.ValueProperty;

import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;

/**
 * Entry of a PIN: a header, a hint, a dot for each digit (filled as digits are typed) and the PIN
 * pad. When all {@link #PIN_LENGTH} digits are in, the PIN goes to the {@link Listener}.
 */
public final class PinPresenter extends VerticalLayoutBuilder {

	/** Digits of the app's PIN. */
	public static final int PIN_LENGTH = 5;

	/** Gets the PIN once it is complete. */
	public interface Listener {
		void onPinEntered(SecureBuffer pin);
	}

	public final StyledTextBuilder header;
	public final StyledTextBuilder hint;
	public final PinDotsView dotsView;
	public final PinPad pad;

	/** The PIN typed so far. */
	public final ValueProperty<SecureBuffer> output = new ValueProperty<>();

	public final Listener listener;

	public PinPresenter(final SessionViewFactory factory, final BooleanValue listening, final Listener listener) {
		super(factory);
		this.listener = listener;
		setGravity(Gravity.CENTER_HORIZONTAL);

		header = androidx.fragment.app.m.g(factory, factory.withPath("header"));
		header.applyGravity(Gravity.CENTER_HORIZONTAL);
		addViewFrom(header).width = ViewGroup.LayoutParams.MATCH_PARENT;

		hint = androidx.fragment.app.m.g(factory, factory.withPath("hint"));
		hint.applyGravity(Gravity.CENTER_HORIZONTAL);
		addViewFrom(hint).width = ViewGroup.LayoutParams.MATCH_PARENT;

		dotsView = new PinDotsView(factory);
		// One dot per PIN digit.
		dotsView.dotCount = PIN_LENGTH;
		final LinearWidget.LinearWidgetParams dots = addViewFrom(dotsView);
		dots.width = ViewGroup.LayoutParams.MATCH_PARENT;
		dots.height = context.session.getDimensionPixelSize("pin_dots_height");

		pad = new PinPad(this, factory, listening);
		// The keys only write once the pad is bound to output.
		pad.bindOutput(output);
		addViewFrom(pad).width = ViewGroup.LayoutParams.MATCH_PARENT;

		new PinDotsObserver(this, binding, output);
		// Fires on every change of output. Only a nullTerminatedLength of at least 5 goes to the
		// listener, so partial entries and the empty buffer from clear do not.
		binding.new ValueCallback<SecureBuffer>("complete", output) {
			@Override
			public void onChanged(final EventValue<SecureBuffer> value) {
				final SecureBuffer pin = value.getValue();
				if (pin != null && pin.nullTerminatedLength() >= PIN_LENGTH) {
					PinPresenter.this.listener.onPinEntered(pin);
				}
			}
		};
	}

	/** Shows the texts above the dots. */
	public final void setTexts(final String headerText, final String hintText) {
		// Null shows as an empty text.
		header.setText(headerText == null ? "" : headerText);
		hint.setText(hintText == null ? "" : hintText);
	}

	/** Empties the entry, e.g. after a PIN was refused. */
	public final void clear() {
		// Empty but not null: the pad's output callback resets its state, and the dots go empty.
		output.setValue(new SecureBuffer(new byte[0]));
	}
}
