/*
 * Builds the confirm screen for a new international beneficiary on top of the transfer confirm
 * rows. createRows turns the controller's beneficiary and its optional recipient into labelled
 * rows. addVerifiedRow and addActionRow both switch on whether the beneficiary already has a
 * verification id. With an id they add the recipient view and a confirm button that calls
 * beneficiarySaved; without one the superclass action row is kept.
 */
package app.beneficiaries;

import android.widget.LinearLayout;

import com.evnorix.nedbank.roa.controllers.transfer.TransferConfirmController;
import com.evnorix.nedbank.roa.ws.model.RecipientType;
import com.evnorix.nedbank.roa.ws.model.transfer.Recipient;
import com.evnorix.nedbanklib.views.LocalizedTextView;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;
import app.analytics.AnalyticsTracker;
import app.config.SessionViewFactory;
import app.model.Notice;

import java.util.ArrayList;
import java.util.Collections;

public final class InternationalBeneficiaryConfirmRows extends TransferConfirmController.ResultRows
{

    public final InternationalBeneficiaryConfirmController controller;

    public InternationalBeneficiaryConfirmRows(InternationalBeneficiaryConfirmController controller, SessionViewFactory view)
    {
        // This is a qualified super call because ResultRows is an inner class of
        // TransferConfirmController, bound here to the given controller.
        controller.super( view );
        this.controller = controller;

        // The screen is reported to analytics under the controller's path.
        controller.getSession().getAnalyticsTracker().trackScreen( AnalyticsTracker.Screen.ADD_INTERNATIONAL_BENEFICIARY_CONFIRM, controller.path );
    }

    @Override
    public final ArrayList<Notice> createRows(SessionViewFactory context)
    {
        ArrayList<Notice> result = new ArrayList<>();

        // The first five rows are always added, whatever their values.
        Collections.addAll( result, new Notice( "name", controller.beneficiary.getBeneficiaryName() ),
            new Notice( "country", controller.beneficiary.getSelectedCountry().getCountryName() ),
            new Notice( "currency", controller.beneficiary.getCurrencySymbol() ),
            new Notice( "swift", controller.beneficiary.getSwiftCode() ),
            new Notice( "account_number", controller.beneficiary.getAccountNumber() ) );

        Recipient recipient = controller.beneficiary.getRecipient();

        // Row counts by case: no recipient gives 5 + 3 = 8 rows. An individual adds gender, first
        // and last name plus three address rows, 14 in all. Any other recipient adds the business
        // name and the address rows, 12 in all.
        if ( recipient != null )
        {
            // Calling equals on the constant means a null recipient type takes the business
            // branch.
            if ( RecipientType.INDIVIDUAL.equals( recipient.getRecipientType() ) )
            {
                Collections.addAll( result,
                    new Notice( "gender", recipient.getGender().toLocalizedString( context ) ),
                    new Notice( "first_name", recipient.getFirstName() ),
                    new Notice( "last_name", recipient.getLastName() ) );
            }
            else
            {
                result.add( new Notice( "business_name", recipient.getBusinessName() ) );
            }

            Collections.addAll( result, new Notice( "address_country", recipient.getCountry() ),
                new Notice( "city", recipient.getCity() ),
                new Notice( "physical_address", recipient.getAddress() ) );
        }

        Notice yourReference = new Notice( "your_reference", controller.beneficiary.getDescriptionMe() );
        // Both reference rows are marked dismissible, while the other rows keep the Notice
        // default.
        yourReference.dismissible = true;
        Notice theirReference = new Notice( "their_reference", controller.beneficiary.getDescriptionBeneficiary() );
        theirReference.dismissible = true;
        Collections.addAll( result,
            yourReference,
            theirReference,
            new Notice( "notification.email", controller.beneficiary.getEmailNotification() ) );

        return result;
    }

    @Override
    public final void addVerifiedRow(SessionViewFactory context, VerticalLayoutBuilder layout)
    {
        // Without a verification id no recipient view is added.
        if ( controller.beneficiary.getVerificationId() != null )
        {
            // The recipient view sits below the rows, with a top margin of spacing and full width.
            LinearLayout.LayoutParams params = (LinearWidget.Params) layout.addViewFrom( controller.recipientView.createView( context ) );
            params.topMargin = spacing;
            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        }
    }

    @Override
    public final void addActionRow(SessionViewFactory context, VerticalLayoutBuilder layout)
    {
        // This is the same test as in addVerifiedRow, so the recipient view and the custom confirm
        // button appear together.
        if ( controller.beneficiary.getVerificationId() != null )
        {
            LocalizedTextView confirmButton = androidx.activity.e_2.f( context, context );
            confirmButton.setTextKey( "button_confirm" );
            confirmButton.setTextValue( controller.recipientView.labels.text );
            // Confirming goes straight to beneficiarySaved on the controller.
            confirmButton.setOnClick( t -> controller.beneficiarySaved() );

            LinearWidget.Params params = (LinearWidget.Params) layout.addViewFrom( confirmButton );
            params.setMargins( spacing, spacing, spacing, spacing );
            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        }
        else
        {
            super.addActionRow(context, layout);
        }
    }
}
