package com.google.android.material.search;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.accounts.ReportFraudController;
import app.accounts.ReportFraudSubmitCallback;
import app.accounts.ReportFraudView;
import app.activation.ActivationStartController;
import app.activation.ActivationSteps;
import app.activation.ChangePasswordController;
import app.activation.OtpFormController;
import app.activation.ProfileController;
import app.atm.AtmDetailScreen;
import app.cards.screens.CancelResultCallback;
import app.cards.screens.CardCancelSuccessController;
import app.cards.screens.CardCancelSuccessView;
import app.cards.screens.ReorderCardController;

import validation.ValidationException;

/**
 * The app's merged click listeners of this name, one per kind: kind 1 dials the ATM or branch of
 * a detail card; kinds 3 to 6 are steps of the activation (see {@link ActivationSteps}); kind 9
 * sends a fraud report on a transaction; kind 11 reactivates a dormant account; kind 13 stops the
 * e-statements to an address; kind 14 opens the form of a new e-statement; kind 18 continues
 * with the beneficiaries chosen for multiple payments; kind 20
 * orders a new card in place of the one just cancelled.
 */
public final class a_2 implements View.OnClickListener {
	public final int kind;
	public final Object target;

	public a_2(final int kind, final Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onClick(final View v) {
		switch (kind) {
			case 1: {
				final AtmDetailScreen.AtmInfoView info = (AtmDetailScreen.AtmInfoView) target;
				final String phone = ((AtmDetailScreen) info.screenController).atm.getPhone();
				// ACTION_DIAL only opens the dialler with the number filled in; the user places
				// the call, so no call permission is needed.
				info.context.context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
				break;
			}
			case 3:
				// OTP screen → resend the one-time PIN.
				((OtpFormController) ((OtpFormController.OtpFormView) target).screenController).requestOtp();
				break;
			case 4:
				ActivationSteps.changePassword((ChangePasswordController) ((ChangePasswordController.ChangePasswordView) target).screenController);
				break;
			case 5:
				ActivationSteps.verifyPassword((ProfileController) ((ProfileController.ProfileView) target).screenController);
				break;
			case 6:
				ActivationSteps.pickCountry((ActivationStartController) ((ActivationStartController.StartView) target).screenController);
				break;
			case 9: {
				// Fraud report confirmed → the comment goes into the report, which is sent.
				final ReportFraudController report = ((ReportFraudView) target).controller;
				// If the model rejects its input, the report is not sent and the click does
				// nothing more here.
				try {
					report.transactionModel.commit();
				} catch (final ValidationException e) {
					break;
				}
				// The account is sent through the session's primary cookie store. The callback
				// gets the pending result and the controller's children, and no reference to it is
				// kept here.
				new ReportFraudSubmitCallback(report, report.children, report.getSession().primaryCookieStore.execute(report.account));
				break;
			}
			case 11: {
				// Dormant account confirmed → the bank is asked to make it active again.
				final dormancy.DormancyConfirmScreen confirm = (dormancy.DormancyConfirmScreen) ((dormancy.DormancyConfirmScreen.DormancyConfirmView) target).screenController;
				new dormancy.DormancyConfirmCallback(confirm, confirm.children, confirm.getContext().primaryCookieStore.execute(
						new app.banking.account.CancelDormancyRequest(confirm.account.getAccountNumber(), confirm.trackingData)));
				break;
			}
			case 13: {
				// E-statements to an address: unsubscribe confirmed → the bank stops them.
				final estatement.UnsubscribeFragment unsubscribe = (estatement.UnsubscribeFragment) ((estatement.UnsubscribeFragment.UnsubscribeView) target).screenController;
				new estatement.UnsubscribeResponseHandler(unsubscribe, unsubscribe.children, unsubscribe.getContext().primaryCookieStore.execute(
						new app.banking.account.EStatementUnsubscribeRequest(unsubscribe.requestKey, unsubscribe.account.getAccount(), unsubscribe.account.getEmail())));
				break;
			}
			case 14: {
				// "Add an e-statement" under the account's e-statements → the form of a new one.
				final estatement.StatementListScreen list = ((estatement.StatementListScreen.StatementsAdapter) target).screen;
				// A null schedule opens the form as a new subscription: the address can be typed
				// and the title is screen_title.
				new estatement.EstatementViewModel(list.getContext(), list.accountNumber, null).open();
				break;
			}
			case 18:
				// Beneficiaries chosen for multiple payments → continue with them.
				((app.beneficiaries.BeneficiaryChooserScreen) target).page.done();
				break;
			case 20: {
				// Card cancelled → order a new one; once it is ordered, the cancellation is done too.
				final CardCancelSuccessController cancelled = ((CardCancelSuccessView) target).controller;
				// The reorder uses the session and the card of the cancelled one.
				final ReorderCardController reorder = new ReorderCardController(cancelled.getSession(), cancelled.card);
				reorder.loadWithCallback(new CancelResultCallback(cancelled));
				break;
			}
			default:
				// A kind without a case throws, so each listener built here must use one of the
				// kinds above.
				throw new IllegalStateException("Unknown kind " + kind);
		}
	}
}
