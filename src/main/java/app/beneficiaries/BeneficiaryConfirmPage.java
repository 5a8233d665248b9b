/*
 * Builds the confirmation page for adding a beneficiary, which is the screen name it reports to
 * analytics. It places the controller's transfer form view, adds a full-width confirm button, and
 * turns the beneficiary and an optional bank account into an ordered list of label/value notices.
 * All content is read from the owning BeneficiaryConfirmController, so that controller's
 * beneficiary, transferForm, reference and (optionally) bankAccount must be set before the page is
 * built and laid out.
 */
package app.beneficiaries;

import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.activity.e_2;
import androidx.annotation.NonNull;

import app.analytics.AnalyticsTracker;
import app.config.SessionViewFactory;
import app.model.Notice;
import app.util.Encodings;
import com.google.android.material.textfield.c_2;
import com.evnorix.nedbank.roa.controllers.transfer.TransferConfirmController;
import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.BeneficiaryDetails;
import com.evnorix.nedbanklib.views.LocalizedTextView;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;
import payment.model.BankAccountDestination;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;

public final class BeneficiaryConfirmPage extends TransferConfirmController.TransferConfirmPage
{
	@NonNull public final BeneficiaryConfirmController controller;

	public BeneficiaryConfirmPage( @NonNull final BeneficiaryConfirmController controller, @NonNull final SessionViewFactory activity )
	{
		// TransferConfirmPage is an inner class of TransferConfirmController, so this qualified
		// super call makes the given controller the page's enclosing instance.
		controller.super( activity );
		this.controller = controller;

		// The screen view is recorded once per page construction, tagged with the controller's
		// reference.
		controller.getContext().getAnalyticsTracker().trackScreen( AnalyticsTracker.Screen.ADD_BENEFICIARY_CONFIRM, controller.reference );
	}

	@Override
	public final void configureLayout( @NonNull final SessionViewFactory activity, @NonNull final VerticalLayoutBuilder builder )
	{
		// addViewFrom returns the layout params of the added form view, and the code casts them to
		// LinearWidgetParams. Only the top margin is set here, using the inherited margin value.
		final LinearLayout.LayoutParams params = (LinearWidget.LinearWidgetParams) builder.addViewFrom( controller.transferForm.createView( activity ) );
		params.topMargin = margin;
		params.width = LinearLayout.LayoutParams.MATCH_PARENT;
	}

	@Override
	public final void createButton( @NonNull final SessionViewFactory activity, @NonNull final VerticalLayoutBuilder builder )
	{
		final LocalizedTextView confirmButton = e_2.f( activity, activity );
		confirmButton.setLocalizedFormat( "button_confirm" );
		// The localized format key is set first, and then the visible text is taken from the
		// form's confirmLabel.
		confirmButton.setText( controller.transferForm.labels.confirmLabel );
		confirmButton.setOnClickListener( new c_2( 26, this ) );

		final LinearWidget.LinearWidgetParams buttonParams = (LinearWidget.LinearWidgetParams) builder.addViewFrom( confirmButton );
		// The same inherited margin is applied to all four sides of the button, unlike the form
		// view above it, which gets only a top margin.
		buttonParams.setMargins( margin, margin, margin, margin );
		buttonParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
	}

	@Override
	public final ArrayList<Notice> createItems(@NonNull SessionViewFactory activity)
	{
		// Insertion order is display order. The list holds at least 5 notices (name, two
		// descriptions, phone, email) and at most 16, when both the bank rows and the
		// personal-details rows are added.
		final ArrayList<Notice> notices = new ArrayList<>();

		notices.add(new Notice("name_label", controller.beneficiary.getName()));

		final BankAccountDestination bankAccount = controller.bankAccount;
		// The three bank rows (bank, branch, account number) appear only when a bank account
		// destination is present.
		if(bankAccount != null)
		{
			final Charset charset = Encodings.DEFAULT_CHARSET;
			// Each row uses the display name unless TextUtils.isEmpty reports it null or "", in
			// which case it falls back to getName(). For example, a branch with display name ""
			// shows its plain name.
			Collections.addAll(
					notices,
					new Notice("label_bank_name", TextUtils.isEmpty(bankAccount.bank.getDisplayName())
															? bankAccount.bank.getName()
															: bankAccount.bank.getDisplayName()),
					new Notice("label_bank_branch", TextUtils.isEmpty(bankAccount.branch.getDisplayName())
															  ? bankAccount.branch.getName()
															  : bankAccount.branch.getDisplayName()),
					new Notice("label_account_number", bankAccount.accountNumber));
		}

		final BeneficiaryDetails beneficiaryDetails = controller.beneficiary;
		// Both description notices are marked dismissible. The phone and email notification
		// notices below are not.
		final Notice myDescription = new Notice("my.description", beneficiaryDetails.getDescriptionMe());
		myDescription.dismissible = true;
		final Notice beneficiaryDescription = new Notice("beneficiary.description", beneficiaryDetails.getDescriptionBeneficiary());
		beneficiaryDescription.dismissible = true;
		Collections.addAll(
				notices,
				myDescription,
				beneficiaryDescription,
				new Notice("notification.phone", beneficiaryDetails.getPhoneNotification()),
				new Notice("notification.email", beneficiaryDetails.getEmailNotification()));

		// Personal details are added only when gender is non-null. The gender notice itself stays
		// non-dismissible, while the seven address notices after it are marked dismissible.
		if(beneficiaryDetails.getGender() != null)
		{
			final Notice gender = new Notice("personal_details.gender", beneficiaryDetails.getGender());
			final Notice addressLine1 = new Notice("personal_details.addressLine1", beneficiaryDetails.getAddressLine1());
			addressLine1.dismissible = true;
			final Notice suburb = new Notice("personal_details.suburb", beneficiaryDetails.getSuburb());
			suburb.dismissible = true;
			final Notice city = new Notice("personal_details.city", beneficiaryDetails.getCity());
			city.dismissible = true;
			final Notice province = new Notice("personal_details.province", beneficiaryDetails.getProvince());
			province.dismissible = true;
			final Notice postalAddressLine1 = new Notice("personal_details.postalAddressLine1", beneficiaryDetails.getPostalAddressLine1());
			postalAddressLine1.dismissible = true;
			final Notice postalAddressCity = new Notice("personal_details.postalAddressCity", beneficiaryDetails.getPostalAddressCity());
			postalAddressCity.dismissible = true;
			final Notice postalAddressProvince = new Notice("personal_details.postalAddressProvince", beneficiaryDetails.getPostalAddressProvince());
			postalAddressProvince.dismissible = true;
			Collections.addAll(
					notices,
					gender,
					addressLine1,
					suburb,
					city,
					province,
					postalAddressLine1,
					postalAddressCity,
					postalAddressProvince);
		}
		return notices;
	}
}
