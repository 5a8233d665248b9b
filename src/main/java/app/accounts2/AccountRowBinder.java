/*
 * Supplies the pager view for the account list pager, placing the page container in the vertical
 * layout so it takes whatever height the other rows leave.
 */
package app.accounts2;

import android.widget.LinearLayout;

import app.config.SessionViewFactory;
import com.evnorix.nedbank.roa.controllers.ListPagerController;
import com.evnorix.nedbank.roa.views.PagerContainerView;
import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import com.evnorix.nedbank.roa.ws.model.banking.account.AccountList;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;

public final class AccountRowBinder extends ListPagerController<Account, AccountList>.PagerView
{
	public final AccountPagerController outer;

	public AccountRowBinder(AccountPagerController outer, SessionViewFactory factory)
	{
		this.outer = outer;
		outer.super(factory);
	}

	@Override
	public final void addPager(VerticalLayoutBuilder layout, ListPagerController.PageAdapter adapter)
	{
		LinearLayout.LayoutParams height = layout.addViewFrom(new PagerContainerView(viewFactory, adapter));
		// Zero height with weight 1 is the LinearLayout idiom for letting the pager fill the
		// remaining vertical space instead of sizing to its content.
		height.height = 0;
		height.weight = 1;
	}
}
