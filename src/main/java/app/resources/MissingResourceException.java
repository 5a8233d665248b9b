/*
 * WsException for an unresolved resource; the color cache loaders catch it.
 */
package app.resources;

import com.evnorix.zendroid.webservice.WsException;

public final class MissingResourceException extends WsException {
    public MissingResourceException(String message, String[] args) {
        super(args, 0, message);
    }
}
