/*
 * Holds a backend reply made of an int-coded status and a wait in milliseconds before the next
 * request, with value equality and hashing over both fields.
 */
package backend.transport;

public final class BackendResponse extends BackendResponseBase
{
    public final int status;
    public final long nextRequestWaitMillis;

    public BackendResponse(int status, long nextRequestWaitMillis) {
        // Zero stands for no status, so a zero code is rejected with a NullPointerException; any
        // other value is stored as given.
        if (status == 0)
        {
            throw new NullPointerException("Null status");
        }
        this.status = status;
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    @Override
    public final long getNextRequestWaitMillis() {
        return this.nextRequestWaitMillis;
    }

    @Override
    public final int getStatus() {
        return this.status;
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (obj == this) {
            return true;
        }
        if (obj instanceof BackendResponseBase)
        {
            BackendResponseBase other = (BackendResponseBase)obj;
            int status2 = this.status;
            int status3 = other.getStatus();
            // Status codes are compared through IntEnums.isEqual, and the wait must match exactly.
            if (support.IntEnums.isEqual(status2, status3) && this.nextRequestWaitMillis == other.getNextRequestWaitMillis())
            {
                return true;
            }
            else
            {
                return false;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        int i = (support.IntEnums.ordinalOf(this.status) ^ 1000003) * 1000003;
        long j = this.nextRequestWaitMillis;
        // Folds the 64-bit wait into 32 bits by XORing its high and low halves, the same folding
        // Long.hashCode uses, then XORs that into the status part.
        return i ^ (int) (j ^ (j >>> 32));
    }

    @Override
    public final String toString() {
        String n = androidx.activity.e_2.E(this.status);
        long j = this.nextRequestWaitMillis;
        StringBuilder sb = new StringBuilder("BackendResponse{status=");
        sb.append(n);
        sb.append(", nextRequestWaitMillis=");
        sb.append(j);
        sb.append("}");
        return sb.toString();
    }
}
