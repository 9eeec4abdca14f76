/*
 * Checks two encoders by running each once over a fresh EncoderContext and comparing the codewords
 * it leaves, and sometimes its position and state. The cases are whole triplets, a tail too short
 * for a triplet, shifted upper case and punctuation, a character above 127, and a character that
 * one encoder refuses.
 */
package textcodec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class EncoderTest {

    /** Encodes input from its start and returns the context; codewords by hand in the tests. */
    private static EncoderContext encode(TextEncoder encoder, String input) {
        EncoderContext context = new EncoderContext(input);
        encoder.encode(context);
        return context;
    }

    /**
     * Codewords are kept as a String of chars, and each char's value is one codeword, so 254 comes
     * back as 254.
     */
    private static int[] codewords(EncoderContext context) {
        return context.getCodewords().chars().toArray();
    }

    @Test
    public void x12WholeTriplets() {
        // A B C = 14 15 16: 1600*14 + 40*15 + 16 + 1 = 23017 = 89*256 + 233;
        // 1 2 3 = 5 6 7: 8000 + 240 + 7 + 1 = 8248 = 32*256 + 56; 4 of 5 codewords used: unlatch.
        EncoderContext context = encode(new UpperTextEncoder(), "ABC123");
        assertArrayEquals(new int[]{89, 233, 32, 56, 254}, codewords(context));
        // Position 6 means all of the input was consumed; state 0 is where the encoder leaves the
        // context after the 254.
        assertEquals(6, context.position);
        assertEquals(0, context.getState());
    }

    @Test
    public void x12LeftoverStepsBackAndUnlatches() {
        EncoderContext context = encode(new UpperTextEncoder(), "ABCDE");
        // D and E make no full triplet, so only ABC is packed, and 254 follows it.
        assertArrayEquals(new int[]{89, 233, 254}, codewords(context));
        // Position stays at 3, which leaves D and E for whatever encodes next.
        assertEquals(3, context.position);
    }

    @Test
    public void textLowerCaseDigitsAndSpace() {
        // a 1 space = 14 5 3: 22400 + 200 + 3 + 1 = 22604 = 88*256 + 76;
        // b 2 c = 15 6 16: 24000 + 240 + 16 + 1 = 24257 = 94*256 + 193.
        EncoderContext context = encode(new ExtendedAsciiEncoder(), "a1 b2c");
        assertArrayEquals(new int[]{88, 76, 94, 193, 254}, codewords(context));
    }

    @Test
    public void textShiftsUpperCaseAndPunctuation() {
        // A = Shift 3 (2), 1; b = 15: 3200 + 40 + 15 + 1 = 3256 = 12*256 + 184.
        assertArrayEquals(new int[]{12, 184, 254}, codewords(encode(new ExtendedAsciiEncoder(), "Ab")));
        // a = 14; ! = Shift 2 (1), 0: 22400 + 40 + 0 + 1 = 22441 = 87*256 + 169.
        assertArrayEquals(new int[]{87, 169, 254}, codewords(encode(new ExtendedAsciiEncoder(), "a!")));
    }

    @Test
    public void textAbove127UsesUpperShift() {
        // 0xE9 - 128 = 'i': Shift 2 (1), Upper Shift (30), i = 22: 1600 + 1200 + 22 + 1 = 2823 = 11*256 + 7.
        assertArrayEquals(new int[]{11, 7, 254}, codewords(encode(new ExtendedAsciiEncoder(), "\u00e9")));
    }

    @Test
    public void x12RefusesLowerCase() {
        try {
            encode(new UpperTextEncoder(), "a");
            // This is reached only when no exception is thrown; the AssertionError from fail is
            // not caught below, so the test fails.
            fail();
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().contains("a (0x61)"));
        }
    }
}
