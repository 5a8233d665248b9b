package com.google.android.material.textfield;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.activation.ActivationController;
import app.activation.ActivationStartController;
import app.activation.ActivationSteps;
import app.accounts2.TransactFilterController;
import app.atm.AtmDetailScreen;

import com.evnorix.nedbank.roa.model.atm.AtmLocation;
import com.evnorix.nedbank.roa.model.atm.GeoPoint;
import com.evnorix.zendroid.views.ZenView;

import ui.controllers.ControllerResult;

/**
 * The app's merged click listeners of this name, one per kind: kind 4 calls the bank's support
 * line from the outage page; kind 6 opens the way to the ATM or branch of a detail card; kind 10
 * logs in after the activation, kind 11 sends the activation's device name and country; kind 20
 * applies the dates of the transactions' filter; kind 21 lists the dormant accounts left; kind 23 sends the proof of
 * account to the addresses given, kind 24 goes from its success page back to the account.
 */
public final class c_2 implements View.OnClickListener {
	public final int kind;
	public final Object target;

	public c_2(final int kind, final Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onClick(final View v) {
		switch (kind) {
			case 4:
				callSupport((ZenView) target);
				break;
			case 6:
				navigateTo((AtmDetailScreen.AtmInfoView) target);
				break;
			case 10:
				ActivationSteps.logIn((ActivationController) ((ActivationController.ActivationView) target).screenController);
				break;
			case 11:
				ActivationSteps.saveName((ActivationStartController) ((ActivationStartController.StartView) target).screenController);
				break;
			case 20: {
				// The transactions' date filter applied: its dates load the history again.
				final TransactFilterController filter = (TransactFilterController) ((TransactFilterController.FilterFormView) target).screenController;
				filter.setFilterResult(ControllerResult.of(filter.filter));
				break;
			}
			case 21: {
				// Dormant account active again → the list of those still dormant, to go on.
				final dormancy.DormancySuccessScreen done = ((dormancy.DormancySuccessView) target).screen;
				final dormancy.DormancySelectAccountScreen next = new dormancy.DormancySelectAccountScreen(done.getContext(), done.accounts);
				next.navigate(next, 0);
				break;
			}
			case 23: {
				// Proof of account: the addresses of its rows go to the bank; its success page follows.
				final app.draleria.DraleRiaController owner = ((app.draleria.DraleRiaController.DraleRiaView) target).controller();
				// Addresses go in the order values() returns, one per form and as typed; empty or
				// repeated ones are not filtered here.
				final java.util.ArrayList<String> emails = new java.util.ArrayList<>();
				for (final com.evnorix.nedbank.roa.controllers.form.FormController form : owner.emailForms.values()) {
					emails.add(form.getInputText());
				}
				new app.draleria.SubmitCallback(owner, owner.children, owner.getSession().primaryCookieStore.execute(
						new app.banking.account.DraleRiaRequest(owner.accountId, emails, owner.uuid)));
				break;
			}
			case 24:
				// The proof of account's success page: back to the account.
				((app.draleria.SuccessScreenView) target).controller.finish(Boolean.TRUE);
				break;
			default:
				// Kinds without a case throw rather than ignore the click.
				throw new IllegalStateException("Unknown kind " + kind);
		}
	}

	/** Opens a maps app at the ATM or branch of the detail card, with its name as the label. */
	public static void navigateTo(final AtmDetailScreen.AtmInfoView info) {
		final AtmLocation atm = ((AtmDetailScreen) info.screenController).atm;
		final GeoPoint point = atm.toGeoPoint();
		// Latitude and longitude are joined by a comma, e.g. -26.1 and 28.0 give "-26.1,28.0". The
		// result is used both as the map point and as the query.
		final String at = point.latitude + "," + point.longitude;
		// geo: URIs take the label in parentheses after the query, URI-encoded, e.g. "Main St"
		// becomes "(Main%20St)". With no name, only the coordinates are searched.
		final String label = atm.getName() == null ? "" : "(" + Uri.encode(atm.getName()) + ")";
		info.context.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + at + "?q=" + at + label)));
	}

	/** Opens the dialler with the support number, "contact_us.phone_number_1". */
	public static void callSupport(final ZenView view) {
		// The number comes from the session's texts, so it can change without a change in code.
		final String phone = view.context.session.getString("contact_us.phone_number_1");
		view.context.context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
	}
}
