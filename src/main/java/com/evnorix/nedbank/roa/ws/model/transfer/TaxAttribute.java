/*
 * Describes one tax form attribute by name, with visibility and optionality flags read from JSON.
 */
package com.evnorix.nedbank.roa.ws.model.transfer;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class TaxAttribute implements Serializable {

    @SerializedName("name") private String name;
    @SerializedName("visible") private Boolean visible;
    @SerializedName("optional") private Boolean optional;

    /**
     * @return name
     */
    public final String getName() {
        return this.name;
    }

    /**
     * isOptional and isRequired are not opposites. When optional is null, both return false.
     */
    public final boolean isOptional() {
        return Boolean.TRUE.equals(this.optional);
    }

    public final boolean isRequired() {
        return Boolean.FALSE.equals(this.optional);
    }

    /**
     * False unless visible was explicitly true.
     */
    public final boolean isVisible() {
        return Boolean.TRUE.equals(this.visible);
    }
}
