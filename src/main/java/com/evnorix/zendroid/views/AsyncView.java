package com.evnorix.zendroid.views;

import app.cache.LoadResult;
import app.context.ActivityContext;
import app.observable.EventValue;
import app.observable.Observables;

/**
 * Frame whose content depends on a load: its callbacks follow a loading result for as long as the
 * view is attached to a window.
 */
public class AsyncView extends FrameBinding
{
	public AsyncView(final ActivityContext context)
	{
		super(context);
	}

	/**
	 * Follows one loading result while the view is attached; onSuccess or onError runs once the
	 * load has finished.
	 */
	public abstract class Callback<T> extends Observables.ResultCallback<T>
	{
		public Callback(final EventValue<LoadResult<T>> result)
		{
			// ResultCallback is an inner class of the binding's type. Using binding as its
			// enclosing instance ties this callback to this view's binding, so it follows the
			// view's attachment.
			binding.super(result);
		}
	}

	/** A {@link Callback} of a load whose value type the caller does not name. */
	public abstract class LoadCallback extends Callback<Object>
	{
		@SuppressWarnings({"unchecked", "rawtypes"})
		public LoadCallback(final EventValue result)
		{
			super(result);
		}
	}
}
