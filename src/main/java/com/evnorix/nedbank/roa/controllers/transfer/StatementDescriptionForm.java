/*
 * Description field for a payment's statement, built through DescriptionFieldController with the
 * "statement" argument. getFieldKey reports the fixed key "myDescription".
 */
package com.evnorix.nedbank.roa.controllers.transfer;

public final class StatementDescriptionForm extends com.evnorix.nedbank.roa.controllers.form.DescriptionFieldController<payments.DescribedPayment> {
  public StatementDescriptionForm(StatementFormController parent, appcore.AppController controller, payments.DescribedPayment form) {
    super(controller, form, "statement");
    this.parent = parent;
    this.descriptionKey = "myDescription";
  }

  @Override
  public final String getFieldKey() {
    return descriptionKey;
  }

  public final StatementFormController parent;
  public final String descriptionKey;
}
