/*
 * Holds the client side of an activation in progress, built from the server's start response. The
 * constructor decodes the server certificate and checks its validity dates. It then requires a
 * signature from one of the issuer certificates in the BKS key store bundled in the app's assets.
 * It wraps the certificate's public key in serverKeys and copies the wait time and the activation
 * token. Later responses that carry both a throttle wait time and a token refresh those two fields
 * through update or apply; the key pairs, salt and key fields are public and are filled by other
 * code.
 */
package activation;

import android.content.Context;

import app.activation2.StartActivationResponse;

import activation2.ActivationToken;

import app.util.AnnotationUtils;

import com.evnorix.zendroid.webservice.RequestThrottle;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.SignatureException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Enumeration;

public final class ActivationState {
    public ActivationToken activationToken;
    public byte[] encryptedKeyU;
    public long waitTime;
    public KeyPair keyPairA;
    public KeyPair keyPairB;
    public byte[] pinSalt;
    public final KeyMaterial serverKeys;
    public byte[] signingKey;
    public byte[] transportKey;

    /**
     * Every failure ends as a RuntimeException, so an instance that gets built always holds a
     * checked certificate: unparsable bytes, an expired certificate, an unreadable key store or no
     * matching issuer all end construction.
     */
    public ActivationState(Context context, StartActivationResponse startActivationResponse) {
        byte[] certificateBytes = AnnotationUtils.decode(startActivationResponse.getServerCertificate());
        ByteArrayInputStream certificateStream = new ByteArrayInputStream(certificateBytes);
        X509Certificate x509Certificate;
        try {
            x509Certificate = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(certificateStream);
        } catch (CertificateException e) {
            throw new RuntimeException(e);
        }
        try {
            x509Certificate.checkValidity();
            InputStream keyStoreStream = context.getAssets().open("as.bks");
            KeyStore keyStore = KeyStore.getInstance("BKS");
            keyStore.load(keyStoreStream, null);
            keyStoreStream.close();
            // The server certificate must be signed by one of the bundled issuer certificates.
            Enumeration<String> aliases = keyStore.aliases();
            boolean trusted = false;
            // Aliases are tried in order, and the loop stops at the first issuer that is itself
            // within its validity dates and whose public key verifies the server certificate. An
            // issuer that fails either check is skipped. Other errors from verify are not caught
            // here and abort the whole check through the outer handler.
            while (!trusted && aliases.hasMoreElements()) {
                X509Certificate issuerCertificate = (X509Certificate) keyStore.getCertificate(aliases.nextElement());
                try {
                    issuerCertificate.checkValidity();
                    x509Certificate.verify(issuerCertificate.getPublicKey());
                    trusted = true;
                } catch (CertificateException | SignatureException ignored) {
                }
            }
            if (!trusted) {
                throw new CertificateException("Issuer not known.");
            }
        } catch (Exception e) {
            throw new RuntimeException("Error verifying AS certificate.", e);
        }
        this.serverKeys = new KeyMaterial(x509Certificate);
        this.waitTime = startActivationResponse.getWaitTime();
        this.activationToken = startActivationResponse.getActivationToken();
    }

    /**
     * The bound makes the response supply both a wait time and a token. Both fields are
     * overwritten unconditionally, so a null token from the server replaces the previous one.
     */
    public final <R extends RequestThrottle & ActivationTokenSource> void update(R response) {
        this.waitTime = response.getWaitTime();
        this.activationToken = response.getActivationToken();
    }

    /** {@link #update} under the name the start screen's callers use. */
    public final <R extends RequestThrottle & ActivationTokenSource> void apply(R response) {
        update(response);
    }
}
