/*
 * Wraps the ErrorDetail entries of a service error response and reports whether any entry asks for
 * a given PostAction.
 */
package com.evnorix.nedbank.roa.ws.model.error;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class ErrorResponse implements Serializable {

    @SerializedName("errorList")
    private List<ErrorDetail> errorList = new ArrayList<ErrorDetail>();

    public final void addError(ErrorDetail error) {
        errorList.add(error);
    }

    public final List<ErrorDetail> getErrorList() {
        return errorList;
    }

    /**
     * Compares by identity, which suffices for enum constants, and returns on the first match.
     * Passing null matches any entry without a post action, and an empty or null list gives false.
     */
    public final boolean hasPostAction(PostAction postAction) {
        if (errorList != null)
            for (ErrorDetail detail : errorList)
                if (postAction == detail.getPostAction())
                    return true;
        return false;
    }
}
