package activation.model;

/**
 * Holds the id the server gives a finished activation; it stays null until set.
 */
public class ActivationResponsePayload
{
    /**
     * This stays null until the server's answer sets it.
     */
    private String activationId;

    public String getActivationId()
    {
        return this.activationId;
    }

    public void setActivationId(String activationId)
    {
        this.activationId = activationId;
    }
}
