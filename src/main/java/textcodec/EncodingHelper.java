package textcodec;

final class EncodingHelper {

    private EncodingHelper() {
    }

    static void rejectChar(char ch) {
        throw new IllegalArgumentException(
                "Illegal character: " + ch + " (0x" + Integer.toHexString(ch) + ")");
    }

    /**
     * The mode that the characters from position on suit: mode itself where the next block (up to
     * three characters) suits it, else Text (2) or X12 (3) where it suits one of them, else
     * ASCII (0). With no characters left, mode.
     */
    static int lookAhead(String input, int position, int mode) {
        String block = input.substring(position, Math.min(position + 3, input.length()));
        if (block.isEmpty() || suits(block, mode)) {
            return mode;
        }
        return suits(block, 2) ? 2 : suits(block, 3) ? 3 : 0;
    }

    /**
     * Text takes space, digits and lower case in one value each; X12 takes CR, '*', '>', space,
     * digits and upper case.
     */
    private static boolean suits(String block, int mode) {
        for (char ch : block.toCharArray()) {
            boolean common = ch == ' ' || (ch >= '0' && ch <= '9');
            boolean text = ch >= 'a' && ch <= 'z';
            boolean x12 = ch == 13 || ch == '*' || ch == '>' || (ch >= 'A' && ch <= 'Z');
            if (!common && !(mode == 2 ? text : mode == 3 && x12)) {
                return false;
            }
        }
        return true;
    }
}
