/*
 * Turns the product action chosen for an account into navigation. It listens on the action result,
 * unbinds after the first non-null result, and, if an action was picked, switches on the action's
 * ordinal to start the matching flow. Every branch reaches the outer form controller through the
 * handler and passes its session. Ordinals 0 to 7 hand the flow the whole account, while ordinal 8
 * passes only the account number. An empty result or any other ordinal opens nothing.
 */
package app.accounts2;

import app.account.CustomiseAccountController;
import app.account.DocumentRequestController;
import app.account.ProofLetterController;
import app.observable.EventValue;
import app.observable.PersistentValue;
import app.products.AccountSettingsController;
import app.draleria.DraleRiaController;
import navigation.ServiceTask;
import notice.withdrawal.SubmittedNoticesScreen;
import notice.withdrawal.WithdrawalFormController;
import estatement.StatementListScreen;
import statements.StatementMonthsController;
import ui.controllers.ChildControllers;
import ui.controllers.ControllerResult;

public final class ProductOpenListener extends ChildControllers.Subscription<ControllerResult<AbstractFormController.ProductAction>>
{
	public final AbstractFormController.ProductActionHandler holder;

	public ProductOpenListener(AbstractFormController.ProductActionHandler holder, ChildControllers childControllers, PersistentValue setter)
	{
		this.holder = holder;
		childControllers.super(setter);
	}

	@Override
	public final void onChanged(EventValue<ControllerResult<AbstractFormController.ProductAction>> result)
	{
		// Both the event and its value are null-checked; a null value is ignored and the
		// subscription stays bound for the next emission.
		if (result != null && result.getValue() != null)
		{
			// Unbinding before navigating means one chosen action starts at most one flow, even if
			// the result is emitted again.
			unbind();
			// Only a present result carries an action; an empty one ends here with the
			// subscription already removed.
			if (result.getValue().isPresent())
			{
				// Dispatches on the position of the chosen product action.
				switch (result.getValue().value.ordinal())
				{
				// The mapping relies on ProductAction's declaration order, so reordering or
				// inserting its constants changes which flow each case opens.
				case 0:
				{
					AbstractFormController.ProductActionHandler holder = this.holder;
					AbstractFormController abstractFormController = holder.outer;
					ServiceTask task = new WithdrawalFormController(abstractFormController.getSession(), abstractFormController.account);
					task.navigate(task, 0);
					break;
				}

				case 1:
				{
					AbstractFormController.ProductActionHandler holder = this.holder;
					AbstractFormController abstractFormController = holder.outer;
					ServiceTask task = new SubmittedNoticesScreen(abstractFormController.getSession(), abstractFormController.account);
					task.navigate(task, 0);
					break;
				}

				case 2:
				{
					AbstractFormController.ProductActionHandler holder = this.holder;
					AbstractFormController abstractFormController = holder.outer;
					ServiceTask task = new DocumentRequestController(abstractFormController.getSession(), abstractFormController.account);
					task.navigate(task, 0);
					break;
				}

				case 3:
				{
					AbstractFormController.ProductActionHandler holder = this.holder;
					AbstractFormController abstractFormController = holder.outer;
					ServiceTask task = new ProofLetterController(abstractFormController.getSession(), abstractFormController.account);
					task.navigate(task, 0);
					break;
				}

				case 4:
				{
					AbstractFormController.ProductActionHandler holder = this.holder;
					AbstractFormController abstractFormController = holder.outer;
					ServiceTask task = new StatementListScreen(abstractFormController.getSession(), abstractFormController.account);
					task.navigate(task, 0);
					break;
				}

				case 5:
				{
					AbstractFormController.ProductActionHandler holder = this.holder;
					AbstractFormController abstractFormController = holder.outer;
					ServiceTask task = new AccountSettingsController(abstractFormController.getSession(), abstractFormController.account);
					task.navigate(task, 0);
					break;
				}

				case 6:
				{
					AbstractFormController.ProductActionHandler holder = this.holder;
					AbstractFormController abstractFormController = holder.outer;
					ServiceTask task = new CustomiseAccountController(abstractFormController.getSession(), abstractFormController.account);
					task.navigate(task, 0);
					break;
				}

				case 7:
				{
					AbstractFormController.ProductActionHandler holder = this.holder;
					AbstractFormController abstractFormController = holder.outer;
					ServiceTask task = new StatementMonthsController(abstractFormController.getSession(), abstractFormController.account);
					task.navigate(task, 0);
					break;
				}

				case 8:
				{
					AbstractFormController.ProductActionHandler holder = this.holder;
					AbstractFormController abstractFormController = holder.outer;
					// This branch is keyed by the account number alone, unlike the other eight,
					// which pass the whole account.
					ServiceTask task = new DraleRiaController(abstractFormController.getSession(), abstractFormController.account.getAccountNumber());
					task.navigate(task, 0);
					break;
				}

				// Any other ordinal falls through silently, and the subscription is already
				// unbound.
				default:
					break;
				}
			}
		}
	}
}
