/*
 * Derives size bytes from input key material in two MAC stages: the salt keys a MAC over ikm to
 * give a pseudorandom key, and that key then keys the MAC for each output block.
 */
package app.result;

import com.google.crypto.tink.subtle.EngineFactory;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public abstract class Hkdf {
    public static byte[] expand(String algorithm, byte[] ikm, byte[] salt, byte[] info, int size) throws GeneralSecurityException {
        Mac mac = EngineFactory.MAC.getInstance(algorithm);
        int macLength = mac.getMacLength();
        // Output is capped at 255 blocks because the counter is sent as a single byte; with a
        // 32-byte MAC the limit is 8160 bytes.
        if (size <= macLength * 255) {
            // Extract step; an empty salt is replaced by a zero key of the MAC's length.
            if (salt.length == 0) {
                mac.init(new SecretKeySpec(new byte[macLength], algorithm));
            } else {
                mac.init(new SecretKeySpec(salt, algorithm));
            }
            byte[] prk = mac.doFinal(ikm);
            byte[] result = new byte[size];
            mac.init(new SecretKeySpec(prk, algorithm));
            byte[] block = new byte[0];
            int counter = 1;
            int written = 0;
            while (true) {
                // Each block is the MAC of the previous block, info and the counter, and the first
                // round uses an empty previous block.
                mac.update(block);
                mac.update(info);
                mac.update((byte) counter);
                block = mac.doFinal();
                // E.g. with a 32-byte MAC and size 42, block 1 fills bytes 0 to 31 and block 2
                // supplies only its first 10 bytes.
                if (block.length + written >= size) {
                    System.arraycopy(block, 0, result, written, size - written);
                    return result;
                }
                System.arraycopy(block, 0, result, written, block.length);
                written += block.length;
                counter++;
            }
        } else {
            throw new GeneralSecurityException("size too large");
        }
    }
}
