/*
 * Marker interface with no methods, typed by a CopyableModel data class.
 */
package app.base;

public interface DataModel<DATA extends CopyableModel<DATA>> {

}
