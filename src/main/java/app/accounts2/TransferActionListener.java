/*
 * Starts the transfer or payment flow picked from a transaction type menu for the screen's
 * account. It unbinds after the first non-null result and, if a type was picked, switches on its
 * ordinal to build the matching controller and navigate to it. Ordinal 7 goes through a
 * beneficiary page first and hands its result to BeneficiaryLoadListener, which then opens
 * beneficiary selection. An empty result or any other ordinal opens nothing.
 */
package app.accounts2;

import app.accounts.ui.TransactionType;
import app.beneficiaries.BeneficiaryPage;
import app.observable.EventValue;
import app.observable.PersistentValue;
import com.evnorix.nedbank.roa.controllers.transfer.BillsController;
import com.evnorix.nedbank.roa.controllers.transfer.PaymentController;
import com.evnorix.nedbank.roa.controllers.transfer.PrepaidPurchaseController;
import com.evnorix.nedbank.roa.controllers.transfer.RecurringTransferController;
import com.evnorix.nedbank.roa.controllers.transfer.InternationalTransferController;
import com.evnorix.nedbank.roa.controllers.transfer.AccountTransferController;
import com.evnorix.nedbank.roa.controllers.transfer.TransferSummaryController;
import navigation.ServiceTask;
import ui.controllers.ChildControllers;
import ui.controllers.ControllerResult;

import java.util.ArrayList;

public final class TransferActionListener extends ChildControllers.Subscription<ControllerResult<TransactionType>>
{
	public final AbstractFormController screen;

	public TransferActionListener(AbstractFormController screen, ChildControllers childControllers, PersistentValue setter)
	{
		this.screen = screen;
		childControllers.super(setter);
	}

	@Override
	public final void onChanged(EventValue<ControllerResult<TransactionType>> result)
	{
		if (result != null && result.getValue() != null)
		{
			// Unbinding first means a repeated emission of the same result cannot open a second
			// flow.
			unbind();
			if (result.getValue().isPresent())
			{
				// Dispatches on the position of the chosen transaction type.
				switch (result.getValue().value.ordinal())
				{
				// The cases depend on TransactionType's declaration order, so reordering its
				// constants remaps which flow each one opens.
				case 0:
				{
					ServiceTask task = new PaymentController(screen.getSession(), screen.account, PaymentController.PaymentType.BENEFICIARY, null);
					task.navigate(task, 0);
					break;
				}

				case 1:
				{
					ServiceTask task = new PaymentController(screen.getSession(), screen.account, PaymentController.PaymentType.ONCE, null);
					task.navigate(task, 0);
					break;
				}

				case 2:
				{
					AbstractFormController abstractFormController = screen;
					PaymentController task = new PaymentController(abstractFormController.getSession(), abstractFormController.account, PaymentController.PaymentType.BENEFICIARY, null);
					// This uses the same controller and payment type as case 0, but flagged so the
					// flow adds a new beneficiary.
					task.addNewBeneficiary = true;
					task.navigate(task, 0);
					break;
				}

				case 3:
				{
					// The account goes in as the second argument with null third; case 4 swaps
					// these slots.
					ServiceTask task = new RecurringTransferController(screen.getSession(), screen.account, null);
					task.navigate(task, 0);
					break;
				}

				case 4:
				{
					// Here the account moves to the third argument and the second is null.
					ServiceTask task = new RecurringTransferController(screen.getSession(), null, screen.account);
					task.navigate(task, 0);
					break;
				}

				case 5:
				{
					ServiceTask task = new PrepaidPurchaseController(screen.getSession(), screen.account);
					task.navigate(task, 0);
					break;
				}

				case 6:
				{
					ServiceTask task = new BillsController(screen.getSession(), screen.account, null);
					task.navigate(task, 0);
					break;
				}

				case 7:
				{
					AbstractFormController abstractFormController = screen;
					// The page starts from an empty list.
					BeneficiaryPage task = new BeneficiaryPage(abstractFormController.getSession(), new ArrayList<>());
					ChildControllers childControllers = abstractFormController.children;
					// The listener is built on task.result before navigating, so it is subscribed
					// before the page can deliver a result.
					BeneficiaryLoadListener observer = new BeneficiaryLoadListener(abstractFormController, childControllers, task.result);
					task.navigate(task, 0);
					break;
				}

				case 8:
				{
					ServiceTask task = new AccountTransferController(screen.getSession(), screen.account);
					task.navigate(task, 0);
					break;
				}

				case 9:
				{
					ServiceTask task = new TransferSummaryController(screen.getSession(), screen.account);
					task.navigate(task, 0);
					break;
				}

				case 10:
				{
					ServiceTask task = new InternationalTransferController(screen.getSession(), screen.account, null);
					task.navigate(task, 0);
					break;
				}

				// Any other ordinal opens nothing, and the subscription is already unbound.
				default:
					break;
				}
			}
		}
	}
}
