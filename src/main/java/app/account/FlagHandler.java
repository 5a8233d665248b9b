package app.account;

import navigation.ResultCallback;

/**
 * The end of a document request's confirmation: once the request is sent (TRUE) the list of
 * documents closes too, with the screens opened over it; otherwise the list stays for another choice.
 */
public final class FlagHandler extends ResultCallback<Boolean> {
    private static final long serialVersionUID = -3925181466047723412L;

    public final DocumentRequestController controller;

    public FlagHandler(DocumentRequestController controller) {
        this.controller = controller;
    }

    @Override
    public final void onResult(Boolean sent) {
        // Both null and FALSE, meaning the confirmation was left without sending, leave the list
        // open.
        if (Boolean.TRUE.equals(sent)) {
            controller.finishAndClose(Boolean.TRUE);
        }
    }
}
