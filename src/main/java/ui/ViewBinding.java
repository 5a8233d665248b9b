package ui;

/**
 * Kinds of views bound to their controller.
 */
public final class ViewBinding {

	/**
	 * No instances; the class only holds the nested type.
	 */
	private ViewBinding() {
	}

	/**
	 * A screen view whose fields are bound to the bindings of its controller: it shows their values
	 * and passes back what the user enters.
	 */
	public interface ViewBinder {
	}
}
