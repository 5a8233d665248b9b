package binding;

import app.binding.Binding;
import app.binding.ValueBinding;
import app.context.ServiceContext;
import app.observable.BooleanValue;
import app.observable.EventValue;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;

import ui.controllers.ChildControllers;
import validation.ValidationException;
import validation.ValueValidator;

/**
 * The fields of a form: value bindings of the session, by name, that are validated and committed
 * together. {@link BindingSubmitter} follows whether a set of them is valid while the user types,
 * for the button that sends the form.
 */
public class BindingGroup implements Serializable {
	private static final long serialVersionUID = 1L;

	public final ServiceContext context;

	/** The bindings by name, in the order they were added. */
	public final LinkedHashMap<String, ValueBinding> bindings = new LinkedHashMap<>();

	public BindingGroup(final ServiceContext context) {
		this.context = context;
	}

	/** Adds a binding under a name of its own. */
	public final void add(final ValueBinding binding) {
		// Names follow the size at the time of the call: with two bindings present, the next is
		// "binding2".
		put("binding" + bindings.size(), binding);
	}

	/** Adds the binding under the name; it belongs to the session of the group. */
	public final void put(final String name, final ValueBinding binding) {
		// The session is set before the binding is stored, so every binding in the map carries the
		// group's context.
		binding.context = context;
		// An existing name is replaced in place and keeps its position in the order.
		bindings.put(name, binding);
	}

	public final ValueBinding getBinding(final String name) {
		return bindings.get(name);
	}

	/** Validates every binding; the first that fails shows its error and is thrown. */
	public final void validate() throws ValidationException {
		for (final ValueBinding binding : bindings.values()) {
			// The loop stops at the first failure, so later bindings are not validated on that
			// pass.
			binding.validate();
		}
	}

	/** Validates every binding, then writes the values of those bound to a target. */
	public final void commit() throws ValidationException {
		// Everything is validated before anything is written, so a failure writes no value.
		validate();
		for (final ValueBinding binding : bindings.values()) {
			if (binding.isBound()) {
				binding.commit();
			}
		}
	}

	/**
	 * True when the binding's value passes its validators. A value typed in is validated, so that its
	 * input shows what is wrong with it; an empty one is only checked, and shows no error yet.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static boolean isValid(final Binding binding) {
		final Object value = binding instanceof ValueBinding ? ((ValueBinding) binding).getValue() : null;
		try {
			// A binding that is not a ValueBinding is always fully validated.
			if (!(binding instanceof ValueBinding) || value != null && !value.toString().isEmpty()) {
				binding.validate();
				return true;
			}
			// An empty value goes only through each validator's check, so a required field can be
			// invalid without an error showing yet.
			for (final Object validator : (ArrayList) ((ValueBinding) binding).validators.getValue()) {
				((ValueValidator) validator).check(value);
			}
			return true;
		} catch (ValidationException e) {
			return false;
		}
	}

	/**
	 * Whether the bindings it follows are all valid, in {@link #valid}, recomputed whenever one of
	 * their inputs or validators changes.
	 */
	public static class BindingSubmitter implements Serializable {
		private static final long serialVersionUID = 1L;

		public final ChildControllers children;

		public final ArrayList<Binding> tracked = new ArrayList<>();

		/**
		 * False until the first update, so the send button starts disabled.
		 */
		public final BooleanValue valid = new BooleanValue(Boolean.FALSE);

		/** The same as {@link #valid}, under the names some screens read it by. */
		public final BooleanValue binder = valid, validState = valid;

		public BindingSubmitter(final ChildControllers children) {
			this.children = children;
		}

		/** Follows the bindings. */
		public final void bind(final Binding... bindings) {
			tracked.addAll(Arrays.asList(bindings));
			for (final Binding binding : bindings) {
				// Each observer subscribes itself through the children, so nothing keeps a
				// reference to it here.
				new InputObserver(this, children, binding.getInputProperty());
				if (binding instanceof ValueBinding) {
					// Validators are followed too, so swapping them recomputes validity.
					new InputObserver(this, children, ((ValueBinding) binding).validators);
				}
			}
			// Computed at once, so valid reflects the values already entered.
			update();
		}

		/** Makes each binding required, so that it must have a value, and follows it. */
		public final void require(final Binding... bindings) {
			for (final Binding binding : bindings) {
				binding.required();
			}
			bind(bindings);
		}

		/** The same as {@link #bind}, for one binding. */
		public final void add(final Binding binding) {
			bind(binding);
		}

		/** {@link #bind} under the other name its callers use. */
		public final void track(final Binding... bindings) {
			bind(bindings);
		}

		public final void update() {
			boolean all = true;
			for (final Binding binding : tracked) {
				// &= evaluates every binding, unlike &&, so each typed value shows its error even
				// after one has failed.
				all &= isValid(binding);
			}
			valid.setValue(all);
		}
	}

	/** Recomputes the validity of the submitter on every change of an input it follows. */
	public static final class InputObserver extends ChildControllers.Subscription<Object> {
		public final BindingSubmitter submitter;

		@SuppressWarnings({"unchecked", "rawtypes"})
		public InputObserver(final BindingSubmitter submitter, final ChildControllers children, final EventValue value) {
			// Set first: the subscription calls onChanged at once when the screen is active.
			this.submitter = submitter;
			children.super(value);
		}

		@Override
		public final void onChanged(final EventValue<Object> value) {
			// Recomputes over all tracked bindings, not only the one that changed.
			submitter.update();
		}
	}
}
