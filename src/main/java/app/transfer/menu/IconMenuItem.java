/*
 * A menu button whose name-based top icons are wrapped in a state drawable.
 */
package app.transfer.menu;

import app.context.ActivityContext;
import app.image.ButtonDrawables;
import com.evnorix.zendroid.views.TextElement;
import com.evnorix.zendroid.views.ZenButton;

public class IconMenuItem extends MenuItem {
    public ZenButton setStateIconByName(String name) {
        // The drawable is looked up through the session by the exact name given.
        setTopIcon(ButtonDrawables.createStateDrawable(context.session.getDrawable(name)));
        return this;
    }

    @Override
    public ZenButton setTopIconByName(String name) {
        // MenuItem's constructor calls this, so the icon it sets also gets the state wrapping.
        return setStateIconByName(name);
    }

    protected IconMenuItem(ActivityContext activityContext, String name) {
        super(activityContext, name);
    }
}
