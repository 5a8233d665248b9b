package com.evnorix.nedbank.roa.controllers;

import app.config.SessionController;
import app.config.SessionViewFactory;
import app.observable.EventValue;

import com.evnorix.nedbank.roa.views.NavigationHeaderView;

import java.io.Serializable;

/**
 * A screen where the user picks something: it ends with the pick as its result, and leaves the
 * stack as soon as it has one; back ends it with its {@link SelectView#getEmptyState empty state}.
 *
 * @param <RES> the pick
 */
public abstract class SelectController<RES extends Serializable> extends BaseScreenController<RES> {
	private static final long serialVersionUID = -3929911823716012244L;

	public SelectController(final SessionController session) {
		super(session);
		// result is subscribed to as a plain Serializable value.
		children.new Subscription<Serializable>((EventValue) result) {
			@Override
			public void onChanged(final EventValue<Serializable> picked) {
				// Unbound first, so the screen is closed once, even if result changes again.
				unbind();
				// Any result closes the screen, the empty state included.
				getContext().getHandler().close(SelectController.this);
			}
		};
	}

	/** The screen of the choices, below its title. */
	public abstract class SelectView extends NavigationHeaderView<RES> {

		public SelectView(final SessionViewFactory factory) {
			super(factory, SelectController.this);
			// The title is read under the path of the factory it is given.
			title.setValue(factory.session.getString("title"));
		}

		/** The result when nothing is picked. */
		public abstract Serializable getEmptyState();

		@Override
		@SuppressWarnings("unchecked")
		public void onNavigateBack() {
			// super is not called. Setting the result is what closes the screen, through the
			// subscription above.
			setResult((RES) getEmptyState());
		}
	}
}
