/*
 * Field configuration for a bill reference whose value type is text limited to 35 characters, with
 * a new type created on each call. The stored owner is not read here.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import fields.FieldConfig;
import input.InputType;
import input.TextInputType;

public final class ReferenceInputConfig extends FieldConfig {

    @SuppressWarnings("FieldCanBeLocal")
    public final BillSelectionHolder owner;

    public ReferenceInputConfig(final BillSelectionHolder owner) {
        super();

        this.owner = owner;
    }

    @Override
    public final InputType getValueType() {

        final TextInputType type = TextInputType.create();
        type.setMaxLength(35);
        return type;
    }
}
