/*
 * An AsyncView that fills itself with the given vertical layout and, while it is being built,
 * starts fetching account groups for the section's scope; AccountGroupCallback fills the layout
 * when the result arrives.
 */
package app.products;

import android.widget.FrameLayout;

import com.evnorix.nedbank.roa.views.VerticalLayoutView;
import com.evnorix.zendroid.views.GravityFrameParams;
import com.evnorix.zendroid.views.AsyncView;

import app.context.ActivityContext;
import app.config.SessionController;

public final class AccountGroupPanel extends AsyncView {

    public final ProductSection.AccountGroupsSection owner;
    public final ProductSection section;

    public final VerticalLayoutView container;

    public AccountGroupPanel(ProductSection.AccountGroupsSection groupsSection, ActivityContext ac, ProductSection productSection, VerticalLayoutView layout) {
        super(ac);

        this.owner = groupsSection;
        this.section = productSection;
        this.container = layout;

        // addView returns the added child's layout params; both dimensions are then set to match
        // the panel.
        FrameLayout.LayoutParams params = (GravityFrameParams) addView(layout);
        params.width = FrameLayout.LayoutParams.MATCH_PARENT;
        params.height = FrameLayout.LayoutParams.MATCH_PARENT;

        // The owner's context must be a SessionController, or this cast throws. The callback is
        // created only for its construction side effect and no reference is kept here.
        new AccountGroupCallback(this, ((SessionController) owner.owner.getContext()).accountService.fetchAccountGroups(owner.owner.scope));
    }
}
