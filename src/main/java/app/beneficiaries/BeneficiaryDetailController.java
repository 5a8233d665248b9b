/*
 * Shows one beneficiary's detail screen and runs its actions. The controller builds a
 * BeneficiaryDetailView whose header shows the name and a masked reference, a row of edit, delete
 * and payments buttons, and a Loader as its content. The Loader asks the session's store for the
 * beneficiary's cache entry and hands it to BeneficiaryDetailsCallback. On success the callback
 * stores the details in beneficiaryLiveData, fills the loader and decides whether the edit button
 * is enabled. Edit is thus reached from its button only after the details are stored, while delete
 * and payments each start another controller.
 */
package app.beneficiaries;

import android.widget.LinearLayout;

import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import com.evnorix.nedbank.roa.views.HeaderButton;
import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.Beneficiary;
import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.BeneficiaryDetails;
import com.evnorix.nedbank.roa.ws.model.transfer.beneficiary.Bank;
import com.evnorix.nedbank.roa.ws.model.transfer.beneficiary.Branch;
import com.evnorix.zendroid.views.AsyncView;
import com.evnorix.zendroid.views.HorizontalLayout;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.Selectable;
import app.analytics.AnalyticsTracker;
import app.analytics.MoneyFormatter;
import app.cache.CacheEntry;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.context.ActivityContext;
import app.observable.PersistentValue;
import app.observable.StringValue;

import java.io.Serializable;

public final class BeneficiaryDetailController extends SimpleController implements ProductSource
{

    public final Beneficiary beneficiary;

    /**
     * Nothing is set here until BeneficiaryDetailsCallback.onSuccess stores the loaded details;
     * editBeneficiary reads it to fill the edit form.
     */
    public final PersistentValue<BeneficiaryDetails> beneficiaryLiveData = new PersistentValue<>();

    public BeneficiaryDetailController(SessionController controller, Beneficiary beneficiary)
    {
        super( controller );
        this.beneficiary = beneficiary;
    }

    @Override
    public final Selectable createView(ActivityContext context)
    {
        // The view's resources are looked up under the "beneficiaries.detail" path of the session
        // factory.
        return new BeneficiaryDetailView(
            ( (SessionViewFactory) context ).withPath( "beneficiaries.detail" ) );
    }

    @Override
    public final AnalyticsTracker.Screen getEventType()
    {
        // This is the same screen constant the view reports to analytics when it is built.
        return AnalyticsTracker.Screen.BENEFICIARY_DETAIL_MORE;
    }

    public final int getColumnCount()
    {
        return 2;
    }

    /** The key of the screen's requests and analytics. */
    public final String path = uuid;

    /**
     * Edit: the add form filled with the details loaded; a change saved closes the detail
     * (PendingValueSubscriber), as the list shows it then.
     */
    public final void editBeneficiary(Beneficiary beneficiary)
    {
        // The form is filled from the details the callback stored, not from the summary
        // beneficiary passed in; the edit button that calls this is enabled only inside that
        // callback, after the value is set.
        BeneficiaryCreateController edit = new BeneficiaryCreateController( getContext(), beneficiaryLiveData.getValue(), null );
        // The subscription on the edit result is made through this controller's children before
        // navigate, so it is in place while the edit screen runs.
        new PendingValueSubscriber( this, children, edit.result );
        edit.navigate( edit, 0 );
    }

    /** The payments made to the beneficiary. */
    public final void showPayments(Beneficiary beneficiary)
    {
        // Payments need only the summary beneficiary, so this works before the details load.
        BeneficiaryListController2 payments = new BeneficiaryListController2( getContext(), beneficiary );
        payments.navigate( payments, 0 );
    }

    /** Delete, once the client confirms it; the detail then closes. */
    public final void deleteBeneficiary(Beneficiary beneficiary)
    {
        // The confirmation step is run by a separate BeneficiaryDetailController2 that is given
        // this controller.
        new BeneficiaryDetailController2( this, beneficiary ).confirm();
    }

    /** Logs an error of the screen's loads. */
    public final void logError(Exception error)
    {
        // BeneficiaryDetailsCallback.onError calls this before it clears the loading state.
        logger.e( error );
    }

    /**
     * Built by createView; its constructor lays out the whole screen and starts the load through
     * its Loader.
     */
    public final class BeneficiaryDetailView extends NavigationHeaderView<Serializable>
    {

        /** The controller of the screen, for the buttons. */
        final BeneficiaryDetailController controller = BeneficiaryDetailController.this;

        /**
         * Starts disabled; BeneficiaryDetailsCallback.onSuccess enables it only for a beneficiary
         * that is not selected.
         */
        public final HeaderButton editButton;

        /**
         * Set by BeneficiaryDetailsCallback from the loaded details, together with branchInfo;
         * both are null until then.
         */
        public Bank bankInfo = null;

        public Branch branchInfo = null;

