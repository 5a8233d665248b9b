/*
 * Fills a serialisable registry with five controller-fragment view IDs held both as a set and as a
 * list; since the list is copied from the set, its order follows the set's iteration order, not
 * the array order.
 */
package app.atm.map;

import app.config.ViewIds;
import app.util.Logger;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;

public final class FragmentRegistry implements Serializable {
    public final LinkedList fragmentIdList;
    public final HashSet fragmentIds;
    public final Logger logger;
    private static final long serialVersionUID = -2221657296234073342L;

    public FragmentRegistry() {
        super();
        this.logger = Logger.forClass(FragmentRegistry.class);
        // Duplicate IDs in the array collapse to one entry.
        this.fragmentIds = new HashSet(Arrays.asList(new Integer[]{Integer.valueOf(ViewIds.controller_fragment1), Integer.valueOf(ViewIds.controller_fragment2), Integer.valueOf(ViewIds.controller_fragment3), Integer.valueOf(ViewIds.controller_fragment4), Integer.valueOf(ViewIds.controller_fragment5)}));
        this.fragmentIdList = new LinkedList(this.fragmentIds);
    }
}
