/*
 * Turns a list of dated groups into one flat list in which each group's date is followed by its
 * items.
 */
package app.accounts.ui;

import java.util.ArrayList;
import java.util.List;

import app.observable.MappedValue;
import com.evnorix.nedbank.roa.ws.model.banking.account.DatedGroup;
import app.observable.PersistentValue;

public final class NestedListFlattener extends MappedValue {
    public NestedListFlattener(PersistentValue source) {
        super(source);
    }

    @Override
    public final Object map(Object value) {
        List arg = (List) value;
        // Null input yields null. For example, groups [d1: x, y] and [d2: z] give d1, x, y, d2, z.
        ArrayList<Object> s = arg != null ? new ArrayList<>() : null;

        if (arg != null) {
            for (DatedGroup group : (List<DatedGroup>) arg) {
                s.add(group.getDate());
                s.addAll(group.getItems());
            }
        }
        return s;
    }
}
