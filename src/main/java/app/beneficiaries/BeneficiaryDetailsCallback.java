/*
 * Turns a loaded beneficiary into the detail screen's content. Bound to the Loader's cache entry,
 * it receives either an error, which is logged and ends the loading state, or the details. On
 * success it stores the details in the controller and records bank and branch on the view. It then
 * builds a list of labelled rows, shows either the list or an empty-state text inside the loader,
 * and sets whether the view's edit button is enabled.
 */
package app.beneficiaries;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.BeneficiaryDetails;
import com.evnorix.nedbank.roa.ws.model.transfer.beneficiary.Bank;
import com.evnorix.nedbank.roa.ws.model.transfer.beneficiary.Branch;
import com.evnorix.nedbanklib.views.LocalizedTextView;
import com.evnorix.zendroid.views.AsyncView;
import com.evnorix.zendroid.views.GravityFrameParams;
import app.cache.CacheEntry;
import app.config.SessionViewFactory;
import app.model.Notice;
import beneficiary.DomesticBeneficiary;
import ui.details.DetailList;

import java.util.ArrayList;

public final class BeneficiaryDetailsCallback extends AsyncView.Callback
{

    /**
     * Gives access to the view, controller, screen and padding that the Loader kept.
     */
    public final BeneficiaryDetailController.BeneficiaryDetailView.Loader loader;

    public BeneficiaryDetailsCallback(BeneficiaryDetailController.BeneficiaryDetailView.Loader loader, CacheEntry cacheEntry)
    {
        // Qualified super call, because AsyncView.Callback is an inner class bound to the given
        // loader.
        loader.super( cacheEntry );
        this.loader = loader;
    }

    @Override
    public final void onError(Exception ex)
    {
        BeneficiaryDetailController controller = loader.controller;

        controller.logError( ex );
        // Only the loading state is cleared, and no view is added to the loader on error.
        controller.setLoading( false );
    }

    @Override
    public final void onSuccess(Object result)
    {
        // The result must be a DomesticBeneficiary; any other type throws ClassCastException here.
        BeneficiaryDetails details = (DomesticBeneficiary) result;
        BeneficiaryDetailController controller = loader.controller;
        // The details are stored before the edit button is enabled below, so editBeneficiary
        // always finds them when called from that button.
        controller.beneficiaryLiveData.setValue( details );

        SessionViewFactory screen = loader.screen;
        int padding = loader.padding;
        DetailList detailList = new DetailList( screen );
        detailList.setPadding( padding, padding );

        ArrayList<Notice> notices = new ArrayList<>();

        BeneficiaryDetailController.BeneficiaryDetailView view = loader.parentView;
        // Bank and branch are kept on the view as well as being shown in the rows below.
        view.bankInfo = new Bank().setName( details.getBankName() )
            .setCode( details.getBankCode() );
        view.branchInfo = new Branch().setName( details.getBranchName() )
            .setCode( details.getToBrancheCode() );

        // Each name falls back to its code when it is null: a bank with no name but a code shows
        // the code, and if both are null the row's body is null.
        notices.add( new Notice( "label_bank_name",
            ( view.bankInfo.getName() != null )
                ? view.bankInfo.getName()
                : view.bankInfo.getCode() ) );
        notices.add( new Notice( "label_bank_branch",
            ( view.branchInfo.getName() != null )
                ? view.branchInfo.getName()
                : view.branchInfo.getCode() ) );
        notices.add( new Notice( "label_bank_branch_code", view.branchInfo.getCode() ) );
        notices.add(
            new Notice( "my.description", details.getDescriptionMe() ) );
        notices.add( new Notice( "beneficiary.description",
            details.getDescriptionBeneficiary() ) );
        // Phone and email rows appear only when their values are non-null, while the rows above
        // are added even with null values and rely on the check below.
        if ( details.getPhoneNotification() != null )
        {
            notices.add( new Notice( "phone",
                details.getPhoneNotification() ) );
        }
        if ( details.getEmailNotification() != null )
        {
            notices.add( new Notice( "email",
                details.getEmailNotification() ) );
        }

        // The gender and address rows are skipped when their value is null or empty, as
        // TextUtils.isEmpty tests both.
        if ( !TextUtils.isEmpty( details.getGender() ) )
        {
            notices.add( new Notice( "gender", details.getGender() ) );
        }

        if ( !TextUtils.isEmpty( details.getAddressLine1() ) )
        {
            notices.add( new Notice( "street_address_line_1", details.getAddressLine1() ) );
        }
        if ( !TextUtils.isEmpty( details.getSuburb() ) )
        {
            notices.add( new Notice( "street_suburb", details.getSuburb() ) );
        }
        if ( !TextUtils.isEmpty( details.getCity() ) )
        {
            notices.add( new Notice( "street_city", details.getCity() ) );
        }
        if ( !TextUtils.isEmpty( details.getProvince() ) )
        {
            notices.add( new Notice( "street_province", details.getProvince() ) );
        }

        if ( !TextUtils.isEmpty( details.getPostalAddressLine1() ) )
        {
            notices.add( new Notice( "postal_address_line_1", details.getPostalAddressLine1() ) );
        }
        if ( !TextUtils.isEmpty( details.getPostalAddressCity() ) )
        {
            notices.add( new Notice( "postal_city", details.getPostalAddressCity() ) );
        }
        if ( !TextUtils.isEmpty( details.getPostalAddressProvince() ) )
        {
            notices.add( new Notice( "postal_province", details.getPostalAddressProvince() ) );
        }

        // The scan stops at the first row with a non-null, non-empty body. If every body is null
        // or empty, for example details with no names, codes or descriptions, the empty text is
        // shown instead of the list.
        boolean hasAnyValue = false;
        for ( Notice notice : notices )
        {
            if ( notice.body != null && !notice.body.isEmpty() )
            {
                hasAnyValue = true;
                break;
            }
        }

        if ( hasAnyValue )
        {
            detailList.populate( notices );

            FrameLayout.LayoutParams params = loader.addViewFrom( detailList );
            params.width = FrameLayout.LayoutParams.MATCH_PARENT;
            params.height = FrameLayout.LayoutParams.MATCH_PARENT;
        }
        else
        {
            // The text resources come from the "empty" path of the screen, and no format arguments
            // are passed.
            LocalizedTextView emptyText = new LocalizedTextView( screen.withPath( "empty" ) );
            emptyText.textView.setPadding( padding, padding, padding, padding );
            emptyText.setLocalizedFormat( null, new String[0] );
            emptyText.setGravity( Gravity.CENTER );

            FrameLayout.LayoutParams params = loader.addViewFrom( emptyText );
            params.width = FrameLayout.LayoutParams.MATCH_PARENT;
            params.height = FrameLayout.LayoutParams.MATCH_PARENT;
        }

        // bankInfo and branchInfo are both assigned earlier in this method, so the flag follows
        // whether the beneficiary is not selected.
        boolean hasBankAndBranch = false;
        if ( !controller.beneficiary.isSelected() && view.bankInfo != null && view.branchInfo != null )
            hasBankAndBranch = true;

        // The edit button was created disabled in the view, and this is where it becomes usable.
        view.editButton.enabled( hasBankAndBranch );
    }
}
