/*
 * Keeps the selected flag of a menu's entry views in step with an observed navigation entry. On
 * each change, the view mapped to the new entry is selected and every other view in entryViews is
 * cleared.
 */
package app.transfer.menu;

import navigation.NavigationEntry;
import app.observable.EventValue;
import app.observable.ObservableValue;
import app.observable.Observables;
import com.evnorix.zendroid.views.LifecycleBinding;
import com.evnorix.zendroid.views.ZenView;

import java.util.Collection;

public final class NavigationSelectionBinding extends Observables.ValueCallback<NavigationEntry<Object, ?, Object>> {
    public final NavigationMenu menu;

    public NavigationSelectionBinding(NavigationMenu navigationMenu, LifecycleBinding lifecycleBinding, ObservableValue<NavigationEntry<Object, ?, Object>> observableValue) {
        lifecycleBinding.super("value", observableValue);
        this.menu = navigationMenu;
    }

    @Override
    public final void onChanged(EventValue<NavigationEntry<Object, ?, Object>> eventValue) {
        NavigationEntry<Object, ?, Object> value = eventValue.getValue();
        NavigationMenu navigationMenu = this.menu;
        // If the new entry is null or has no view, selected is null, and every view ends up
        // cleared.
        ZenView selected = (ZenView) navigationMenu.entryViews.get(value);
        for (ZenView element : (Collection<ZenView>) navigationMenu.entryViews.values()) {
            // Views are compared by identity, so exactly one view can be selected.
            element.setSelected(element == selected);
        }
    }
}
