package app.resources3;

/**
 * Recycler view IDs.
 */
public final class RecyclerViewIds
{
    // =========================================================================
    // Public Constants
    // =========================================================================
    
    public static int recycler_view = 2131492967;
}
