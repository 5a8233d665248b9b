package app.form;

import java.io.Serializable;

import app.binding.ObservableProperty;
import app.binding.ValueBinding;
import app.observable.PersistentValue;
import com.evnorix.nedbank.roa.ws.model.Country;

/**
 * Maps a Country to and from its code string.
 */
public final class CountryConverter extends ValueBinding {

    @Override
    public final ObservableProperty createProperty(PersistentValue value) {
        return new ObservableProperty<>();
    }

    @Override
    public final Serializable decode(Object id) {
        // The cast throws ClassCastException if id is not a String.
        return Country.getCountryByCode((String) id);
    }

    @Override
    public final Object encode(Serializable value) {
        Country ref = (Country) value;
        // A null country encodes to an empty string, not null. Readers of the stored value should
        // expect "".
        return ref == null ? "" : ref.getCode();
    }
}
