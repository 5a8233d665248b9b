/*
 * Holds an activation token together with authentication data behind plain getters and setters; it
 * has the same two fields as AuthenticationPayload but no builder, so it is filled only through
 * the setters.
 */
package activation.model;

import activation2.ActivationToken;
import activation2.AuthenticationData;

public class TokenAuthenticationData
{
    private ActivationToken activationToken;

    private AuthenticationData authenticationData;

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
}
