package app.property;

import java.io.Serializable;

/**
 * Keeps two properties in step: a value set on the source is converted into the output
 * ({@link #convertState}); a value the output takes from elsewhere is turned back into a source
 * value ({@link #clearIfInvalid}), e.g. an emptied output clears the source.
 */
public abstract class Binding implements Serializable {
	private static final long serialVersionUID = 1L;

	@SuppressWarnings("rawtypes")
	public final ValueProperty source;

	@SuppressWarnings("rawtypes")
	public Binding(final ValueProperty source) {
		this.source = source;
	}

	public Object getValue() {
		return source.getValue();
	}

	/** Sets the source and passes the value on to the output. */
	@SuppressWarnings("unchecked")
	public void setValue(final Object value) {
		// The source is set first, then the output. A value that is not Serializable fails the
		// cast.
		source.setValue((Serializable) value);
		convertState(value);
	}

	/** Takes the output's value back into the source. */
	@SuppressWarnings("unchecked")
	public void update(final Object outputValue) {
		// Only the source is set; the output is not written again, so its own change is not echoed
		// back to it.
		source.setValue((Serializable) clearIfInvalid(outputValue));
	}

	/** Writes the output from the source value. */
	public abstract void convertState(Object value);

	/** The source value for the output value. */
	public abstract Object clearIfInvalid(Object value);
}
