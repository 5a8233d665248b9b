/*
 * Builds a single-column navigation menu of icon buttons. createItem wraps each key in a
 * BottomMenuItem, records it in items and returns it. Each item's view, after every layout pass,
 * writes its bottom edge minus its measured height into the shared bottomInset, so observers of
 * bottomInset can follow where the items sit.
 */
package app.transfer.menu;

import android.view.View;
import android.widget.TextView;

import app.context.ActivityContext;
import app.controller.BaseController;
import navigation.NavigationEntry;
import app.observable.ObservableValue;
import com.evnorix.zendroid.views.TextElement;
import com.evnorix.zendroid.views.ZenButton;

import java.util.ArrayList;

public class BottomMenu<CONTEXT extends BaseController, NAVIGATION_ITEM extends NavigationEntry<CONTEXT, ?, NAVIGATION_ITEM>> extends NavigationMenu<IconMenuItem, CONTEXT, NAVIGATION_ITEM> {
    public final ObservableValue<Integer> bottomInset = new ObservableValue<>(0);
    public final ArrayList<IconMenuItem> items = new ArrayList<>();

    public static final class BottomMenuItem extends IconMenuItem {
        public final BottomMenu bottomMenu;

        public final class BottomMenuItemView extends TextElement<ActivityContext, ZenButton>.AttachAwareTextView {
            public BottomMenuItemView(ActivityContext context) {
                super(context);
            }

            @Override
            public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
                super.onLayout(z, i, i2, i3, i4);
                BottomMenuItem bottomMenuItem = BottomMenuItem.this;
                // i4 is the bottom edge passed to onLayout, so a bottom of 1920 and a height of
                // 160 give 1760; every item writes to the same bottomInset, so the last one laid
                // out sets the value.
                bottomMenuItem.bottomMenu.bottomInset.setValue(i4 - getMeasuredHeight());
            }
        }

        public BottomMenuItem(BottomMenu menu, ActivityContext activityContext, String str) {
            super(activityContext, str);
            this.bottomMenu = menu;
        }

        @Override
        public final TextView createView(ActivityContext activityContext) {
            return new BottomMenuItemView(activityContext);
        }
        /**
         * Each call builds a new view, separate from the one createView returns.
         */
        public final View createContentView(ActivityContext activityContext) {
            return new BottomMenuItemView(activityContext);
        }
    }

    public BottomMenu(ActivityContext activityContext) {
        // The menu keeps the context returned by withPath("bottom"), not the caller's context.
        super(activityContext.withPath("bottom"));
        setColumnCount(1);
    }

    @Override
    public IconMenuItem createItem(String str) {
        BottomMenuItem bottomMenuItem = new BottomMenuItem(this, this.context, str);
        // Items are kept in creation order, and the same key passed twice adds two entries.
        this.items.add(bottomMenuItem);
        return bottomMenuItem;
    }
}
