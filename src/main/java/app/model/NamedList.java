/*
 * Names a list of items; the constructor copies the given list, so later changes to the caller's
 * list don't show here.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;

public final class NamedList<Item> {

    public final String name;
    public final ArrayList<Item> items;

    public NamedList(String name, List<Item> items) {
        this.name = name;
        this.items = new ArrayList<>(items);
    }
}
