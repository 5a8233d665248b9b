/*
 * Comparison rule for the withdrawal amount: when the comparison fails, it throws a MinAmountLabel
 * validation error, whose text is the localized "min_amount" string.
 */
package notice.withdrawal;

import app.accounts.LimitValue;
import validation.ComparisonRule;

import java.math.BigDecimal;

public final class AmountOrderRule extends ComparisonRule {
    public final WithdrawalFormView form;

    public AmountOrderRule(WithdrawalFormView withdrawalFormView, LimitValue limitValue) {
        this.form = withdrawalFormView;
        super(5, limitValue);
    }

    @Override
    public final void onViolation(Comparable comparable, Comparable comparable2) {
        BigDecimal bigDecimal = (BigDecimal) comparable;
        BigDecimal bigDecimal2 = (BigDecimal) comparable2;
        throw new MinAmountLabel();
    }
}
