package com.evnorix.nedbank.roa.controllers.form;

import app.config.SessionController;
import app.config.SessionViewFactory;
import app.observable.PersistentValue;

import com.evnorix.nedbank.roa.ws.model.banking.account.AccountList;
import com.evnorix.nedbank.roa.ws.model.banking.account.AccountOperation;
import com.evnorix.zendroid.views.ViewProvider;

import java.io.Serializable;

/**
 * An account field ({@link AccountFormController}) of a form named by its key
 * ({@link #getKey()}: the path of its texts and the bean's property), offering the accounts that
 * allow {@link #filterByOperations()}; its view is {@link #createItemView}.
 *
 * @param <BEAN> the request the account goes into
 */
public abstract class BaseFormController<BEAN extends Serializable> extends AccountFormController<BEAN> {
	private static final long serialVersionUID = 5120398640072334511L;

	public BaseFormController(final SessionController session, final BEAN bean, final PersistentValue<AccountList> accounts) {
		super(session, bean, accounts);
	}

	/**
	 * The key is both the path of the texts and the bean's property. Key "from" puts the texts
	 * under "from" and the number into bean.from.
	 */
	public abstract String getKey();

	public abstract AccountOperation[] filterByOperations();

	public ViewProvider<SessionViewFactory> createItemView(final SessionViewFactory factory) {
		return new ItemView(factory);
	}

	/**
	 * These overrides are final, so subclasses change the field only through getKey,
	 * filterByOperations and createItemView.
	 */
	@Override
	public final String getFormName() {
		return getKey();
	}

	@Override
	public final String getAccountKey() {
		return getKey();
	}

	@Override
	public final AccountOperation[] getAccountOperations() {
		return filterByOperations();
	}

	@Override
	public final ViewProvider<SessionViewFactory> createPage(final SessionViewFactory factory) {
		return createItemView(factory);
	}

	/** The field's view; a field that is not required may be left empty. */
	public class ItemView extends Option {
		public ItemView(final SessionViewFactory factory) {
			super(factory);
			if (!isRequired()) {
				// The account stops being required only once this view is built. A commit before
				// that still refuses an empty choice.
				required.members.remove(accountBinding);
			}
		}

		public boolean isRequired() {
			return true;
		}
	}
}
