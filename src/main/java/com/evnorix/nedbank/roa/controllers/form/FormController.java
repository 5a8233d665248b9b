package com.evnorix.nedbank.roa.controllers.form;

import android.view.View;

import app.binding.BeanBinding;
import app.binding.ChainedTextBinding;
import app.binding.ObservableProperty;
import app.config.SessionController;
import app.config.SessionViewFactory;

import binding.BindingGroup;

import java.io.Serializable;
import java.util.regex.Pattern;

import ui.controllers.BaseController;
import validation.PatternValidator;
import validation.ValidationException;

/**
 * A form of one e-mail address, kept in the model's "email" property: the address is required and
 * must have an e-mail's form; {@link #validator} follows whether it is valid.
 */
public class FormController extends BaseController<SessionController, SessionViewFactory> {
    private static final long serialVersionUID = 3197462280754412877L;

    /** Something, "@", a domain with a dot: the form of an e-mail address. */
    public static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s.]+");

    public final Serializable model;

    public final BeanBinding form;

    /** The address. */
    public final EmailField field = new EmailField();

    /** Whether the address is valid. */
    public final BindingGroup.BindingSubmitter validator;

    /** What removes this form from the screen, or null when it cannot be removed. */
    public View.OnClickListener onRemove;

    public FormController(SessionController session, Serializable model) {
        super(session);
        this.model = model;
        form = new BeanBinding(session, model);
        validator = new BindingGroup.BindingSubmitter(children);
    }

    /** Binds the address to the model, required and of an e-mail's form, and follows its validity. */
    public final void initialize() {
        // The address is bound to the model first. Its rules are then added, and the field joins
        // the validator last.
        form.bindProperty("email", field);
        field.required();
        field.addRule(new PatternValidator(EMAIL), 1);
        validator.add(field);
    }

    /** Checks the address as it stands, so that its error and validity are current. */
    public final void activate() {
        try {
            // validate throws for an invalid address. The error stays on the field, and the
            // exception is swallowed.
            field.validate();
        } catch (ValidationException ignored) {
            // the error is on the field
        }
        // The update runs whether or not validation threw, so the validator matches the field as
        // it now stands.
        validator.update();
    }

    /** The same as {@link #getContext()}. */
    public final SessionController getService() {
        return getContext();
    }

    /** The key of the form's title; forms of another input (an amount) name theirs. */
    public String getTitleKey() {
        // Null means the form has no title key of its own.
        return null;
    }

    /** The binding of a form whose input is not an e-mail address (an amount), with its rules; none here. */
    public app.binding.Binding createBinding(SessionController session) {
        return null;
    }

    /** The text typed, "" when none. */
    public final String getInputText() {
        Object text = field.property.getValue();
        return text == null ? "" : text.toString().trim();
    }

    /** The e-mail input's binding; {@link #value} is what is typed. */
    public static final class EmailField extends ChainedTextBinding {
        private static final long serialVersionUID = -4412981530263650210L;

        public final ObservableProperty value = property;
    }
}
