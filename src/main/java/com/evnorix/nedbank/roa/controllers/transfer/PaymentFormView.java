package com.evnorix.nedbank.roa.controllers.transfer;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import app.config.SessionController;
import app.config.SessionViewFactory;
import app.observable.EventValue;
import app.observable.PersistentValue;

import com.evnorix.nedbank.roa.controllers.BaseScreenController;
import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import com.evnorix.nedbank.roa.ws.model.banking.account.AccountList;
import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import com.evnorix.nedbanklib.views.LocalizedTextView;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;
import com.evnorix.zendroid.views.ZenScrollView;
import com.evnorix.zendroid.views.ZenView;

import inputfields.EditInputField;

import java.io.Serializable;

/**
 * The page of a transfer or payment step: the screen's title ("title" under its path) and a
 * scrolling column of labelled values, input fields and buttons, one below the other.
 */
public class PaymentFormView extends NavigationHeaderView<Serializable> {

	public final VerticalLayoutBuilder column;
	public final int padding;

	public PaymentFormView(final SessionViewFactory factory, final BaseScreenController<Serializable> controller) {
		super(factory, controller);
		// The title is the "title" key under the path the factory was given.
		controller.title.setValue(factory.session.getString("title"));
		padding = factory.session.getDimensionPixelSize("content.padding");
		final ZenScrollView scroll = new ZenScrollView(factory);
		((ScrollView) scroll.view).setFillViewport(true);
		final LinearWidget.LinearWidgetParams scrollParams = addViewFrom(scroll);
		// -1 fills the width, as Android's MATCH_PARENT does. A height of 0 with weight 1 takes
		// the room left below the header.
		scrollParams.width = -1;
		scrollParams.height = 0;
		scrollParams.weight = 1f;
		column = new VerticalLayoutBuilder(factory);
		column.setPadding(padding);
		scroll.addScrollContent(column.view);
	}

	/** A text of the key under the screen's path. */
	public final StyledTextBuilder addText(final String key, final String... args) {
		final StyledTextBuilder text = androidx.fragment.app.m.g(context, context);
		text.setFormattedText(key, args);
		// Spacing rules: texts and fields get half the padding above them, and buttons get the
		// full padding. A value gets none, so it sits right under its label. Example: with padding
		// 32 px these are 16, 32 and 0.
		place(text, padding / 2);
		return text;
	}

	/** A label of the key above the value it shows as the value changes. */
	public final StyledTextBuilder addValue(final String labelKey, final EventValue<String> value) {
		addText(labelKey).setTextColorByName("textHint");
		final StyledTextBuilder text = androidx.fragment.app.m.g(context, context);
		text.bindText(value);
		text.applyTypeface("bold");
		place(text, 0);
		return text;
	}

	/** A label of the key above its text. */
	public final void addRow(final String labelKey, final String value) {
		addText(labelKey).setTextColorByName("textHint");
		final StyledTextBuilder text = androidx.fragment.app.m.g(context, context);
		// A null value shows as empty text.
		text.setText(value == null ? "" : value);
		text.applyTypeface("bold");
		place(text, 0);
	}

	/** An input field with the hint of the key, bound both ways to the value. */
	public final EditInputField addField(final String hintKey, final PersistentValue value, final int inputType) {
		final EditInputField field = new EditInputField(context);
		field.view.setInputType(inputType);
		field.view.setSingleLine();
		field.setHintText(hintKey);
		field.bindValue(value);
		place(field, padding / 2);
		return field;
	}

	/** A button with the text of the key. */
	public final LocalizedTextView addButton(final String key, final View.OnClickListener listener) {
		final LocalizedTextView button = androidx.activity.e_2.f(context, context);
		button.setFormattedText(key);
		button.setOnClick(listener);
		place(button, padding);
		return button;
	}

	/** The account to pay from, under "from", and the button that offers the loaded accounts to choose from. */
	public final void addFromAccount(final SessionController session, final EventValue<String> text, final PersistentValue<AccountList> accounts,
			final PersistentValue<Account> target) {
		addValue("from", text);
		addButton("choose_from", new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// Before the accounts have come, the tap does nothing.
				if (accounts.getValue() != null) {
					ListChoiceController.ofAccounts(session, "payment.choose_from", accounts.getValue(), target).show();
				}
			}
		});
	}

	/** A button showing the text as it is, e.g. an account's name. */
	public final LocalizedTextView addChoice(final String text, final View.OnClickListener listener) {
		final LocalizedTextView button = androidx.activity.e_2.f(context, context);
		button.setText(text);
		button.setOnClick(listener);
		place(button, padding / 2);
		return button;
	}

	private void place(final ZenView view, final int top) {
		// Every view added through here fills the column's width, with top as its margin above.
		final LinearWidget.LinearWidgetParams params = column.addViewFrom(view);
		params.width = -1;
		params.topMargin = top;
	}
}
