/*
 * Handles the result of validating a transfer for ReasonValidationController. It either proceeds
 * with the transfer or shows the messages supplied at construction.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import java.io.Serializable;
import java.util.ArrayList;

public final class ValidationResultHandler extends results.ResultListener {
  
  public ValidationResultHandler(ReasonValidationController transferController, ArrayList messages) {
    this.parent = transferController;
    this.messages = messages;
  }
  
  // A result of 2 means the transfer passed validation.
  @Override
  public final void onResult(Serializable value) {
    // A null value or any other code shows the stored messages and stops loading; in the passing
    // case the transfer is marked valid before proceed is called.
    if ((value == null) || (2 != (Integer) value)) {
      parent.messages.setValue(messages);
      parent.setLoading(Boolean.FALSE);
    } else {
      parent.transfer.setValid();
      parent.proceed();
    }
  }
  
  public final ArrayList messages;
  public final ReasonValidationController parent;
}
