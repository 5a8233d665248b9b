/*
 * Holds a profile number and password read from JSON, plus constants that repeat the serialized
 * field names.
 */
package com.evnorix.nedbank.roa.ws.model.auth;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * This class is used to model your login credentials.
 */
final public class LoginCredentials
implements Serializable
{
    @SerializedName("password")
    private String password;

    /**
     * A Long, so it is null when the JSON has no such field.
     */
    @SerializedName("profileNumber")
    private Long   profileNumber;

    /**
     * Equal to the SerializedName values above.
     */
    public static final String passwordKey = "password";
    public static final String profileNumberKey = "profileNumber";

    final public String getPassword() { return this.password; }
    final public Long getProfileNumber() { return this.profileNumber; }
}
