/*
 * Converts for a value binding between a ContactTime and its stored String: encode writes the
 * value's name(), and decode looks that name back up through getContactTimeByName. A null value
 * encodes to null, and createProperty returns a new, empty property.
 */
package app.form;

import java.io.Serializable;

import app.binding.ObservableProperty;
import app.binding.ValueBinding;
import contact.ContactTime;
import app.observable.PersistentValue;

public final class ContactTimeConverter extends ValueBinding {

    @Override
    public final ObservableProperty createProperty(PersistentValue value) {
        return new ObservableProperty<>();
    }

    @Override
    public final Serializable decode(Object id) {
        return ContactTime.getContactTimeByName((String) id);
    }

    @Override
    public final Object encode(Serializable value) {
        ContactTime ref = (ContactTime) value;
        return ref == null ? null : ref.name();
    }
}
