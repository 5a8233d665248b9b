/*
 * Rates a new password as it changes. Each non-null value updates three rule icons on the
 * change-password task: length, uppercase and first letter. It stores whether all three rules hold
 * in rulesMet, then recomputes submitEnabled.
 */
package app.profile;

import app.binding.ObservableProperty;
import app.observable.EventValue;
import app.binding.TextValue;
import ui.controllers.ChildControllers;
import ui.controllers.ChildControllers.Subscription;

public final class PasswordStrengthObserver extends Subscription<TextValue> {
    public final ChangePasswordTask changePassword;

     public PasswordStrengthObserver(
        ChangePasswordTask changePasswordTask,
        ChildControllers parent,
        ObservableProperty<TextValue> observed) {
      parent.super(observed);
      this.changePassword = changePasswordTask;
    }

    @Override
    public final void onChanged(EventValue<TextValue> event) {
      // A null value skips every update, so the icons and rulesMet keep their previous state.
      if (event.getValue() != null) {
        String password = String.valueOf(event.getValue());
        // Lengths 8 to 20 inclusive pass. For example, 7 characters fail, 20 pass and 21 fail.
        boolean lengthValid = password.length() > 7 && password.length() < 21;
        changePassword.lengthIcon.setValue(lengthValid ? "ico_checkmark" : "ico_close");
        boolean valid = false;
        // The loop stops at the first uppercase character, so valid means at least one is present.
        for (int i = 0; i < password.length(); i++) {
          if (Character.isUpperCase(password.charAt(i))) {
            valid = true;
            break;
          }
        }

        changePassword.caseIcon.setValue(valid ? "ico_checkmark" : "ico_close");

        // The empty check avoids charAt(0) throwing on an empty string.
        boolean letterValid = password.length() == 0 ? false : Character.isLetter(password.charAt(0));

        changePassword.letterIcon.setValue(letterValid ? "ico_checkmark" : "ico_close");

        // valid starts as the uppercase result, so rulesMet is true only if all three checks pass.
        // For example, "Abcdefgh" passes, while "1Abcdefg" fails the first-letter rule.
        valid &= lengthValid;
        valid &= letterValid;
        changePassword.rulesMet.setValue(valid);

        changePassword.submitEnabled.setValue(changePassword.computeSubmitEnabled());

      }
    }
  }
