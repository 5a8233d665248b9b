/*
 * Reacts to the choice between paying into one of the customer's own accounts and paying a
 * beneficiary. It does this by switching which of the two sub-forms is validated and shown in the
 * withdrawal form's field section. The option objects and sub-forms all come from the shared
 * WithdrawalFormController. After any switch, it recomputes that controller's submitEnabled flag
 * through isFormValid, so the submit state follows the new set of active fields.
 */
package notice.withdrawal;

import app.beneficiary.BeneficiaryForm;
import app.binding.FieldGroup;
import app.binding.FieldValidator;
import app.observable.EventValue;
import app.form.IndexValue;
import ui.controllers.ChildControllers;

public final class AccountSelectionObserver extends ChildControllers.ValueSubscription<Integer> {
    public final WithdrawalFormController outer;

    public AccountSelectionObserver(WithdrawalFormController withdrawalFormController, ChildControllers childControllers, IndexValue indexValue) {
        this.outer = withdrawalFormController;
        childControllers.super(indexValue);
    }

    @Override
    public final void onChanged(EventValue<Integer> eventValue) {
        WithdrawalFormController withdrawalFormController = this.outer;
        if (eventValue != null) {
            // The selected index is compared with equals against the controller's option values. A
            // value that matches neither option changes no fields, but submitEnabled is still
            // refreshed.
            boolean ownAccount = withdrawalFormController.ownAccountOption.equals(eventValue.getValue());
            BeneficiaryForm beneficiaryForm = withdrawalFormController.beneficiaryForm;
            FieldGroup.Section section = withdrawalFormController.fieldSection;
            TransferTargetAccountForm targetAccountForm = withdrawalFormController.targetAccountForm;
            // Only one of the target account and the beneficiary fields takes part in the form
            if (ownAccount) {
                // Resetting first clears whatever the target-account form held before its
                // validator is attached again.
                targetAccountForm.reset();
                targetAccountForm.validation.add(new FieldValidator[]{targetAccountForm.accountValidator});
                section.remove(beneficiaryForm);
            } else if (withdrawalFormController.beneficiaryOption.equals(eventValue.getValue())) {
                FieldValidator[] validators = {targetAccountForm.accountValidator};
                targetAccountForm.validation.remove(validators);
                section.add(beneficiaryForm);
            }
        }
        // This runs even when eventValue is null, so a cleared selection still updates the submit
        // state.
        withdrawalFormController.submitEnabled.setValue(WithdrawalFormController.isFormValid(withdrawalFormController));
    }
}
