/*
 * Supplies an amount on demand, chosen by type. Type 0 returns the current BigDecimal of a wrapped
 * event value; any other type computes a withdrawal limit from a WithdrawalFormController.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import java.io.Serializable;
import java.math.BigDecimal;
import model.Withdrawal;
import app.observable.EventValue;
import app.observable.ValueSource;
import notice.withdrawal.WithdrawalFormController;

public final class SumOrLimitValue implements ValueSource, Serializable {
    /**
     * Any type other than 0 takes the withdrawal branch, so source must then be a
     * WithdrawalFormController or the cast fails.
     */
    public final int type;
    public final Object source;

    public SumOrLimitValue(int type, Object source) {
        this.type = type;
        this.source = source;
    }

    @Override
    public final Object getValue() {
        BigDecimal bigDecimalValue;
        int type = this.type;
        Object obj = this.source;
        switch (type) {
            case 0:
                return (BigDecimal) ((EventValue) obj).getValue();
            default:
                WithdrawalFormController withdrawalFormController = (WithdrawalFormController) obj;
                if (withdrawalFormController.withdrawalType.getValue() == Withdrawal.WithdrawalOption.PARTIAL) {
                    Account account = withdrawalFormController.account;
                    // For PARTIAL, the limit is available balance minus minimal balance. For
                    // example, 1000.00 available and 100.00 minimum give 900.00. Any other option
                    // gets BigDecimal.valueOf(Double.MAX_VALUE).
                    bigDecimalValue = account.getAvailableBalance().subtract(account.getMinimalBalance());
                } else {
                    bigDecimalValue = BigDecimal.valueOf(Double.MAX_VALUE);
                }
                return bigDecimalValue;
        }
    }
}
