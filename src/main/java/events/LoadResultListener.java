/*
 * Callback that receives, as one boolean, whether a load succeeded.
 */
package events;

public interface LoadResultListener {
    void handleLoadResult(boolean success);
}
