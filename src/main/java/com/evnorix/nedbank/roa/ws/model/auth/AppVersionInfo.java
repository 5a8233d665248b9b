package com.evnorix.nedbank.roa.ws.model.auth;

import com.google.gson.annotations.SerializedName;

/**
 * What the gateway says of the app's version: whether a newer version is recommended. A version
 * that may no longer be used is refused with the error "app.update.required" instead.
 */
public class AppVersionInfo
{
    /**
     * Boxed, so a missing field stays null rather than false.
     */
    @SerializedName("updateRecommended")
    private Boolean updateRecommended;

    /**
     * Null when the response has no "updateRecommended" field.
     */
    public Boolean getUpdateRecommended() { return this.updateRecommended; }
}
