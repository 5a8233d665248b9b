/*
 * Passes a TRUE result from another flow on to the bill editor as the editor's own result.
 */
package app.bills;

import navigation.ResultCallback;

import java.io.Serializable;

public final class BooleanResultHandler extends ResultCallback {
    public final BillEditController controller;

    public BooleanResultHandler(BillEditController controller) {
        this.controller = controller;
    }

    @Override
    public final void onResult(Serializable result) {
        // null and FALSE are ignored, and a result that is not a Boolean fails the cast.
        if(Boolean.TRUE.equals((Boolean) result)) {
            controller.setResult(true);
        }
    }
}
