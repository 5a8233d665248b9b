/*
 * Serializable balance source whose meaning depends on type. Type 0 reads the available balance of
 * the account selected in an OpenInvestmentController's source-account form. Any other type reads
 * a BigDecimal directly from an EventValue.
 */
package app.products;

import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import app.observable.EventValue;
import app.observable.ValueSource;

import java.io.Serializable;
import java.math.BigDecimal;

public final class BalanceValue
         implements ValueSource,
        Serializable {
   public final int type;
   public final Object source;

   public BalanceValue(int type, Object source) {
      this.type = type;
      this.source = source;
   }

   @Override
   public final Object getValue() {
      BigDecimal balance;
      // The source has to match the type, or the cast throws ClassCastException. Type 0 needs an
      // OpenInvestmentController, and any other value needs an EventValue.
      switch (this.type) {
         case 0: {
            OpenInvestmentController controller = (OpenInvestmentController)this.source;
            AccountFromForm selectBuyFromController = controller.accountFromForm;
            // When no account is selected the balance is BigDecimal.ZERO, not null, so an empty
            // selection yields 0.
            if((selectBuyFromController.selector.selectedValue.getValue()) == null) {
               balance = BigDecimal.ZERO;
            } else {
               Account account = selectBuyFromController.selector.selectedValue.getValue();
               balance = account.getAvailableBalance();
            }
            break;
         }

         default: {
            EventValue eventValue = (EventValue) this.source;
            BigDecimal balanceValue = (BigDecimal)eventValue.getValue();
            balance = balanceValue;
            break;
         }
      }

      return balance;
   }
}
