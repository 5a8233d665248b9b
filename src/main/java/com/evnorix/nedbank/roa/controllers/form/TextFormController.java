/*
 * Base for a single description text field bound to one bean property. The constructor creates a
 * TextFieldBinding for the property returned by getProperty. createView lays the field out, with
 * its label and input tied to the enabled flag. makeRequired and makeOptional move the binding
 * into and out of the required group.
 */
package com.evnorix.nedbank.roa.controllers.form;

import beans.DescriptionBean;
import binding.FieldBinding;
import com.evnorix.nedbank.roa.views.TextFieldView;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.ZenView;
import field.TextFieldBinding;
import numberinput.InputConfig;
import input.TextInputConfig;
import app.config.SessionController;
import session.SessionViewContext;
import app.binding.TextValue;
import app.observable.BooleanValue;

public abstract class TextFormController<BEAN extends DescriptionBean> extends AbstractFormController<BEAN> {
    /**
     * Null until createView runs.
     */
    public TextFieldView field;
    public final BooleanValue enabled = new BooleanValue(Boolean.TRUE);
    public final String name;
    public final FieldBinding<String, TextValue> binding;

    public TextFormController(SessionController sessionController, BEAN bean, String name) {
        super(sessionController, bean);
        // Must be set before createBinding, because the empty-field message key is built from it.
        this.name = name;
        // Runs during construction, so a subclass's getProperty must not rely on its own instance
        // fields, which are not yet initialised.
        this.binding = createBinding();
    }

    public FieldBinding<String, TextValue> createBinding() {
        String property = getProperty();
        TextFieldBinding textBinding = new TextFieldBinding() {
            @Override
            public final InputConfig createInputConfig() {
                TextInputConfig inputConfig = TextInputConfig.create();
                // Caps typed text at 35 characters.
                inputConfig.setMaxLength(35);
                return inputConfig;
            }
        };
        // For example, the name memo gives the message key empty_memo.
        textBinding.setEmptyMessage("empty_" + name);
        this.beanBinding.bind(property, textBinding);

        return textBinding;
    }

    public abstract String getProperty();

    public final void makeOptional() {
        // Takes the binding out of the required group and drops its current validation state;
        // makeRequired reverses this.
        this.required.remove(this.binding);
        this.binding.clearValidation();
    }

    public final void setText(String str) {
        this.binding.setText(str);
    }

    @Override
    public final ZenView<SessionViewContext> createView(SessionViewContext viewContext) {
        // The view context is scoped by the controller's name.
        return new LinearWidget<SessionViewContext>((SessionViewContext) viewContext.scope(this.name), this) {
            {
                TextFieldView fieldView = new TextFieldView((SessionViewContext) context, "description");
                fieldView.bind(TextFormController.this.binding);
                StyledTextBuilder label = fieldView.label;
                BooleanValue enabled = TextFormController.this.enabled;
                // One enabled flag drives the label, the input and the whole field together.
                label.bindEnabled(enabled);
                fieldView.input.bindEnabled(enabled);
                fieldView.bindEnabled(enabled);
                fieldView.setHint("description.hint");
                TextFormController.this.field = fieldView;
                ((LinearWidget.LayoutParams) addChild(fieldView)).width = -1;
            }
        };
    }

    @Override
    public final void makeRequired() {
        this.required.add(this.binding);
        this.binding.require("empty_" + this.name);
    }
}
