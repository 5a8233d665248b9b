/*
 * Pairs an activation token with a server certificate string through plain getters and setters;
 * both start null and neither is checked.
 */
package activation.model;

import activation2.ActivationToken;

public class ServerCertificatePayload
{
    private ActivationToken activationToken;

    private String serverCertificate;

    public ActivationToken getActivationToken()
    {
        return this.activationToken;
    }

    public void setActivationToken(ActivationToken activationToken)
    {
        this.activationToken = activationToken;
    }

    public String getServerCertificate()
    {
        return this.serverCertificate;
    }

    /**
     * Stored exactly as given; no parsing or format check happens here.
     */
    public void setServerCertificate(String serverCertificate)
    {
        this.serverCertificate = serverCertificate;
    }
}
