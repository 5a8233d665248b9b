/*
 * A centred menu button with a background, an icon padding and, when given a key, a label and a
 * top icon derived from that key.
 */
package app.transfer.menu;

import android.view.Gravity;
import app.context.ActivityContext;
import app.observable.ObservableValue;
import com.evnorix.zendroid.views.ZenView;
import com.evnorix.zendroid.views.ZenButton;

public class MenuItem extends ZenButton {
    public String key;

    public MenuItem(ActivityContext activityContext) {
        super(activityContext);
        applyGravity(Gravity.CENTER);
        setBackgroundByName(name + ".background");
        setIconPadding(context.session.getDimensionPixelSize(name + ".icon.padding"));
    }

    public MenuItem(ActivityContext activityContext, String str) {
        super(activityContext);
        this.key = str;
        applyGravity(Gravity.CENTER);
        // The key also serves as the button's label through setFormattedText.
        setFormattedText(str);
        setBackgroundByName(name + ".background");
        // setTopIconByName can be overridden, and the subclass version runs here during
        // construction, before any subclass constructor body.
        ZenButton button = setTopIconByName(iconResourceName(str));
        button.setIconPadding(button.context.session.getDimensionPixelSize(name + ".icon.padding"));
    }

    public static String iconResourceName(String str) {
        // For example, "transfer" gives "icon_menu_transfer".
        return "icon_menu_" + str;
    }

    /** Shows the text as it is, without looking it up. */
    public ZenButton setPlainText(String text) {
        return setText(text);
    }

    public ZenButton bindVisible(ObservableValue<Boolean> observableValue) {
        // This calls the super version, so it does not loop back through the override below.
        super.bindVisibility(observableValue);
        return this;
    }

    public MenuItem setActive(boolean z) {
        super.setActiveState(z);
        return this;
    }

    @Override
    public ZenView bindVisibility(ObservableValue observableValue) {
        // The base methods are routed to bindVisible and setActive, so subclasses that override
        // setActive are also called through setActiveState.
        return bindVisible(observableValue);
    }

    @Override
    public ZenView setActiveState(boolean z) {
        return setActive(z);
    }
}
