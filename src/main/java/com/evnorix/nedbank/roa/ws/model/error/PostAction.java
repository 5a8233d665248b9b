/*
 * Lists the follow-up actions an error can demand and turns their text form back into a constant.
 */
package com.evnorix.nedbank.roa.ws.model.error;

import app.util.Logger;

import java.util.Locale;

public enum PostAction {
    LOGOUT, DEACTIVATE, APP_UPGRADE;
    static Logger log = Logger.forClass(PostAction.class);

    /**
     * Matches case-insensitively, so "logout" becomes LOGOUT. Null or unrecognized text gives null
     * instead of an exception.
     */
    public static PostAction parse(String value) {
        PostAction postAction = null;

        if (value != null) {
            try {
                // Locale.ROOT keeps the upper-casing independent of the device language.
                postAction = PostAction.valueOf(value.toUpperCase(Locale.ROOT));
            } catch (IllegalArgumentException e) {
                postAction = null;
            }
        }

        return postAction;
    }
}
