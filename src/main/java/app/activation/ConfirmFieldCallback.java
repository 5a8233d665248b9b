/*
 * Confirmation password binding that adds a ComparisonRule against the controller's newField, so
 * it must be built after newField is assigned.
 */
package app.activation;

import validation.ComparisonRule;

public final class ConfirmFieldCallback extends ChangePasswordController.PasswordFieldCallback
{
    public final ChangePasswordController outer;

    public ConfirmFieldCallback(final ChangePasswordController outer) {
        this.outer = outer;
        outer.super();
        this.addRule(new ComparisonRule<>(1, outer.newField), -1);
    }
}
