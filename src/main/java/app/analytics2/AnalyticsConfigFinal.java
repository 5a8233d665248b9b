/*
 * Final AccountsListener subtype that adds no members and has only its default constructor.
 */
package app.analytics2;

public final class AnalyticsConfigFinal extends AccountsListener {

}
