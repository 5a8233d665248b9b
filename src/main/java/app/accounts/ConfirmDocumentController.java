package app.accounts;

import app.config.SessionController;
import app.config.SessionViewFactory;

import com.evnorix.nedbank.roa.controllers.DocumentViewController;
import com.evnorix.nedbank.roa.views.NavigationHeaderView;

/**
 * A document the user reads and then confirms: the document viewer with a "continue" row below
 * it, which ends the screen with TRUE.
 */
public class ConfirmDocumentController extends DocumentViewController {

    public ConfirmDocumentController(SessionController session, String source, int loadMode) {
        super(session, source, loadMode);
    }

    @Override
    public NavigationHeaderView<Boolean> createView(SessionViewFactory factory) {
        // The layout is built from the factory derived for "web". The cast back to
        // SessionViewFactory is needed because Layout takes one, and it assumes derive returns
        // one.
        return new Layout((SessionViewFactory) factory.derive("web"));
    }

    /** The viewer's layout; being one adds the continue row. */
    public class Layout extends DocumentViewerView {
        public Layout(SessionViewFactory factory) {
            super(factory);
        }
    }
}
