package app.account;

import app.config.SessionController;
import app.config.SessionViewFactory;

import com.evnorix.nedbank.roa.controllers.SuccessController;
import com.evnorix.zendroid.views.Selectable;

/**
 * The page that tells the client the bank has the document request; its button ends it with TRUE.
 */
public final class DocumentRequestSuccessController extends SuccessController {
    private static final long serialVersionUID = 4472310853357180231L;

    public DocumentRequestSuccessController(SessionController session) {
        super(session);
    }

    @Override
    public final Selectable<SessionViewFactory> createView(SessionViewFactory factory) {
        // The success page's keys are read under "document_request".
        return super.createView(factory.withPath("document_request"));
    }

    @Override
    public final void goBack() {
        // Going back from this page also ends it with TRUE, so the caller treats the request as
        // sent either way.
        finish(Boolean.TRUE);
    }
}
