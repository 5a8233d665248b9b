package com.evnorix.nedbank.roa.controllers.transfer;

import android.view.View;

import app.config.SessionController;
import app.config.SessionViewFactory;
import app.observable.PersistentValue;

import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import com.evnorix.nedbank.roa.ws.model.banking.account.AccountList;

import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.zendroid.views.Selectable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Choosing one of a list while filling in a payment (an account, a bank, a branch): one button
 * per item, named by its label; the chosen item is set on the form's value and the screen closes.
 */
public final class ListChoiceController<T extends Serializable> extends SimpleController {
	private static final long serialVersionUID = 1L;

	/** The path of the screen's texts, e.g. "transfer.choose_account". */
	public final String path;
	public final ArrayList<T> items;
	public final ArrayList<String> labels;
	public final PersistentValue<T> target;

	public ListChoiceController(final SessionController session, final String path, final ArrayList<T> items, final ArrayList<String> labels, final PersistentValue<T> target) {
		super(session);
		this.path = path;
		this.items = items;
		this.labels = labels;
		this.target = target;
	}

	/** The choice of the account to pay from, each named by its name and number. */
	public static ListChoiceController<Account> ofAccounts(final SessionController session, final AccountList accounts, final PersistentValue<Account> target) {
		final ArrayList<String> labels = new ArrayList<>();
		for (final Account candidate : accounts) {
			labels.add(candidate.getAccountName() + " " + candidate.getAccountNumber());
		}
		return new ListChoiceController<>(session, "payment.choose_from", new ArrayList<>(accounts), labels, target);
	}

	@Override
	public final Selectable createView(final SessionViewFactory factory) {
		final PaymentFormView page = new PaymentFormView((SessionViewFactory) factory.withPath(path), this);
		for (int i = 0; i < items.size(); i++) {
			final T item = items.get(i);
			page.addChoice(labels.get(i), new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					target.setValue(item);
					getContext().getHandler().goBack();
				}
			});
		}
		return page;
	}
}
