package pin;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import app.config.SessionViewFactory;
import app.context.ActivityContext;
import app.model.SecureBuffer;
import app.observable.BooleanValue;
import app.observable.EventValue;
import app.property.Binding;
import app.property.ValueProperty;

import com.evnorix.zendroid.views.HorizontalLayout;
import com.evnorix.zendroid.views.ImageWidget;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.TextBuilder;
import com.evnorix.zendroid.views.TextElement;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;

import java.io.Serializable;

/**
 * The PIN pad: keys 1 to 9 and 0 in rows of three, with the fingerprint sign left of 0 (shown
 * while fingerprint login listens) and a key that takes back the last digit right of it. The keys
 * write into a {@link PinState} that {@link #binding} passes on as the entered PIN.
 */
public class PinEntry extends VerticalLayoutBuilder {

	/** The letters under the digits 2 to 9, as on a phone's keys. */
	public static final String[] LETTERS = {"", "", "ABC", "DEF", "GHI", "JKL", "MNO", "PQRS", "TUV", "WXYZ"};

	/** The digits typed so far. */
	public final PinState state;

	/** Passes the state on to the entered PIN; null until {@link #bindOutput}, and keys do nothing. */
	public Binding binding;

	/** The fingerprint sign. */
	public final PinListener listener;

	public PinEntry(final SessionViewFactory factory, final BooleanValue listening) {
		super(factory.withPath("pin"));
		// Room for exactly PIN_LENGTH (5) digits; all zero, length 0.
		state = new PinState(PinPresenter.PIN_LENGTH);
		// Laid out like a phone pad, with 1 at the top left.
		final String[] rows = {"123", "456", "789"};
		for (final String row : rows) {
			final HorizontalLayout line = newRow();
			for (final char digit : row.toCharArray()) {
				addKey(line, new PinKey(this, digit));
			}
		}
		final HorizontalLayout last = newRow();
		listener = new PinListener(context);
		addKey(last, listener);
		// A null or FALSE listening starts hidden. INVISIBLE, unlike GONE, keeps the key's width,
		// so 0 stays in the middle column.
		if (!Boolean.TRUE.equals(listening.getValue())) {
			listener.setVisibility(View.INVISIBLE);
		}
		// Follows later changes of listening.
		new PinListenerObserver(super.binding, listening, listener);
		addKey(last, new PinKey(this, '0'));
		final TextBuilder delete = new TextBuilder(context.withPath("delete"));
		delete.setFormattedText("pin.delete");
		delete.applyGravity(Gravity.CENTER);
		delete.setOnClick(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				deleteLast();
			}
		});
		addKey(last, delete);
	}

	/** Lets the keys write the entered PIN into the output. */
	public final void bindOutput(final ValueProperty<SecureBuffer> output) {
		// binding is set before the callback exists, so the callback never sees it null.
		binding = new PinStateBinding(new ValueProperty<>(state), state, output);
		// super.binding is the layout's own binding; this class's binding field hides it.
		super.binding.new ValueCallback<SecureBuffer>("output", output) {
			@Override
			public void onChanged(final EventValue<SecureBuffer> value) {
				// Every new output value is pushed back into the state, e.g. the empty buffer
				// PinPresenter.clear sets.
				binding.update(value.getValue());
			}
		};
	}

	/** Takes back the last digit typed. */
	public final void deleteLast() {
		// Does nothing before bindOutput or with no digits, so length never goes below 0.
		if (binding != null && state.length > 0) {
			state.length--;
			// The freed slot is zeroed, so only the first length bytes hold digits.
			state.digits[state.length] = 0;
			binding.setValue(state);
		}
	}

	private HorizontalLayout newRow() {
		final HorizontalLayout row = new HorizontalLayout(context);
		final LinearWidget.LinearWidgetParams params = addViewFrom(row);
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		return row;
	}

	private void addKey(final HorizontalLayout row, final com.evnorix.zendroid.views.ViewProvider key) {
		final LinearWidget.LinearWidgetParams params = row.addViewFrom(key);
		// Width 0 with weight 1 gives each of the three keys an equal share of the row.
		params.width = 0;
		params.weight = 1;
		// Every key gets the same height, pin_key_size.
		params.height = context.session.getDimensionPixelSize("pin_key_size");
	}

	/** The digits typed so far: the first {@link #length} of {@link #digits}. */
	public static final class PinState implements Serializable {
		private static final long serialVersionUID = 1L;

		public final byte[] digits;
		public int length;

		public PinState(final int size) {
			digits = new byte[size];
		}
	}

	/** A digit key, drawn as a ring with its digit and, under it, its letters. */
	public static final class PinKey extends TextElement<ActivityContext, TextBuilder> {
		public PinEntry entry;
		public boolean showLabel;
		public String label;

		public PinKey(final PinEntry entry, final char digit) {
			super(entry.context);
			this.entry = entry;
			// digit - '0' indexes LETTERS, so '2' gives ABC. 0 and 1 get an empty label, so
			// showLabel is false.
			this.label = LETTERS[digit - '0'];
			this.showLabel = !label.isEmpty();
			setText(String.valueOf(digit));
			applyGravity(Gravity.CENTER);
			setOnClick(new PinKeyClickListener(this, digit));
		}

		@Override
		public final android.widget.TextView createView(final ActivityContext context) {
			return new PinEntry$PinKey$KeyView(this, context, context);
		}
	}

	/** The fingerprint sign in the pad. */
	public static final class PinListener extends ImageWidget {
		public PinListener(final ActivityContext context) {
			super(context);
			setImageByName("ic_icotouchid2");
		}
	}
}
