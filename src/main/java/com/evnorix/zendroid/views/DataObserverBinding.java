/*
 * Callback that, each time the observed persistent value changes, notifies the owning pager's
 * adapter holder: first its pager DataSetObserver if one is set, then the observers of its
 * observable.
 */
package com.evnorix.zendroid.views;

import android.database.DataSetObserver;

import adapters.AdapterObserverHolder;
import app.observable.PersistentValue;
import app.observable.EventValue;
import app.observable.Observables;

import java.io.Serializable;

public final class DataObserverBinding extends Observables.ValueCallback<Serializable>
{
	public final PagerWidget owner;

	public DataObserverBinding(PagerWidget owner, LifecycleBinding controller, PersistentValue data)
	{
		// controller.super makes controller the enclosing instance of the inner ValueCallback
		// superclass.
		controller.super(data);
		this.owner = owner;
	}
	@Override
	public final void onChanged(EventValue<Serializable> message)
	{
		AdapterObserverHolder observer = owner.pagerAdapter;
		// The pagerObserver field is read and called under the holder's lock, while notifyChanged
		// runs outside it.
		synchronized(observer)
		{
			DataSetObserver pagerObserver = observer.pagerObserver;
			if(pagerObserver != null)
				pagerObserver.onChanged();
		}
		observer.observable.notifyChanged();
	}
}
