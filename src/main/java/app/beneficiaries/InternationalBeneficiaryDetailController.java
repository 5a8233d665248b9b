/*
 * Shows one international beneficiary's detail screen and runs its edit and delete actions. The
 * controller builds a DetailView whose header shows the name and a masked reference, a row of edit
 * and delete buttons, and a BeneficiaryDetailsPanel as its content. The panel is given the view
 * itself, whose controller field holds the details and countries values. hasAnyValue lets a caller
 * test whether a list of rows has anything to show. Edit proceeds only once details hold a value,
 * and a saved edit finishes this controller with TRUE.
 */
package app.beneficiaries;

import android.widget.LinearLayout;

import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import com.evnorix.nedbank.roa.views.HeaderButton;
import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.Beneficiary;
import beneficiary.InternationalBeneficiary;
import com.evnorix.nedbank.roa.ws.model.transfer.CountryList;
import com.evnorix.zendroid.views.HorizontalLayout;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.Selectable;
import app.analytics.AnalyticsTracker;
import app.analytics.MoneyFormatter;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.context.ActivityContext;
import app.model.Notice;
import app.observable.PersistentValue;
import app.observable.StringValue;
import beneficiaries.BeneficiaryDetailsPanel;

import java.io.Serializable;
import java.util.ArrayList;

public final class InternationalBeneficiaryDetailController extends SimpleController implements ProductSource
{

    public final Beneficiary beneficiary;

    /**
     * Holds the loaded beneficiary. details is the same object under another name, so a value set
     * through either is seen through both.
     */
    public final PersistentValue<InternationalBeneficiary> beneficiaryLiveData = new PersistentValue<>();

    /**
     * Shared with countries in the same way as beneficiaryLiveData is with details.
     */
    public final PersistentValue<CountryList> recipientLiveData = new PersistentValue<>();

    /** The same as {@link #beneficiaryLiveData}: the beneficiary loaded. */
    public final PersistentValue<InternationalBeneficiary> details = beneficiaryLiveData;

    /** The same as {@link #recipientLiveData}: the countries, which name the codes. */
    public final PersistentValue<CountryList> countries = recipientLiveData;

    /** The key of the screen's requests and analytics. */
    public final String path = uuid, channel = uuid;

    /**
     * Edit (enabled once the details are loaded, for the client's own beneficiary): the form filled
     * with them; a change saved closes the detail, as the list shows it then.
     */
    public final void editBeneficiary(Beneficiary beneficiary)
    {
        // Guards the case where edit is clicked before the details arrive; nothing happens then.
        if ( details.getValue() == null )
        {
            return;
        }
        // The form is filled from the loaded details, not from the summary beneficiary passed in.
        final BeneficiaryEditController edit = new BeneficiaryEditController( getContext(), details.getValue(), null );
        // An anonymous subscription on the edit result, registered through children before
        // navigation so that it is in place while the edit screen runs.
        children.new Subscription<java.io.Serializable>( edit.result )
        {
            @Override
            public void onChanged( app.observable.EventValue<java.io.Serializable> saved )
            {
                // Any non-null saved value closes this screen, and unbinding first means later
                // values from the same edit are ignored.
                if ( saved.getValue() != null )
                {
                    unbind();
                    finish( Boolean.TRUE );
                }
            }
        };
        edit.navigate( edit, 0 );
    }

    /** Delete, once the client confirms it; the detail then closes. */
    public final void deleteBeneficiary(Beneficiary beneficiary)
    {
        // Delete confirmation is run by an InternationalBeneficiaryCreator that is given this
        // controller and the beneficiary.
        new InternationalBeneficiaryCreator( this, beneficiary ).confirm();
    }

    public InternationalBeneficiaryDetailController(SessionController controller, Beneficiary beneficiary)
    {
        super( controller );
        this.beneficiary = beneficiary;
    }

    @Override
    public final Selectable createView(ActivityContext context)
    {
        // The view's resources come from the "international_beneficiaries.detail" path.
        return new DetailView(
            ( (SessionViewFactory) context ).withPath( "international_beneficiaries.detail" ) );
    }

