package ui.controllers;

import app.context.ActivityContext;
import app.context.ServiceContext;
import app.tabs.TabItem;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The tabs of a pager screen, one for each page, in page order: what its tab bar shows.
 *
 * @param <ZC> the service context of the screen
 * @param <VC> the view context of the screen
 */
public final class PagerModel<ZC extends ServiceContext, VC extends ActivityContext> implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Entry i is the tab of page i. Keep it in step with the pages.
	 */
	public final ArrayList<TabItem> tabs = new ArrayList<>();
}
