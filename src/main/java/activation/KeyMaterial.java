/*
 * Wraps either a private key alone or a certificate's public key in a RequestSigner, passing null
 * for the other half.
 */
package activation;

import signing.RequestSigner;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;

public final class KeyMaterial extends RequestSigner {
    public KeyMaterial(PrivateKey privateKey) {
        super(null, privateKey);
    }

    public KeyMaterial(X509Certificate x509Certificate) {
        super(x509Certificate.getPublicKey(), null);
    }
}
