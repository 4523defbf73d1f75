/*
 * Random helpers: one seeds a XorShiftRandom state from a long, one formats the message for an
 * empty range, and one draws an int from an inclusive IntRange with Random.Default.
 */
package app.result;

import app.random.XorShiftRandom;
import kotlin.random.Random;
import kotlin.ranges.IntRange;

public abstract class RandomKt {
    public static final XorShiftRandom newRandomState(long seed) {
        int low = (int) seed;
        int high = (int) (seed >> 32);
        XorShiftRandom random = new XorShiftRandom();
        random.x = low;
        random.y = high;
        random.z = 0;
        random.w = 0;
        random.v = ~low;
        // Example: seed 0x0000000100000002 gives low 2 and high 1, so v = ~2 = -3 and addend = (2
        // << 10) ^ (1 >>> 4) = 2048.
        random.addend = (low << 10) ^ (high >>> 4);
        if ((high | low | ~low) != 0) {
            // Discard the first outputs so the seed is mixed through the state.
            for (int i = 0; i < 64; i++) {
                random.nextInt();
            }
            return random;
        }
        throw new IllegalArgumentException("Initial state must have at least one non-zero element.");
    }

    public static final String emptyRangeMessage(Number from, Number until) {
        return "Random range is empty: [" + from + ", " + until + ").";
    }

    public static final int nextIntInRange(IntRange range) {
        Random.Default defaultRandom = Random.Default;
        if (range.isEmpty()) {
            throw new IllegalArgumentException("Cannot get random in empty range: " + range);
        }
        int first = range.getFirst();
        int last = range.getLast();
        // The upper bound of nextInt is exclusive, so last + 1 is used whenever it cannot
        // overflow.
        if (last < Integer.MAX_VALUE) {
            return Random.Default.nextInt(first, last + 1);
        }
        if (first > Integer.MIN_VALUE) {
            // When last is Integer.MAX_VALUE the range is shifted down one and back up: for
            // 5..MAX_VALUE, nextInt(4, MAX_VALUE) yields 4..MAX_VALUE-1, and adding one gives
            // 5..MAX_VALUE.
            return Random.Default.nextInt(first - 1, last) + 1;
        }
        // Only the full int range reaches this line, and plain nextInt covers it.
        return Random.Default.nextInt();
    }
}
