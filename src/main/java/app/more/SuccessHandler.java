/*
 * Load observer for a save from the edit view. When the request succeeds, it hides the edit
 * screen's progress indicator and then finishes that screen with TRUE.
 */
package app.more;

import com.evnorix.nedbank.roa.ws.msg.EmptyResponse;
import ui.controllers.ChildControllers;
import app.cache.ResultHolder;

public final class SuccessHandler extends ChildControllers.LoadObserver {

    public final EditScreen.EditView view;

    public SuccessHandler(EditScreen.EditView editView, ChildControllers me, ResultHolder resultHolder) {
        this.view = editView;
        me.super(resultHolder);
    }

    @Override
    public final void onSuccess(Object obj) {
        EmptyResponse response = (EmptyResponse) obj;
        EditScreen.EditView editView = this.view;
        editView.outer.hideProgress();
        editView.outer.finish(Boolean.TRUE);
    }
}
