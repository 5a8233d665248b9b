/*
 * Finishes the controller of the order success view on any non-null result, while a null result
 * leaves it open.
 */
package app.cards.screens;

import java.io.Serializable;

import navigation.ResultCallback;

public final class OrderSuccessCallback extends ResultCallback
{
	public final CardOrderBranchView view;

	public OrderSuccessCallback(CardOrderBranchView view)
	{
		this.view = view;
		super();
	}

	@Override
	public final void onResult(Serializable data)
	{
		if (data != null)
			view.controller.done();
	}
}
