/*
 * Drives the account rename screen. The constructor builds an update request carrying the account
 * number and binds its accountName property to a name validator prefilled from the account. It
 * puts that validator into a submitter whose validity gates the save button. RenameView lays out
 * the single name field and a full-width save button bound to that validity, and reports the
 * screen to analytics when it is built. On a successful save, AccountRenameSuccessListener copies
 * the request's name back onto the account.
 */
package app.accounts2;

import android.view.ViewGroup;

import app.analytics.AnalyticsTracker;
import app.analytics.ViewFocusUtil;
import app.banking.account.AccountUpdateRequest;
import app.binding.BeanBinding;
import binding.BindingGroup;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.context.ActivityContext;
import app.form.SpecialCharsValidator;
import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.controllers.ViewClickHandler;
import com.evnorix.nedbank.roa.views.TextInputField;
import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import com.evnorix.zendroid.views.ZenButton;
import com.evnorix.zendroid.views.ZenView;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.Selectable;
import numberinput.InputConfig;
import numberinput.InputConfigurer;
import ui.controllers.ChildControllers;

import java.io.Serializable;

public final class AccountRenameController extends SimpleController implements ProductSource
{
	public final Account account;
	public final AccountUpdateRequest accountInfo;
	public final BeanBinding<AccountUpdateRequest> form;
	public final SpecialCharsValidator nameField;
	public final BindingGroup.BindingSubmitter validator;

	public AccountRenameController(SessionController session, Account account)
	{
		super(session);
		this.account = account;
		// The request starts with the account number; its name is filled later through the binding
		// on accountName.
		accountInfo = new AccountUpdateRequest(account.getAccountNumber(), screenName);
		BeanBinding form = new BeanBinding(getSession(), accountInfo);
		this.form = form;
		// Validator for the name input; its input config limits the field to a single line of at
		// most 21 characters.
		SpecialCharsValidator nameField = new SpecialCharsValidator()
		{
			@Override
			public final InputConfigurer getValueType()
			{
				InputConfig ic_passcode = InputConfig.createSingleLine();
				ic_passcode.addMaxLength(21);
				return ic_passcode;
			}
		};
		form.bindProperty("accountName", nameField);
		this.nameField = nameField;
		// Prefills the field with the current name, so an untouched form submits the existing
		// name.
		nameField.applyValue(account.getAccountName());
		ChildControllers childControllers = children;
		validator = new BindingGroup.BindingSubmitter(childControllers);
		validator.add(nameField);
		// Validates once up front, so the submitter's validity reflects the prefilled name before
		// the user types. The save button's enabled state depends on that validity.
		nameField.validate();
	}

	@Override
	public final Selectable createView(ActivityContext activity)
	{
		// The cast assumes the activity context is a SessionViewFactory; any other context throws
		// ClassCastException here.
		SessionViewFactory factory = (SessionViewFactory) activity;
		return new RenameView(factory.withPath("account.detail.rename"));
	}

	@Override
	public final AnalyticsTracker.Screen getEventType()
	{
		return AnalyticsTracker.Screen.ACCOUNT_RENAME;
	}

	@Override
	public final int getStage()
	{
		return 2;
	}

	public final class RenameView extends NavigationHeaderView<Serializable>
	{
		public RenameView(SessionViewFactory factory)
		{
			super(factory, AccountRenameController.this);
			int spacing = getSpacing();
			setScrollable(true);
			TextInputField accountNameId = new TextInputField(factory, "account_name");
			accountNameId.bindText(AccountRenameController.this.nameField);
			ViewGroup.MarginLayoutParams params = addRow(accountNameId);
			int horizontalMargin = getSpacing();
			int verticalMargin = getSpacing();
			params.setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);
			SessionViewFactory sessionFactory = this.viewContext;
			ZenButton save = androidx.activity.e_2.f(sessionFactory, sessionFactory);
			// The button is enabled only while the submitter reports the bound name as valid.
			save.bindEnabled(AccountRenameController.this.validator.valid);
			save.setLabel("button_save");
			LinearWidget.LinearWidgetParams buttonParams = addBottomView(((ZenView) save).setOnClick(new ViewClickHandler(this, 2, accountNameId)));
			// -1 is Android's MATCH_PARENT, so the save button spans the bottom area minus the
			// spacing margins.
			buttonParams.width = -1;
			buttonParams.setMargins(spacing, spacing, spacing, spacing);
			ViewFocusUtil.enableKeyboardDismiss(accountNameId.view);
			AccountRenameController.this.getSession().getAnalyticsTracker().trackScreen(AnalyticsTracker.Screen.ACCOUNT_RENAME, AccountRenameController.this.screenName);
		}
	}
}
