/*
 * Holds one error entry from a service error payload, with each field bound to its JSON key
 * through Gson's SerializedName; ErrorResponse collects these entries and checks each one's post
 * action.
 */
package com.evnorix.nedbank.roa.ws.model.error;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ErrorDetail implements Serializable {

    @SerializedName("description")
    private String description;

    @SerializedName("error")
    private String error;

    /**
     * Typed as Object because the offending value may be any JSON type, so Gson fills it with a
     * generic form such as a string, number, list or map.
     */
    @SerializedName("invalidValue")
    private Object invalidValue;

    @SerializedName("msgCode")
    private String msgCode;

    /**
     * Parameters that go with msgCode; the elements are plain Objects for the same reason as
     * invalidValue.
     */
    @SerializedName("msgParams")
    private Object[] msgParams;

    /**
     * Read by ErrorResponse.hasPostAction; it stays null when the JSON has no postAction key.
     */
    @SerializedName("postAction")
    private PostAction postAction;

    @SerializedName("propertyPath")
    private String propertyPath;

    public ErrorDetail() {
    }

    /**
     * Sets only the error text and leaves every other field null.
     */
    public ErrorDetail(String error) {
        this.error = error;
    }

    public final String getDescription() {
        return description;
    }

    public final String getError() {
        return error;
    }

    public final Object getInvalidValue() {
        return invalidValue;
    }

    public final String getMsgCode() {
        return msgCode;
    }

    public final Object[] getMsgParams() {
        return msgParams;
    }

    public final PostAction getPostAction() {
        return postAction;
    }

    public final String getPropertyPath() {
        return propertyPath;
    }

    public final void setError(String error) {
        this.error = error;
    }

    public final void setMsgCode(String msgCode) {
        this.msgCode = msgCode;
    }

    public final void setPostAction(PostAction postAction) {
        this.postAction = postAction;
    }
}
