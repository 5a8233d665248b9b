/*
 * Decides whether the summary should show current-month activity. It acts when the transaction
 * group list changes and the summary's flag holds a result that is not a success. It then scans
 * the groups for one dated in the current calendar year and month that has at least one entry. The
 * answer is stored as a successful result.
 */
package app.accounts2;

import app.cache.LoadResult;
import app.observable.EventValue;
import app.observable.PersistentValue;
import app.util.CollectionUtils;
import com.evnorix.nedbank.roa.ws.model.banking.account.DatedGroup;
import com.evnorix.nedbank.roa.ws.model.banking.account.DatedGroupList;
import com.evnorix.nedbank.roa.ws.model.banking.account.Transaction;
import ui.controllers.ChildControllers;

import java.util.Calendar;

public final class RecentActivityListener extends ChildControllers.Subscription<DatedGroupList>
{
	public final RecentActivityController outer;

	public RecentActivityListener(RecentActivityController outer, ChildControllers childControllers, PersistentValue setter)
	{
		this.outer = outer;
		childControllers.super(setter);
	}

	@Override
	public final void onChanged(EventValue<DatedGroupList> result)
	{
		// Once a success has been stored, this condition fails, so later list updates no longer
		// recompute the flag; a null flag also skips the check.
		if (result != null && outer.summary.hasCurrentMonthActivity.getValue() != null
				&& !outer.summary.hasCurrentMonthActivity.getValue()
				.isSuccess())
		{
			boolean empty = CollectionUtils.isNullOrEmpty(result.getValue());
			// A null or empty list stores success(false). Example: a group from last month plus a
			// current-month group with 0 entries still gives false, while a current-month group
			// with 3 entries gives true.
			boolean show = false;
			if (!empty)
			{
				Calendar now = Calendar.getInstance();
				// Looks for a non-empty group dated in the current month.
				for (DatedGroup<Transaction> group : result.getValue())
				{
					Calendar groupCouple = group.getDate();
					// Year and month are both compared, so the same month in a previous year does
					// not count.
					if (now != null && groupCouple != null && now.get(Calendar.YEAR) == groupCouple.get(Calendar.YEAR) && now.get(Calendar.MONTH) == groupCouple.get(Calendar.MONTH))
					{
						if (group.getSize() > 0)
						{
							show = true;
							break;
						}
					}
				}
			}
			outer.summary.hasCurrentMonthActivity.setValue(LoadResult.success(show));
		}
	}
}
