package com.evnorix.nedbank.roa.controllers.transfer;

import android.view.View;

import app.config.SessionController;
import app.config.SessionViewFactory;
import app.observable.PersistentValue;

import com.evnorix.nedbank.roa.controllers.form.AccountFormController;
import com.evnorix.nedbank.roa.ws.model.banking.account.Account;

import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.zendroid.views.Selectable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.function.Function;

/**
 * Choosing one of a list while filling in a payment (an account, a bank, a branch): one button
 * per item, named by its label; the chosen item is set on the form's value and the screen closes.
 */
public final class ListChoiceController<T extends Serializable> extends SimpleController {
	private static final long serialVersionUID = 1L;

	/** The path of the screen's texts, e.g. "transfer.choose_account". */
	public final String path;
	/**
	 * items and labels are matched by index. createView runs over items, so labels must be at
	 * least as long as items.
	 */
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

	/** The choice among the items, each named by the label that the function gives it. */
	public static <T extends Serializable> ListChoiceController<T> of(final SessionController session, final String path, final Collection<? extends T> items, final Function<? super T, String> label, final PersistentValue<T> target) {
		// The items are copied first, so each label is made from the same list, and in the same
		// order, as the buttons.
		final ArrayList<T> all = new ArrayList<>(items);
		final ArrayList<String> labels = new ArrayList<>();
		for (final T item : all) {
			labels.add(label.apply(item));
		}
		return new ListChoiceController<>(session, path, all, labels, target);
	}

	/** The choice of an account, each named by its name and number. */
	public static ListChoiceController<Account> ofAccounts(final SessionController session, final String path, final Collection<Account> accounts, final PersistentValue<Account> target) {
		return of(session, path, accounts, AccountFormController::describe, target);
	}

	/** Shows the choice on top of the screen that opened it. */
	public final void show() {
		// The choice opens as its own screen, on top of the screen that opened it.
		navigate(this, 0);
	}

	@Override
	public final Selectable createView(final SessionViewFactory factory) {
		final PaymentFormView page = new PaymentFormView(factory.withPath(path), this);
		for (int i = 0; i < items.size(); i++) {
			// Each button captures its own item, so a tap sets the item at that button's index.
			final T item = items.get(i);
			page.addChoice(labels.get(i), new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					// The value is set before going back, so the form's subscriptions have already
					// updated its texts when it reappears.
					target.setValue(item);
					getContext().getHandler().goBack();
				}
			});
		}
		return page;
	}
}
