/*
 * Base for form controllers that edit one serializable bean. Inputs are bound to the bean through
 * a single BeanBinding, and a Required group built over the controller's children tracks whether
 * the required inputs are valid. Subclasses choose which inputs become required in makeRequired,
 * and commit pushes the bound values into the bean.
 */
package com.evnorix.nedbank.roa.controllers.form;

import app.binding.BeanBinding;
import binding.InputGroup;
import ui.controllers.BaseController;
import java.io.Serializable;
import app.observable.EventValue;
import app.config.SessionController;
import validation.ValidationException;

public abstract class AbstractFormController<BEAN extends Serializable> extends BaseController {
    public final BEAN bean;
    public final BeanBinding beanBinding;
    public final InputGroup.Required required;

    public AbstractFormController(SessionController sessionController, BEAN bean) {
        super(sessionController);
        this.bean = bean;
        this.beanBinding = new BeanBinding<>(sessionController, bean);
        this.required = new InputGroup.Required(this.children);
    }

    /**
     * Writes the bound input values into the bean and throws ValidationException when that fails.
     */
    public void commit() throws ValidationException {
        this.beanBinding.commit();
    }

    public EventValue<Boolean> getValidity() {
        return this.required.valid;
    }

    public abstract void makeRequired();
}
