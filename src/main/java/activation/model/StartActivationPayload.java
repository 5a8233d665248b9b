package activation.model;

/**
 * Body of the activation start: it carries nothing; the server answers with its certificate and a
 * new activation token.
 */
public class StartActivationPayload
{
}
