/*
 * Forwards clicks to the navigation listener the holder's flow controller has at that moment,
 * looking it up on each click rather than at construction.
 */
package navigation;

import android.view.View;

public final class DelegatingClickListener implements View.OnClickListener {
    public final FlowController.ContentLayout holder;

    public DelegatingClickListener(FlowController.ContentLayout holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick( View view ) {
        holder.flowController.navigationListener.onClick( view );
    }
}
