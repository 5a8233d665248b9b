package navigation;

/**
 * Provides a count.
 */
public interface PositionCounter {
    int count();
}
