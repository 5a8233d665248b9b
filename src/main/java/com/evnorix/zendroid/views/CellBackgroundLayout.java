/*
 * A cell layout that also sets its view's background to the session's state-list drawable named
 * name + ".background". If that resource is missing, the background is left as it was.
 */
package com.evnorix.zendroid.views;

import app.config.SessionViewFactory;
import app.resources.MissingResourceException;

public final class CellBackgroundLayout extends CellLayout
{
    public CellBackgroundLayout(SessionViewFactory sessionFactory)
    {
        super(sessionFactory);

        try
        {
            view.setBackground(sessionFactory.session.getStateListDrawable(name + ".background"));
        }
        catch (MissingResourceException ignored) {}
    }

}
