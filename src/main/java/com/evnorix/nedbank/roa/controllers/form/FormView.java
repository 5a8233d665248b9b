/*
 * Builds the view of an e-mail form: a column with a text input bound to the form's field and,
 * below it, a remove button aligned to the trailing edge. The form's onRemove is read only once,
 * when the view is built, so it must be set before construction for the button to appear.
 */
package com.evnorix.nedbank.roa.controllers.form;

import android.view.Gravity;
import android.view.ViewGroup;

import app.config.SessionViewFactory;

import com.evnorix.nedbank.roa.views.TextInputField;
import com.evnorix.nedbanklib.views.LocalizedTextView;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;
import com.evnorix.zendroid.views.ZenAbstractView;

/**
 * The view of a {@link FormController}: its e-mail input and, when the form can be removed, the
 * button that removes it.
 */
public class FormView extends ZenAbstractView<SessionViewFactory> {

    public final FormController form;

    public final TextInputField input;

    public FormView(FormController form, SessionViewFactory factory, FormController controller, SessionViewFactory parent) {
        super(factory, controller);
        this.form = form;
        VerticalLayoutBuilder column = new VerticalLayoutBuilder(factory);
        input = new TextInputField(factory, "email");
        input.setHint("email_hint");
        // What is typed goes into form.field, which FormController.initialize binds to the model's
        // "email" property and checks.
        input.bindText(form.field);
        column.addViewFrom(input).width = ViewGroup.LayoutParams.MATCH_PARENT;
        // With no remove listener, the column holds only the input.
        if (form.onRemove != null) {
            LocalizedTextView remove = new LocalizedTextView(factory);
            remove.setTitleKey("remove_email_button");
            remove.setOnClick(form.onRemove);
            LinearWidget.LinearWidgetParams params = column.addViewFrom(remove);
            params.setGravity(Gravity.END);
        }
        ViewGroup.LayoutParams params = addViewFrom(column);
        // Makes the column fill the view's width.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
