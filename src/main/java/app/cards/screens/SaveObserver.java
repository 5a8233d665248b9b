package app.cards.screens;

import app.cache.LoadResult;
import app.observable.EventValue;

import ui.controllers.ChildControllers;

/**
 * Waits for the answer to a card form's request: success goes on to the form's success screen, a
 * refusal is shown over the form, which stays for another try.
 */
public final class SaveObserver extends ChildControllers.LoadObserver<Object> {
	public final AbstractFormController owner;

	@SuppressWarnings({"unchecked", "rawtypes"})
	public SaveObserver(final AbstractFormController owner, final ChildControllers children, final EventValue result) {
		this.owner = owner;
		// LoadObserver is an inner class of ChildControllers, so children is its enclosing
		// instance; the raw result is cast to fit it.
		children.super((EventValue<LoadResult<Object>>) result);
	}

	@Override
	public void onSuccess(final Object response) {
		// The observer unbinds before acting, so it handles only this one answer.
		unbind();
		owner.onSaved();
	}

	@Override
	public void onError(final Exception exception) {
		// The form stays open after a refusal, so the client can try again.
		unbind();
		owner.getSession().getHandler().showError(exception);
	}
}
