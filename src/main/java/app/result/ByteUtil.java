/*
 * Byte-array helpers: concat joins arrays after a size check, and the xor methods combine two
 * inputs byte by byte, either into a ByteBuffer or into a new array.
 */
package app.result;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

public abstract class ByteUtil {
    public static byte[] concat(byte[]... arrays) throws GeneralSecurityException {
        int total = 0;
        int offset = 0;
        for (byte[] array : arrays) {
            // Checked before adding so the sum cannot overflow int; e.g. with total at
            // Integer.MAX_VALUE - 2, a 5-byte array throws instead of wrapping to a negative size.
            if (total > Integer.MAX_VALUE - array.length) {
                throw new GeneralSecurityException("exceeded size limit");
            }
            total += array.length;
        }
        byte[] result = new byte[total];
        for (byte[] array : arrays) {
            System.arraycopy(array, 0, result, offset, array.length);
            offset += array.length;
        }
        return result;
    }

    public static final void xorInto(ByteBuffer output, ByteBuffer x, ByteBuffer y, int length) {
        // Every read and write advances the position of its buffer, so x, y and output each move
        // forward by length.
        if (length < 0 || x.remaining() < length || y.remaining() < length || output.remaining() < length) {
            throw new IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.");
        }
        for (int i = 0; i < length; i++) {
            output.put((byte) (x.get() ^ y.get()));
        }
    }

    public static final byte[] xorRange(int xOffset, int yOffset, int length, byte[] x, byte[] y) {
        // Written as subtraction so that xOffset + length cannot overflow; e.g. xorRange(1, 0, 2,
        // {a,b,c}, {d,e}) passes and returns {b^d, c^e}.
        if (length < 0 || x.length - length < xOffset || y.length - length < yOffset) {
            throw new IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.");
        }
        byte[] result = new byte[length];
        for (int i = 0; i < length; i++) {
            result[i] = (byte) (x[xOffset + i] ^ y[yOffset + i]);
        }
        return result;
    }

    /**
     * Only equal lengths are accepted, and the whole arrays are combined from offset 0.
     */
    public static final byte[] xor(byte[] x, byte[] y) {
        if (x.length == y.length) {
            return xorRange(0, 0, x.length, x, y);
        }
        throw new IllegalArgumentException("The lengths of x and y should match.");
    }
}
