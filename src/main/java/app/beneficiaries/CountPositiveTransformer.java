/*
 * Maps an integer count to a Boolean that is TRUE only for counts above zero, for use as an
 * enabled-state source.
 */
package app.beneficiaries;

import app.observable.PersistentValue;
import app.observable.MappedValue;

public final class CountPositiveTransformer extends MappedValue {
    public final BeneficiaryPage page;

    public CountPositiveTransformer(BeneficiaryPage beneficiaryPage, PersistentValue observableValueRef) {
        super(observableValueRef);
        this.page = beneficiaryPage;
    }

    @Override
    public final Object map(Object value) {
        Integer num = (Integer) value;
        // null and 0 both map to FALSE, and 3 maps to TRUE.
        return Boolean.valueOf(num != null && num.intValue() > 0);
    }
}