        public BeneficiaryDetailView(SessionViewFactory view)
        {
            super( view, BeneficiaryDetailController.this );

            // The padding is read once here and passed to the Loader, and the callback uses it
            // around the detail list or the empty text.
            int padding = context.res.getInt( "content.padding" );

            StringValue title = new StringValue( 0 );
            StringValue accountMask = new StringValue( 0 );

            bindTitle( title );
            layout.setFillParent( true );
            layout.bindValue( accountMask );

            Beneficiary beneficiary = BeneficiaryDetailController.this.beneficiary;

            title.setValue( beneficiary.getName() );
            // The header shows the reference with its digits masked by the session's formatter
            // rather than in full.
            accountMask.setValue( ( (MoneyFormatter) context.res.getFormatter() ).maskDigits( beneficiary.getInstitutionReference() ) );

            SessionViewFactory factory = context;
            HorizontalLayout editDeleteWrapper = androidx.activity.e_2.g( factory, factory );
            editDeleteWrapper.setSpacing( spacing() );

            HeaderButton editBeneficiaryButton = new HeaderButton( context );
            editBeneficiaryButton.setTextKey( "button_edit_beneficiary" );
            editBeneficiaryButton.setIconByName( "ic_icoedit" );
            editBeneficiaryButton.setOnClick( v -> controller.editBeneficiary( beneficiary ) );
            // The button stays disabled until the details load, so it cannot start editBeneficiary
            // before beneficiaryLiveData is set.
            editButton = editBeneficiaryButton.enabled( false );
            LinearLayout.LayoutParams editParams = (LinearWidget.Params) editDeleteWrapper.addViewFrom( editButton );
            // Width 0 with weight 1 gives each of the three buttons an equal share of the row's
            // width, one third each, and the half-spacing margins split the gaps between
            // neighbours.
            editParams.width = 0;
            editParams.weight = 1.0F;
            editParams.rightMargin = spacing() / 2;

            HeaderButton deleteButton = new HeaderButton( context );
            deleteButton.setTextKey( "button_delete_beneficiary" );
            deleteButton.setIconByName( "ic_icoremove" );
            deleteButton.setOnClick( v -> controller.deleteBeneficiary( beneficiary ) );
            LinearLayout.LayoutParams deleteParams = (LinearWidget.Params) editDeleteWrapper.addViewFrom( deleteButton );
            deleteParams.width = 0;
            deleteParams.weight = 1.0F;
            deleteParams.leftMargin = spacing() / 2;

            // The payments made to the beneficiary, with their receipts.
            HeaderButton paymentsButton = new HeaderButton( context );
            paymentsButton.setTextKey( "button_payments" );
            paymentsButton.setOnClick( v -> controller.showPayments( beneficiary ) );
            LinearLayout.LayoutParams paymentsParams = (LinearWidget.Params) editDeleteWrapper.addViewFrom( paymentsButton );
            paymentsParams.width = 0;
            paymentsParams.weight = 1.0F;
            paymentsParams.leftMargin = spacing() / 2;

            // The button row is handed to addDivider, with its margins, only for a beneficiary
            // that is not selected.
            if ( !beneficiary.isSelected() )
            {
                addDivider( editDeleteWrapper ).setMarginsRtl( spacing(), 0, spacing(), spacing() );
            }

            // The Loader fills the rest of the screen and starts the details load as soon as it is
            // constructed.
            LinearLayout.LayoutParams contentParams = addContent( new Loader( view, padding ) );
            contentParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            contentParams.height = LinearLayout.LayoutParams.MATCH_PARENT;

            // The screen is reported under path, the same key the Loader passes to the store.
            BeneficiaryDetailController.this.getSession().getAnalyticsTracker().trackScreen(
                AnalyticsTracker.Screen.BENEFICIARY_DETAIL_MORE, BeneficiaryDetailController.this.path );
        }

        /**
         * Content area whose constructor fetches the details; it keeps the view, controller,
         * screen and padding so that BeneficiaryDetailsCallback can build the content with them.
         */
        public final class Loader extends AsyncView
        {

            final BeneficiaryDetailView parentView;

            final BeneficiaryDetailController controller;

            final SessionViewFactory screen;

            final int padding;

            Loader(SessionViewFactory screen, int padding)
            {
                super( screen );
                // All four fields are set before the callback is created, so they are ready
                // whenever the callback reads them.
                this.parentView = BeneficiaryDetailView.this;
                this.controller = BeneficiaryDetailController.this;
                this.screen = screen;
                this.padding = padding;

                // The cache entry is keyed by the beneficiary id and the controller's path, and it
                // also takes the selected flag.
                CacheEntry cacheEntry = ( controller.getSession() ).primaryCookieStore
                    .updateBeneficiary( controller.beneficiary.getId(), controller.path, controller.beneficiary.isSelected() );
                // the callback fills this loader once the details arrive
                new BeneficiaryDetailsCallback( this, cacheEntry );
            }
        }
    }

}
