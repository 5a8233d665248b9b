/*
 * A labelled detail item with date, integer, double and string value fields and a ValueType read
 * from the type key; callers pick which value to read. The label comes from the session strings
 * through localizationCode, and defaultLabel is kept next to it.
 */
package com.evnorix.nedbank.roa.ws.model.banking.account;

import com.google.gson.annotations.SerializedName;
import app.context.ActivityContext;
import app.model.ApiDate;
import app.resources3.LocalizedItem;

public final class GenericDetail implements LocalizedItem {
    /**
     * Gson maps these constants by name, and a type string that matches none of them leaves
     * valueType null.
     */
    public static enum ValueType { DATE, INTEGER, DOUBLE, STRING }

    @SerializedName("dateValue") private ApiDate dateValue;
    @SerializedName("defaultLabel") private String defaultLabel;
    @SerializedName("doubleValue") private Double doubleValue;
    @SerializedName("integerValue") private Integer integerValue;
    @SerializedName("localizationCode") private String localizationCode;
    @SerializedName("stringValue") private String stringValue;
    @SerializedName("type") private ValueType valueType;

    public ApiDate getDateValue() {
        return dateValue;
    }

    public String getDefaultLabel() {
        return defaultLabel;
    }

    public Double getDoubleValue() {
        return doubleValue;
    }

    public Integer getIntegerValue() {
        return integerValue;
    }

    public String getLocalizationCode() {
        return localizationCode;
    }

    public String getStringValue() {
        return stringValue;
    }

    public ValueType getValueType() {
        return valueType;
    }

    @Override
    public String toLocalizedString(ActivityContext context) {
        // localizationCode is passed to getString as it is, and this method does not fall back to
        // defaultLabel.
        return context.withSession(null).session.getString(localizationCode);
    }
}
