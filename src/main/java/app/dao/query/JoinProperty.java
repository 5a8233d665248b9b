/*
 * Declares source and destination type parameters and no members.
 */
package app.dao.query;

public final class JoinProperty<SRC, DST> {
}
