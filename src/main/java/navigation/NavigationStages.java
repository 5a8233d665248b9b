package navigation;

/**
 * The stages of navigation tasks and other small enumerations that the code keeps as plain
 * ordinals: a stage is compared and switched on as its number.
 */
public final class NavigationStages {

	private NavigationStages() {
	}

	/** The ordinal of an enumeration kept as a number: the number itself. */
	public static int ordinal(final int value) {
		// The number is its own ordinal, so stages compare as plain ints.
		return value;
	}

	public static boolean equal(final int expected, final int value) {
		return expected == value;
	}

	/**
	 * How a task of the stage is shown on a tablet: 0 as the root, 1 and 2 in the side panel, 3
	 * on the stack with a back button, 4 queued.
	 */
	public static int typeOf(final int stage) {
		// The stage is the type as is: stage 3 gives 3, the stack with a back button.
		return stage;
	}
}
