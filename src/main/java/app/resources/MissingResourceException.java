package app.resources;

import com.evnorix.zendroid.webservice.WsException;

/**
 * Signals that a resource lookup found nothing; it carries no message or code.
 */
public final class MissingResourceException extends WsException {
    protected MissingResourceException() {
        super(null, 0, null);
    }
}
