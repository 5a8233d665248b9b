/*
 * Passes a successful result back to the cancel success controller. Only a result equal to
 * Boolean.TRUE calls done, and null, FALSE or any other value is ignored.
 */
package app.cards.screens;

import java.io.Serializable;

import navigation.ResultCallback;

public final class CancelResultCallback extends ResultCallback
{
	public final CardCancelSuccessController controller;

	public CancelResultCallback(CardCancelSuccessController c)
	{
		controller = c;
		super();
	}

	@Override
	public final void onResult(Serializable result)
	{
		if (Boolean.TRUE.equals(result))
			controller.done();
	}
}
