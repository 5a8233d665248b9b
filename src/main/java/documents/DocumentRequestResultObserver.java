package documents;

import app.account.DocumentRequestConfirmController;
import app.account.DocumentRequestSuccessController;
import app.cache.ResultHolder;

import com.evnorix.nedbank.roa.ws.msg.EmptyResponse;

import navigation.ResultCallback;
import ui.controllers.ChildControllers;

/**
 * Follows the sending of a document request: once the bank has it, its success page shows, and
 * when that is done the confirmation ends with TRUE; a refusal is shown by the screen.
 */
public final class DocumentRequestResultObserver extends ChildControllers.LoadObserver<EmptyResponse> {

    public final DocumentRequestConfirmController controller;

    public DocumentRequestResultObserver(DocumentRequestConfirmController controller, ChildControllers children, ResultHolder holder) {
        // LoadObserver is an inner class of ChildControllers, so it must be built on the children
        // instance it belongs to.
        children.super(holder);
        this.controller = controller;
    }

    @Override
    public final void onSuccess(EmptyResponse response) {
        new DocumentRequestSuccessController(controller.getSession()).startForResult(new ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean done) {
                // The page's value is ignored; however it closes, the confirmation ends with TRUE.
                controller.finish(Boolean.TRUE);
            }
        });
    }
}
