/*
 * Ties a chosen Country to a form field through a value binding. Selection.select writes into the
 * binding's input property, and encode and decode convert between a Country and its code string
 * through Country.getCountryByCode. createProperty ignores the PersistentValue it is given and
 * returns a new, empty property.
 */
package app.form;

import java.io.Serializable;

import app.binding.ObservableProperty;
import app.binding.ValueBinding;
import app.observable.PersistentValue;
import com.evnorix.nedbank.roa.ws.model.Country;

public final class CountryConverter extends ValueBinding {

    /** The chosen country, the input of this binding. */
    @SuppressWarnings("unchecked")
    public final ObservableProperty<Country> selectedCountry = getInputProperty();

    /** Chooses the country shown in the field. */
    public final Selection selection = new Selection();

    /**
     * Selection is an inner class, not a static nested one, so each instance keeps a reference to
     * the converter that created it; serializing a Selection serializes that converter too.
     */
    public final class Selection implements Serializable {
        private static final long serialVersionUID = 1L;

        public void select(final Country country) {
            selectedCountry.setValue(country);
        }
    }

    @Override
    public final ObservableProperty createProperty(PersistentValue value) {
        return new ObservableProperty<>();
    }

    @Override
    public final Serializable decode(Object id) {
        return Country.getCountryByCode((String) id);
    }

    @Override
    public final Object encode(Serializable value) {
        Country ref = (Country) value;
        // A null country encodes to an empty string, not null, unlike the other converters here.
        return ref == null ? "" : ref.getCode();
    }
}
