package textcodec;

/**
 * Encodes characters as values of 0 to 39, packed in threes into pairs of codewords. A subclass
 * gives the mode (getEncodingMode) and the values of each character (encodeChar).
 */
abstract class TextEncoder {

    /**
     * The mode this encoder writes: 2 for Text, 3 for X12.
     */
    public abstract int getEncodingMode();

    /**
     * Appends the values of ch to codeBuffer and returns how many it appended.
     */
    abstract int encodeChar(char ch, StringBuilder codeBuffer);

    /**
     * Encodes from the context's position on, while the characters ahead suit this mode; where
     * they don't, after a whole block, the state is set to ASCII (0).
     */
    public void encode(EncoderContext context) {
        StringBuilder buffer = new StringBuilder();
        while (context.hasMore()) {
            char c = context.read();
            context.position++;
            encodeChar(c, buffer);
            if (buffer.length() % 3 == 0) {
                while (buffer.length() >= 3) {
                    flushBlock(context, buffer);
                }
                int next = EncodingHelper.lookAhead(context.getInput(), context.position, getEncodingMode());
                if (next != getEncodingMode()) {
                    context.setState(0);
                    break;
                }
            }
        }
        finish(context, buffer);
    }

    /**
     * Writes the first three values a, b, c of the buffer as the two codewords of
     * 1600a + 40b + c + 1, high byte first, and drops them from the buffer.
     */
    void flushBlock(EncoderContext context, StringBuilder buffer) {
        int value = 1600 * buffer.charAt(0) + 40 * buffer.charAt(1) + buffer.charAt(2) + 1;
        context.write(( char ) (value / 256));
        context.write(( char ) (value % 256));
        buffer.delete(0, 3);
    }

    /**
     * Ends the data. The buffer holds whole characters, as blocks are written only when it is a
     * multiple of three: the position steps back over them, for ASCII to encode, and the unlatch
     * (254) is written unless all is encoded and the symbol is full.
     */
    void finish(EncoderContext context, StringBuilder buffer) {
        for (int left = buffer.length(); left > 0; ) {
            context.position--;
            left -= encodeChar(context.read(), new StringBuilder());
        }
        context.finishInput();
        if (context.hasMore() || context.getSymbol().getDataCapacity() > context.getOffset()) {
            context.write(( char ) 254);
        }
        if (context.getState() < 0) {
            context.setState(0);
        }
    }
}
