package app.observable;

/**
 * A value computed from a source value: it reads as {@link #map} of the source's value, and its
 * listeners are told whenever the source changes.
 *
 * @param <S> type of the source's value
 * @param <T> type of the computed value
 */
public abstract class MappedValue<S, T> extends ObservableValue<T> implements ValueSource<T> {

	/** An {@link EventValue} or a {@link ValueSource}; null for a value without a source. */
	public final Object source;

	private final EventListener<S> sourceListener = new EventListener<S>() {
		@Override
		public void onChanged(final EventValue<S> value) {
			// The mapped value is stored, so listeners of this value are told of the change.
			setValue(map(value.getValue()));
		}
	};

	protected MappedValue() {
		this(null);
	}

	@SuppressWarnings("unchecked")
	public MappedValue(final Object source) {
		this.source = source;
		// Only an EventValue source is listened to. A ValueSource is read on demand and its
		// changes notify nobody.
		if (source instanceof EventValue) {
			((EventValue<S>) source).addListener(sourceListener);
		}
	}

	public abstract T map(S value);

	@SuppressWarnings("unchecked")
	@Override
	public synchronized T getValue() {
		// With a source, every read maps afresh and the stored value is not used.
		if (source instanceof EventValue) {
			return map(((EventValue<S>) source).getValue());
		}
		if (source instanceof ValueSource) {
			return map(((ValueSource<S>) source).getValue());
		}
		// Without a source, this is the value last set.
		return super.getValue();
	}
}
