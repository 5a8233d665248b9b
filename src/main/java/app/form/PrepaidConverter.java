/*
 * Converts a Product to and from its code, and keeps the last encoded Product in the prepaid field
 * so that decode can return it. decode only returns that stored Product, and only when the id
 * matches its code, ignoring case; a null id, another code, or no stored Product gives null.
 * encode must therefore run before decode, and encoding null clears the stored Product.
 */
package app.form;

import java.io.Serializable;

import app.binding.ObservableProperty;
import app.binding.ValueBinding;
import app.observable.PersistentValue;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.Product;

public final class PrepaidConverter extends ValueBinding {

    public Product prepaid = null;

    @Override
    public final ObservableProperty createProperty(PersistentValue value) {
        return new ObservableProperty<>();
    }

    @Override
    public final Serializable decode(Object value) {
        String id = (String) value;
        return id != null && prepaid != null && id.equalsIgnoreCase(prepaid.getCode()) ? prepaid : null;
    }

    @Override
    public final Object encode(Serializable value) {
        Product ref = (Product) value;
        prepaid = ref;
        return ref == null ? null : ref.getCode();
    }
}
