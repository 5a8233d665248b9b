package app.observable;

import java.util.Comparator;
import java.util.Map;

/**
 * Helper class used to sort the observer chain by order of registration.
 */
public final class ObserverOrderComparator implements Comparator {

	public final int compare(Object e1, Object e2) {

		Map.Entry<?, ?> me1 = (Map.Entry<?, ?>) e1;
		Map.Entry<?, ?> me2 = (Map.Entry<?, ?>) e2;
		// Null entries sort first; otherwise entries order by their registration counter value.
		return ((me1 == me2) ? 0 : ((me1 == null) ? -1
				: ((me2 == null) ? 1 : ((Comparable) me1.getValue())
						.compareTo(me2.getValue()))));
	}
}
