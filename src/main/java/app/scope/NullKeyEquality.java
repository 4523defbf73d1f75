/*
 * Option object with fixed equality: any two NullKeyEquality instances compare equal, and all of
 * them share one hash code, because neither method reads instance state. A single shared instance
 * is exposed as a static field.
 */
package app.scope;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

public final class NullKeyEquality implements Api.ApiOptions.Optional
{
    public static final NullKeyEquality instance = new NullKeyEquality();

    @Override
    public boolean equals(final Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        if (!(obj instanceof NullKeyEquality))
        {
            return false;
        }
        // Each Objects.equal(null, null) call is true, so another NullKeyEquality always reaches a
        // true result here.
        return Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null)
                && Objects.equal(null, null) && Objects.equal(null, null);
    }

    @Override
    public int hashCode()
    {
        // The array's contents never change, so the hash is constant, which keeps hashCode
        // consistent with equals treating all instances as equal.
        Object[] values = new Object[9];
        Boolean falseValue = Boolean.FALSE;
        values[0] = falseValue;
        values[1] = falseValue;
        values[2] = null;
        values[3] = falseValue;
        values[4] = falseValue;
        values[5] = null;
        values[6] = null;
        values[7] = null;
        values[8] = null;
        return Arrays.hashCode(values);
    }
}
