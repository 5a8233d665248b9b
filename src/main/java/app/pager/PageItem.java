package app.pager;

import java.io.Serializable;

import ui.controllers.Controller;

/**
 * A page of a tabbed screen: its tab's title key and the controller that shows the page.
 */
public final class PageItem implements Serializable {
    private static final long serialVersionUID = 2305784419862133690L;

    public final String titleKey;
    public final Controller controller;

    /**
     * Both are stored as given, and neither is checked for null.
     */
    public PageItem(String titleKey, Controller controller) {
        this.titleKey = titleKey;
        this.controller = controller;
    }
}
