/*
 * A pager screen for managing beneficiaries with swiping between pages enabled, which records a
 * BENEFICIARIES_MANAGEMENT screen view when built. addTabBar puts a header above the pager holding
 * a tab strip with one tab per pager tab, restyled with a "tab_background" drawable. When the
 * client has the international beneficiaries feature disabled, no header is added, and the pager
 * shows without a tab bar.
 */
package app.beneficiaries;

import android.graphics.drawable.Drawable;
import androidx.core.view.ViewCompat;
import app.analytics.AnalyticsTracker;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.context.ActivityContext;
import app.observable.PersistentValue;
import app.tabs.TabItem;
import com.evnorix.nedbank.roa.controllers.PagerController;
import com.evnorix.nedbank.roa.ws.model.auth.DisabledFeature;
import com.evnorix.nedbanklib.views.TabStrip;
import com.evnorix.zendroid.views.HorizontalLayout;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.ZenView;
import ui.controllers.PagerModel;

public final class BeneficiariesManagementScreen extends PagerController.PagerScreen
{
    public final BeneficiariesController outer;
    
    public BeneficiariesManagementScreen(final BeneficiariesController outer, final SessionViewFactory sessionViewFactory) {
        outer.super(sessionViewFactory);
        this.outer = outer;
        this.pager.setPagingEnabled(true);
        outer.getContext().getAnalytics().trackScreen(AnalyticsTracker.Screen.BENEFICIARIES_MANAGEMENT, outer.trackingOrigin);
    }
    
    @Override
    public final void addTabBar(final PagerModel<SessionController, SessionViewFactory> tt) {
        // An early return adds no header at all, so the user can reach the other pages only by
        // swiping.
        if (this.outer.getContext().getClientInfo().isDisabledFeature(DisabledFeature.INTERNATIONAL_BENEFICIARIES)) {
            return;
        }
        final SessionViewFactory sessionViewFactory = this.context;
        final HorizontalLayout horizontalLayout = new HorizontalLayout(sessionViewFactory);
        horizontalLayout.setBackgroundColorName("toolbar_background");
        // An elevation of 5 lifts the toolbar above the pager content so that it casts a shadow.
        ViewCompat.setElevation(horizontalLayout.view, 5.0f);
        horizontalLayout.setPadding(this.getHorizontalPadding(), 0, this.getHorizontalPadding(), this.context.resources.getDimension("toolbar_bottom_padding"));
        // This anonymous TabStrip is bound to the controller's pager and the model's tabs. Its
        // createTab keeps everything the superclass builds and only swaps each tab's background.
        final ZenView view = new TabStrip<SessionController, SessionViewFactory>(this.context, this.outer.getPager(), tt.tabs) {
            @Override
            public final TabStrip.TabHolder createTab(final ActivityContext activityContext, final TabItem tabItem, final int position, final PersistentValue persistentValue) {
                final TabStrip.TabHolder holder = super.createTab(activityContext, tabItem, position, persistentValue);
                final Drawable drawable = this.context.resources.getDrawable("tab_background");
                holder.tabView.setBackground(drawable);
                return holder;
            }
        };
        // The vertical padding is half of the horizontal padding, rounded down by integer
        // division. For example, a horizontal padding of 25 gives 12 at the top and bottom.
        view.view.setPadding(this.getHorizontalPadding(), this.getHorizontalPadding() / 2, this.getHorizontalPadding(), this.getHorizontalPadding() / 2);
        view.setBackgroundName("transparent");
        ((LinearWidget.LinearParams)horizontalLayout.add(view)).width = -1;
        final LinearWidget.LinearParams h0 = this.addHeader(horizontalLayout);
        // The header's side margins come from the toolbar_h_padding dimension, not from the
        // screen's horizontal padding.
        final int t = this.context.resources.getDimension("toolbar_h_padding");
        h0.setMargins(t, this.getHorizontalPadding() / 2, t, this.getHorizontalPadding() / 2);
        // -1 (MATCH_PARENT) stretches the header across the full screen width.
        h0.width = -1;
    }
}
