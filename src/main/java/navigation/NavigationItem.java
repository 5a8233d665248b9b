package navigation;

/**
 * A screen that also stands as an item of the navigation: its place among the items and how it
 * opens itself.
 */
public interface NavigationItem {

	/** The place among the items, smallest first. */
	int getOrder();

	/** Opens the item's screen. */
	void openCardPicker();
}
