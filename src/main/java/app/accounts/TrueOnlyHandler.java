/*
 * Enables the payment screen's next action when it receives TRUE; FALSE or null never disable it.
 */
package app.accounts;

import java.io.Serializable;

public final class TrueOnlyHandler extends c4.b_2 {
  public final PaymentScreen screen;

  public TrueOnlyHandler(PaymentScreen screen) {
    this.screen = screen;
  }

  @Override
  public final void e(Serializable element) {
    if (Boolean.TRUE.equals((Boolean) element)) {
      screen.setNextEnabled((Boolean) Boolean.TRUE);
    }

  }
}
