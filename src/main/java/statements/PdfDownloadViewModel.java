package statements;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import app.banking.account.ProvisionalStatementRequest;
import app.banking.account.StatementRequest;
import app.banking.account.StatementResponse;
import app.cache.ResultHolder;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.model.StatementPeriod;
import app.observable.BooleanValue;
import app.observable.EventValue;
import app.observable.PersistentValue;
import app.observable.StringValue;

import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import com.evnorix.zendroid.views.CellLayout;
import com.evnorix.zendroid.views.ProgressWidget;
import com.evnorix.zendroid.views.Selectable;

import java.io.File;
import java.io.Serializable;

import navigation.ServiceTask;
import ui.controllers.ChildControllers;

/**
 * Downloads the statement of one period of an account (period 0: the provisional statement) and,
 * once its PDF is saved, shows it in place of this screen; until then a progress indicator shows.
 */
public final class PdfDownloadViewModel extends SimpleController {

    public final Account account;

    public final StatementPeriod period;

    /** The saved PDF; null when the bank sent none or it could not be saved. */
    public final PersistentValue<File> pdfFile = new PersistentValue<>();

    /** True once the download has ended, which hides the progress indicator. */
    public final BooleanValue done = new BooleanValue(Boolean.FALSE);

    /** Why there is no statement to show, once the download ends without one. */
    public final StringValue status = new StringValue(0);

    /**
     * The request is sent from the constructor: making this controller starts the download, tagged
     * with its uuid.
     */
    public PdfDownloadViewModel(SessionController session, Account account, StatementPeriod period) {
        super(session);
        this.account = account;
        this.period = period;
        // Set before the request goes out, so the screen shows loading from the start.
        setLoading(true);
        // Period 0 is the provisional statement: the month so far.
        ResultHolder<StatementResponse> holder = period.month == 0
                ? session.primaryCookieStore.execute(new ProvisionalStatementRequest(account.getAccountNumber(), uuid))
                : session.primaryCookieStore.execute(new StatementRequest(account.getAccountNumber(), period.month, uuid));
        // Nothing else here sets pdfFile, so the subscription below depends on this callback.
        new PdfDownloadCallback(this, children, holder);
        // Fires when pdfFile is set, whether with a file or with null.
        children.new Subscription<File>(pdfFile) {
            @Override
            public void onChanged(EventValue<File> event) {
                // Once: coming back to this screen does not open the statement again.
                unbind();
                // The loading state and the progress indicator both end here, on success and on
                // failure alike.
                setLoading(false);
                done.setValue(Boolean.TRUE);
                // A null file means no statement. The message is shown on this screen instead of
                // the viewer.
                if (event.getValue() != null) {
                    // The viewer is given the saved file and the period's label as its title.
                    ServiceTask viewer = new StatementsController(getSession(), event.getValue(), period.label);
                    viewer.navigate(viewer, 0);
                } else {
                    // The key is read in full from the session's localization, not under this
                    // screen's path.
                    status.setValue(getSession().localization.getString("statement_download.not_available"));
                }
            }
        };
    }

    /** Replaces a screen of the same class, so that a download replaces the one before. */
    @Override
    public final int getStage() {
        return 1;
    }

    @Override
    public final Selectable createView(SessionViewFactory factory) {
        // The views of this screen are made under the "statement_download" path.
        return new DownloadView(factory.withPath("statement_download"));
    }

    /** The progress indicator, shown while the statement downloads. */
    public final class ProgressIndicator extends CellLayout {
        public ProgressIndicator(SessionViewFactory factory) {
            super(factory);
            CellLayout.CellLayoutParams params = addView(new ProgressWidget(factory));
            // The widget keeps its own size and sits centred in the full-width cell.
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.setGravity(Gravity.CENTER);
        }

        public final void setViewVisibility(int visibility) {
            // Sets the visibility of the cell's view, which also hides the widget inside it.
            view.setVisibility(visibility);
        }
    }

    /** The period's title, the progress indicator and, when the download fails, why. */
    public final class DownloadView extends NavigationHeaderView<Serializable> {
        public DownloadView(SessionViewFactory factory) {
            super(factory, PdfDownloadViewModel.this);
            title.setValue(period.toLocalizedString(factory));
            ProgressIndicator indicator = new ProgressIndicator(factory);
            // The indicator takes the remaining space of the screen.
            appendFill(indicator).width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Ties the indicator's visibility to done, so it goes when the download ends.
            new VisibilityObserver(binding, done, PdfDownloadViewModel.this, indicator);
            // Shows the status text once it is set.
            bindStatus(status);
        }
    }
}
