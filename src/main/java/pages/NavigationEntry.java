package pages;

import app.context.ActivityContext;
import app.context.ServiceContext;

import java.io.Serializable;

import ui.controllers.BaseController;

/**
 * A page of a pager screen: its tab's title and the controller of the page.
 *
 * @param <ZC> the context of the page's controller
 * @param <VC> the context of its views
 */
public class NavigationEntry<ZC extends ServiceContext, VC extends ActivityContext> implements Serializable {
	private static final long serialVersionUID = 1L;

	/** The tab's text. */
	public final String title;
	public final BaseController<ZC, VC> page;
	/** The tab is offered. */
	public boolean selected;

	/**
	 * A new entry starts with selected false.
	 */
	public NavigationEntry(final String title, final BaseController<ZC, VC> page) {
		this.title = title;
		// Title and page are fixed for the entry's lifetime.
		this.page = page;
	}
}
