package app.transfer.menu;

import app.context.ActivityContext;
import com.evnorix.zendroid.views.ZenButton;

/**
 * A tab of the transact menu: a round icon above its text, named by the tab's key.
 */
public class NavigationTab extends MenuItem {
    /** The context the tab was made with, under the name the tabs read it by. */
    public final ActivityContext activityContext;

    /** The key of the tab's icon ({@code icon_menu_<key>}). */
    public String iconName;

    public NavigationTab(ActivityContext context, String key) {
        // Set before super so that they already hold if the parent constructor calls the overrides
        // below.
        this.activityContext = context;
        this.iconName = key;
        super(context, key);
    }

    /** Shows the icon of the key. */
    public void setIconKey(String key) {
        this.iconName = key;
        setIconWithKey(null, iconResourceName(key));
    }

    /** Shows the named drawable as the icon. */
    public ZenButton setIconStyle(String drawableName) {
        return setTopIcon(activityContext.session.getDrawable(drawableName));
    }

    /** Shows the named drawable as the icon; the style sheet is not used here. */
    public ZenButton setIconWithKey(String styleSheetName, String drawableName) {
        // The style sheet name is dropped; only the drawable name is used.
        return setIconStyle(drawableName);
    }

    @Override
    public ZenButton setTopIconByName(String drawableName) {
        // Every icon setter here ends in setIconStyle, which looks the drawable up by name in the
        // session.
        return setIconStyle(drawableName);
    }
}
