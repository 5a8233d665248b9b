/*
 * An AsyncView for the overdraft flow that fills itself with the given layout and, as soon as it
 * is built, requests account groups for the owner's scope through the session's account service.
 */
package app.products;

import android.widget.FrameLayout;

import com.evnorix.zendroid.views.GravityFrameParams;
import com.evnorix.zendroid.views.AsyncView;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;

import app.context.ActivityContext;
import app.config.SessionController;

public final class AccountGroupsPanel extends AsyncView {

    public final OverdraftController.AccountGroupsOwner owner;
    public final OverdraftController section;

    public AccountGroupsPanel(OverdraftController.AccountGroupsOwner ag, ActivityContext ac, OverdraftController controller, VerticalLayoutBuilder layout) {
        super(ac);

        this.owner = ag;
        this.section = controller;

        FrameLayout.LayoutParams params = (GravityFrameParams) addView(layout);
        params.width = FrameLayout.LayoutParams.MATCH_PARENT;
        params.height = FrameLayout.LayoutParams.MATCH_PARENT;

        // getContext() must return a SessionController; AccountGroupsCallback receives the
        // returned cache entry and reports back through this panel.
        new AccountGroupsCallback(this, ((SessionController) ag.owner.getContext()).accountService.fetchAccountGroups(ag.owner.scope));
    }
}
