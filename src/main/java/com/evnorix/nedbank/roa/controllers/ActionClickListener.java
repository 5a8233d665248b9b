package com.evnorix.nedbank.roa.controllers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import validation.ValidationException;

import app.activation.ActivationStartController;
import app.activation.ActivationSteps;
import app.atm.AtmDetailScreen;
import app.more.MoreScreen;
import app.state.ChangeDeviceNameController;
import app.state.DevicesLoadedHandler;
import app.state.PreferredNameController;
import app.state.PreferredNameSubmitHandler;

/**
 * The app's merged click listeners of this name, one per kind: kind 2 writes an e-mail to the
 * ATM or branch of a detail card, kind 8 logs out from the More menu, kind 19 sends a device's new name, kind 21 sends the preferred
 * name.
 */
public final class ActionClickListener implements View.OnClickListener {
	public final int kind;
	public final Object target;

	public ActionClickListener(final int kind, final Object target) {
		this.kind = kind;
		this.target = target;
	}

	/** The same, as the screens that pass their view first write it. */
	public ActionClickListener(final Object target, final int kind) {
		// Only the argument order differs. A call with two int arguments matches both constructors
		// and does not compile.
		this(kind, target);
	}

	@Override
	public final void onClick(final View v) {
		// Each kind casts target to its own view type, so a listener built with the wrong kind
		// fails with ClassCastException on the tap.
		switch (kind) {
			case 2: {
				final AtmDetailScreen.AtmInfoView info = (AtmDetailScreen.AtmInfoView) target;
				final String email = ((AtmDetailScreen) info.screenController).atm.getEmail();
				info.context.context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email)));
				break;
			}
			case 6:
				// Activation start → the terms of the activation.
				ActivationSteps.showTerms((ActivationStartController) ((ActivationStartController.StartView) target).screenController);
				break;
			case 8:
				// More → logout: the session ends as on a timeout, back to the login level.
				((MoreScreen.MoreMenuBuilder) target).owner.getContext().onSessionTimeout();
				break;
			case 19: {
				// Settings → device management → change name → save: the name typed is sent.
				final ChangeDeviceNameController controller = (ChangeDeviceNameController) ((ChangeDeviceNameController.ChangeDeviceNameView) target).screenController;
				try {
					// The form is committed first, so a ValidationException stops before the
					// request is made and the model holds only checked input. The error goes to
					// the session's handler and nothing is sent.
					controller.form.commit();
					// Building the handler with the response is what hands it the result. The
					// handler object itself is not kept here.
					new DevicesLoadedHandler(controller, controller.children, controller.getContext().primaryCookieStore.execute(controller.model));
				} catch (ValidationException e) {
					controller.getContext().getHandler().showError(e);
				}
				break;
			}
			case 21: {
				// Settings → preferred name → update: the name typed is sent.
				final PreferredNameController controller = (PreferredNameController) ((PreferredNameController.PreferredNameView) target).screenController;
				try {
					// As for kind 19: a failed commit shows the error and sends nothing.
					controller.beanBinding.commit();
					new PreferredNameSubmitHandler(controller, controller.children, controller.getContext().primaryCookieStore.execute(controller.model));
				} catch (ValidationException e) {
					controller.getContext().getHandler().showError(e);
				}
				break;
			}
			default:
				throw new IllegalStateException("Unknown kind " + kind);
		}
	}
}
