/*
 * Converts between hex strings and byte arrays at two characters per byte; input may use either
 * letter case, and output is lowercase.
 */
package app.result;

public abstract class Hex {
    public static byte[] hexToBytes(String hex) {
        if (hex.length() % 2 == 0) {
            byte[] bytes = new byte[hex.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                int pos = i * 2;
                int high = Character.digit(hex.charAt(pos), 16);
                int low = Character.digit(hex.charAt(pos + 1), 16);
                if (high == -1 || low == -1) {
                    throw new IllegalArgumentException("input is not hexadecimal");
                }
                // E.g. "a5" gives high 10 and low 5, so 165, which is stored as the byte -91; an
                // empty string gives an empty array.
                bytes[i] = (byte) ((high * 16) + low);
            }
            return bytes;
        }
        throw new IllegalArgumentException("Expected a string of even length");
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking undoes sign extension: byte -91 becomes 165, which is written as "a" then
            // "5".
            int value = b & 255;
            sb.append("0123456789abcdef".charAt(value / 16));
            sb.append("0123456789abcdef".charAt(value % 16));
        }
        return sb.toString();
    }
}
