package app.account;

import app.account.requests.DocumentRequest;
import app.config.SessionController;
import app.config.SessionViewFactory;

import com.evnorix.nedbank.roa.controllers.BaseScreenController;
import com.evnorix.zendroid.views.Selectable;

/**
 * The confirmation of a document request: what is asked for, for which account, and where the bank
 * will reach the client; "Send" posts it (POST /client/accounts/documentRequest). It ends with
 * TRUE once the request is sent.
 */
public final class DocumentRequestConfirmController extends BaseScreenController<Boolean> {
    private static final long serialVersionUID = 8151930522409178254L;

    public final DocumentRequest request;

    public DocumentRequestConfirmController(SessionController session, DocumentRequest request) {
        super(session);
        this.request = request;
    }

    @Override
    public final Selectable createView(SessionViewFactory factory) {
        // The view's keys, such as "title", "send_button" and the detail labels, are looked up
        // under this path.
        return new DocumentRequestConfirmView(this, factory.withPath("document_request.confirm"));
    }
}
