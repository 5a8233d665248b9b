/*
 * Subclass of BillLookupCallback that adds nothing to it.
 */
package app.seq;

public class SequenceChunk extends BillLookupCallback {
}
