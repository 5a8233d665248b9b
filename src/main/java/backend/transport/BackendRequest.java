/*
 * Pairs an iterable of event records with an extras byte array and gives them value semantics.
 * Equality and hashing use the events' own equals and hashCode and compare the extras by array
 * content, so two requests built from equal data match.
 */
package backend.transport;

import java.util.Arrays;

import event.EventRecord;

public final class BackendRequest extends BackendRequestBase
{
    public final Iterable<EventRecord> events;
    public final byte[] extras;

    /**
     * The events must not be null, since equals, hashCode and toString dereference them.
     */
    public BackendRequest(Iterable<EventRecord> events, byte[] extras) {
        this.events = events;
        this.extras = extras;
    }

    @Override
    public final Iterable<EventRecord> getEvents() {
        return this.events;
    }

    @Override
    public final byte[] getExtras() {
        return this.extras;
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (obj == this) {
            return true;
        }
        if (obj instanceof BackendRequestBase)
        {
            BackendRequestBase other = (BackendRequestBase)obj;
            Iterable<EventRecord> otherEvents = other.getEvents();
            if (this.events.equals(otherEvents))
            {
                byte[] extras2 = this.extras;
                // Reads the field directly when the other object is this class and otherwise goes
                // through getExtras, so any BackendRequestBase with equal data compares equal.
                byte[] otherExtras = (other instanceof BackendRequest) ? ((BackendRequest)other).extras : other.getExtras();
                return Arrays.equals(extras2, otherExtras);
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the events' hash with the multiplier 1000003 and XORs in the array's content hash,
        // so equal events and extras give equal hashes.
        return ((this.events.hashCode() ^ 1000003) * 1000003) ^ Arrays.hashCode(this.extras);
    }

    @Override
    public final String toString()
    {
        String iterableToString = this.events.toString();
        String toStringArray = Arrays.toString(this.extras);
        StringBuilder sb = new StringBuilder("BackendRequest{events=");
        sb.append(iterableToString);
        sb.append(", extras=");
        sb.append(toStringArray);
        sb.append("}");
        return sb.toString();
    }
}
