/*
 * Pairs an activation token with authentication data. The pair is filled either through the
 * setters or from the nested builder's public fields via the private constructor, and
 * newBuilder(copy) starts a builder from an existing instance.
 */
package activation.model;

import activation2.ActivationToken;
import activation2.AuthenticationData;

public class AuthenticationPayload
{
    private ActivationToken activationToken;

    private AuthenticationData authenticationData;

    public AuthenticationPayload()
    {
    }

    /**
     * The two setters are independent, so the order of these calls does not matter.
     */
    private AuthenticationPayload(AuthenticationPayloadBuilder builder)
    {
        setAuthenticationData(builder.authenticationData);
        setActivationToken(builder.activationToken);
    }

    public static AuthenticationPayloadBuilder newBuilder()
    {
        return new AuthenticationPayloadBuilder();
    }

    /**
     * Shares the token and authentication data objects with copy instead of cloning them; a null
     * copy throws NullPointerException.
     */
    public static AuthenticationPayloadBuilder newBuilder(AuthenticationPayload copy)
    {
        AuthenticationPayloadBuilder builder = new AuthenticationPayloadBuilder();
        builder.authenticationData = copy.authenticationData;
        builder.activationToken = copy.activationToken;
        return builder;
    }

    public ActivationToken getActivationToken()
    {
        return this.activationToken;
    }

    public void setActivationToken(ActivationToken activationToken)
    {
        this.activationToken = activationToken;
    }

    public AuthenticationData getAuthenticationData()
    {
        return this.authenticationData;
    }

    public void setAuthenticationData(AuthenticationData authenticationData)
    {
        this.authenticationData = authenticationData;
    }

    public static final class AuthenticationPayloadBuilder
    {
        public AuthenticationData authenticationData;

        public ActivationToken activationToken;
    }
}
