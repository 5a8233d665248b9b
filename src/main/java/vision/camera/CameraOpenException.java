/*
 * Unchecked exception that either wraps a cause or carries serializable arguments; the arguments
 * constructor sets no message or cause.
 */
package vision.camera;

import java.io.Serializable;

public final class CameraOpenException extends RuntimeException
{
    private static final long serialVersionUID = 6048693942682042925L;
    public Serializable[] arguments;

    public CameraOpenException(Exception cause) {
        super(cause);
    }

    public CameraOpenException(Serializable... args) {
        this.arguments = args;
    }
}
