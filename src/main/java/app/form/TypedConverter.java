/*
 * Every operation switches on the final kind field, which is set once in the constructor, so an
 * instance keeps a single mode for its whole life. In kind 0, decode reverses encode through the
 * ContactMethod name. For any other kind, encode writes an id, but decode cannot rebuild the
 * object and returns null.
 */
package app.form;

import java.io.Serializable;

import app.binding.ObservableProperty;
import app.binding.ValueBinding;
import contact.ContactMethod;
import app.collection.Identifiable;
import app.observable.PersistentValue;

public class TypedConverter extends ValueBinding {
    // 0: contact method by name, otherwise an identifiable by id
    public final int kind;

    /**
     * Any int is accepted; every value other than 0 falls through to the same default branches.
     */
    public TypedConverter(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final ObservableProperty createProperty(PersistentValue value) {
        switch (kind) {
            case 0:
                return new ObservableProperty<ContactMethod>();
            default:
                // Non-zero kinds build the property around the given PersistentValue, while kind 0
                // ignores it and returns an empty property.
                return new ObservableProperty(value);
        }
    }

    @Override
    public final Serializable decode(Object id) {
        switch (kind) {
            case 0:
                return ContactMethod.getMethodByName((String) id);
            default:
                return null;
        }
    }

    @Override
    public final Object encode(Serializable ref) {
        switch (kind) {
            case 0:
                ContactMethod method = (ContactMethod) ref;
                return method != null ? method.name() : null;
            default:
                // For a non-zero kind, a non-null value that is not an Identifiable throws a
                // ClassCastException here; a null value encodes to null.
                Identifiable identifiable = (Identifiable) ref;
                return identifiable != null ? identifiable.getId() : null;
        }
    }
}