    @Override
    public final AnalyticsTracker.Screen getEventType()
    {
        // This matches the screen constant the view reports when it is built.
        return AnalyticsTracker.Screen.INTERNATIONAL_BENEFICIARY_DETAIL_MORE;
    }

    public final int getColumnCount()
    {
        return 2;
    }

    /**
     * Built by createView; its constructor lays out the whole screen and reports it to analytics.
     */
    public final class DetailView extends NavigationHeaderView<Serializable>
    {
        /** The controller of the screen, for the buttons and the content. */
        public final InternationalBeneficiaryDetailController controller = InternationalBeneficiaryDetailController.this;

        /** The same as {@link #editButton}: hidden for a bank-defined beneficiary. */
        public HeaderButton actionButton;

        /**
         * Starts disabled, and actionButton is set to this same button.
         */
        public final HeaderButton editButton;

        public DetailView(SessionViewFactory view)
        {
            super( view, InternationalBeneficiaryDetailController.this );

            // The padding is read once and passed on to the panel.
            int padding = context.res.getInt( "content.padding" );

            StringValue title = new StringValue( 0 );
            StringValue accountMask = new StringValue( 0 );

            bindTitle( title );
            layout.setFillParent( true );
            layout.bindValue( accountMask );

            Beneficiary beneficiary = InternationalBeneficiaryDetailController.this.beneficiary;

            title.setValue( beneficiary.getName() );
            // The reference is shown with its digits masked by the session's formatter.
            accountMask.setValue( ( (MoneyFormatter) context.res.getFormatter() ).maskDigits( beneficiary.getInstitutionReference() ) );

            SessionViewFactory factory = context;
            HorizontalLayout editDeleteWrapper = androidx.activity.e_2.g( factory, factory );
            editDeleteWrapper.setSpacing( spacing() );

            HeaderButton editBeneficiaryButton = new HeaderButton( context );
            editBeneficiaryButton.setTextKey( "button_edit_beneficiary" );
            editBeneficiaryButton.setIconByName( "ic_icoedit" );
            editBeneficiaryButton.setOnClick( v -> controller.editBeneficiary( beneficiary ) );
            editButton = editBeneficiaryButton.enabled( false );
            actionButton = editButton;
            LinearLayout.LayoutParams editParams = (LinearWidget.Params) editDeleteWrapper.addViewFrom( editButton );
            // Width 0 and weight 1 split the row evenly, so edit and delete each take half, with
            // half-spacing margins between them.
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

            // The button row is handed to addDivider only for a beneficiary that is not selected.
            if ( !beneficiary.isSelected() )
            {
                addDivider( editDeleteWrapper ).setMarginsRtl( spacing(), 0, spacing(), spacing() );
            }

            // The panel gets this view, whose controller field exposes the details and countries
            // values, along with the padding.
            LinearLayout.LayoutParams contentParams = addContent( new BeneficiaryDetailsPanel( this, view, padding ) );
            contentParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            contentParams.height = LinearLayout.LayoutParams.MATCH_PARENT;

            // The screen is reported under path, which is the controller's uuid.
            InternationalBeneficiaryDetailController.this.getSession().getAnalyticsTracker().trackScreen(
                AnalyticsTracker.Screen.INTERNATIONAL_BENEFICIARY_DETAIL_MORE, InternationalBeneficiaryDetailController.this.path );
        }

        /** The same as {@link #hasAnyValue} of the view. */
        public static boolean hasValues(DetailView view, ArrayList<Notice> notices)
        {
            // Static form for callers that hold a view; it delegates without changes.
            return view.hasAnyValue( notices );
        }

        public boolean hasAnyValue(ArrayList<Notice> notices)
        {
            // Returns true at the first row whose body is non-null and non-empty. An empty list,
            // or rows whose bodies are all null or empty, give false.
            for ( Notice notice : notices )
            {
                if ( notice.body != null && !notice.body.isEmpty() )
                {
                    return true;
                }
            }
            return false;
        }
    }

}
