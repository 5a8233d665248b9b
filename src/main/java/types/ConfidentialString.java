package types;

/**
 * Secret text that must be encrypted before it is sent; it is never written to JSON as plain text.
 */
public interface ConfidentialString extends CharSequence {
}
