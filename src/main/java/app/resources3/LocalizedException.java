package app.resources3;

import app.context.ActivityContext;

import app.resources3.LocalizedItem;
import app.util.Logger;

/**
 * Base recoverable program error exception supporting localization. 
 */
public class LocalizedException extends RuntimeException implements LocalizedItem
{
    // =========================================================================
    // Constants
    // =========================================================================
    
    private static final long serialVersionUID = -6203433425325511727L;

    /**
     * This logger is shared by all LocalizedException instances.
     */
    public static final Logger LOG = Logger.forClass(LocalizedException.class);
    
    // =========================================================================
    // Instance Variables
    // =========================================================================
    
    public final String[] messageArgs;

    /**
     * When true, the message is shown as is instead of being treated as a localization key.
     */
    public boolean rawMessage = false;
    public long errorCode = 0;
    /**
     * Set once the failure has been logged where it was raised.
     */
    public boolean logged = false;
    /**
     * Set for failures the app cannot recover from.
     */
    public boolean fatal = false;
    
    // =========================================================================
    // Instance Setup
    // =========================================================================
    
    /**
     * @param localizedMessageKey Message key 
     * @param arguments Message arguments
     */
    public LocalizedException(String localizedMessageKey, String... arguments)
    {
        // The exception message holds the localization key, not the display text.
        super(localizedMessageKey);
        messageArgs = arguments;
    }
    
    /**
     * @param cause Error cause
     * @param localizedMessageKey Message key
     * @param arguments Message arguments
     */
    public LocalizedException(Throwable cause, String localizedMessageKey, String... arguments)
    {
        super(localizedMessageKey, cause);
        messageArgs = arguments;
    }
    
    // =========================================================================
    // Public Methods
    // =========================================================================
    
    /**
     * Returns the exception itself or the first LocalizedException in its cause chain,
     * otherwise wraps it as an unknown error.
     */
    static public LocalizedException wrap(Exception e)
    {
        if (e instanceof LocalizedException)
            return (LocalizedException)e;
        else
        {
            Throwable cause = e;
            // The walk stops at the end of the chain or at a self-referencing cause, so it cannot
            // loop forever on a cycle of length one.
            while (cause != null && !(cause instanceof LocalizedException) && !cause.equals(cause.getCause()))
                cause = cause.getCause();
            if (cause instanceof LocalizedException)
            {
                return (LocalizedException)cause;
            }
            else
            {
                // If there is no localized cause, the original exception is kept as the cause
                // under the generic key.
                return new LocalizedException(e, "error.unknown");
            }
        }
    }

    @Override
    public String toLocalizedString(ActivityContext ctxt)
    {
        // The key and arguments are passed to the session localizer unless rawMessage is set.
        return rawMessage ? getMessage() : ctxt.session.getString(getMessage(), messageArgs);
    }
}
