/*
 * Waits for the first non-null Boolean and then stops observing. True finishes the owner with
 * Boolean.TRUE, while false only unbinds, so later changes are ignored.
 */
package app.cards.screens;

import lifecycle.Scope;
import observables.Observable;
import values.Value;

public final class FreezeStatusHandler extends Scope.Observer<Boolean>
{
	public final FreezeStatusController owner;

	public FreezeStatusHandler(FreezeStatusController c, Scope parent, Observable observable)
	{
		owner = c;
		parent.super(observable);
	}

	@Override
	public final void onChanged(Value<Boolean> e)
	{
		if (e != null && e.getValue() != null)
		{
			unbind();

			if (e.getValue().booleanValue())
				owner.finishWith(Boolean.TRUE);
		}
	}
}
