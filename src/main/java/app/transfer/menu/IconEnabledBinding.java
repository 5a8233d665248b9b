/*
 * Reloads a navigation tab's icon whenever the "icon_enabled" value changes.
 */
package app.transfer.menu;

import app.observable.EventValue;
import app.observable.ObservableValue;
import app.observable.Observables;
import com.evnorix.zendroid.views.LifecycleBinding;

public final class IconEnabledBinding extends Observables.ValueCallback<Boolean> {
    public final NavigationTab owner;

    public IconEnabledBinding(NavigationTab navigationTab, LifecycleBinding lifecycleBinding, ObservableValue<Boolean> observableValue) {
        lifecycleBinding.super("icon_enabled", observableValue);
        this.owner = navigationTab;
    }

    @Override
    public final void onChanged(EventValue<Boolean> eventValue) {
        NavigationTab navigationTab = this.owner;
        // The new value is not read; the icon is reloaded by name, so an iconName of "home" loads
        // "icon_menu_home".
        navigationTab.setIconByName(MenuItem.iconResourceName(navigationTab.iconName));
    }
}
