/*
 * A list panel scoped by the "history" path, laid out as a single vertical column that is not
 * reversed.
 */
package app.accounts.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.config.SessionViewFactory;
import com.evnorix.nedbank.roa.views.ListPanel;
import com.evnorix.zendroid.views.ZenRecyclerView;

public final class HistoryListView extends ListPanel {

	public HistoryListView(SessionViewFactory view) {
		super(view.withPath("history"));

		final ZenRecyclerView.ZenLinearLayoutManager manager = new ZenRecyclerView.ZenLinearLayoutManager((SessionViewFactory)this.context, RecyclerView.VERTICAL, false);
		// -1 is the value of ViewGroup.LayoutParams.MATCH_PARENT, so the layout manager spans the
		// full width.
		manager.width = -1;
		((RecyclerView) this.view).setLayoutManager(manager);
	}

}
