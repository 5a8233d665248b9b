/*
 * Mapped value that turns each interest frequency from the source value into its name with the
 * stored prefix in front.
 */
package app.investments;

import com.evnorix.nedbank.roa.ws.model.investments.InterestFrequency;

import app.observable.MappedValue;
import app.observable.PersistentValue;

public final class PrefixedNameMapper extends MappedValue {
    public final String prefix;

    public PrefixedNameMapper(PersistentValue observable, String prefix) {
        this.prefix = prefix;
        super(observable);
    }

    @Override
    public final Object map(Object obj) {
        // A value that is not an InterestFrequency throws ClassCastException. A null value throws
        // NullPointerException at getName.
        InterestFrequency frequency = (InterestFrequency) obj;
        return this.prefix + frequency.getName();
    }
}
