package statements;

import android.view.View;
import android.view.ViewGroup;

import app.config.SessionController;
import app.config.SessionViewFactory;

import com.evnorix.nedbank.roa.controllers.DocumentViewController;
import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import com.evnorix.nedbanklib.views.LocalizedTextView;
import com.evnorix.zendroid.views.LinearWidget;

import java.io.File;

/**
 * Shows a downloaded statement (a PDF file the app saved) in the document viewer, with a button
 * that saves a copy in the device's downloads.
 */
public final class StatementsController extends DocumentViewController {

    /** The period's label: the screen's title. */
    public final String label;

    public StatementsController(SessionController session, File statement, String label) {
        // The file's name is passed as the document name. The file itself is given on the next
        // lines.
        super(session, statement.getName(), 0);
        this.label = label;
        // Already on the device: the viewer shows the file rather than downloading it.
        cachedFile.setValue(statement);
    }

    @Override
    public final NavigationHeaderView<Boolean> createView(SessionViewFactory factory) {
        // The views are made under the "web" path. The cast assumes derive returns a
        // SessionViewFactory.
        return new StatementView((SessionViewFactory) factory.derive("web"));
    }

    /** The viewer with the statement's title and the save button. */
    public final class StatementView extends DocumentViewerView {
        public StatementView(SessionViewFactory factory) {
            super(factory);
            title.setValue(label);
            // The save button. Its text is set by key on the next line.
            LocalizedTextView save = androidx.activity.e_2.f(factory, factory);
            save.setTitleKey("statement_download.save");
            save.setOnClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each click makes a new StatementWebView and saves through it.
                    new StatementWebView(factory).saveToDownloads();
                }
            });
            // The cast assumes contentLayout returns LinearWidget layout params. The button is
            // added below the viewer's content.
            LinearWidget.LayoutParams params = (LinearWidget.LayoutParams) contentLayout.addView(save);
            // The button is as wide as the content.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }

    /** Saves the statement shown in the device's downloads. */
    public final class StatementWebView extends com.evnorix.zendroid.views.WebViewBinding {
        public StatementWebView(SessionViewFactory factory) {
            super(factory);
        }

        public final void saveToDownloads() {
            // Saving goes through a DocumentWebView made on this binding's context.
            new DocumentWebView(context).saveToDownloads();
        }
    }
}
