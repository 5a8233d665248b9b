/*
 * Mutable holder for one string, the encrypted device encryption salt, with a plain getter and
 * setter and no validation.
 */
package activation.model;

public class EncryptedSaltPayload
{
    private String encryptedDeviceEncryptionSalt;

    public String getEncryptedDeviceEncryptionSalt()
    {
        return this.encryptedDeviceEncryptionSalt;
    }

    public void setEncryptedDeviceEncryptionSalt(String encryptedDeviceEncryptionSalt)
    {
        this.encryptedDeviceEncryptionSalt = encryptedDeviceEncryptionSalt;
    }
}
