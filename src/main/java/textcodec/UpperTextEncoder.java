/*
 * Encodes a restricted alphabet for mode 3 at one value per character. It flushes a block each
 * time three values build up and leaves the mode once the lookahead picks another one. finish then
 * rewinds any unflushed characters and may write a closing value of 254.
 */
package textcodec;

final class UpperTextEncoder extends TextEncoder {

    @Override
    public int getEncodingMode() {
        return 3;
    }

    @Override
    int encodeChar(char ch, StringBuilder codeBuffer) {
        // The default covers 'A'–'Z' as 14–39. The switch overrides carriage return (0), '*' (1),
        // '>' (2), space (3) and digits (4–13). Any other character goes to
        // EncodingHelper.rejectChar.
        char c = ( char ) (( ( ch - 'A' ) + 14 ));
        switch (ch) {
            case 13:
                c = 0;
                break;
            case 32:
                c = 3;
                break;
            case 42:
                c = 1;
                break;
            case 62:
                c = 2;
                break;
            default: {
                if (ch >= '0' && ch <= '9') {
                    c = ( char ) (( ch - '0' ) + 4);
                } else if (ch < 'A' || ch > 'Z') {
                    EncodingHelper.rejectChar(ch);
                }
                break;
            }
        }
        codeBuffer.append(c);
        return 1;
    }

    @Override
    public void encode(EncoderContext context) {
        StringBuilder buffer = new StringBuilder();
        while (context.hasMore()) {
            char c = context.read();
            context.position++;
            encodeChar(c, buffer);
            // Each time the buffer length reaches a multiple of three, the block is flushed and
            // EncodingHelper.lookAhead checks from the current position whether mode 3 still fits.
            // If it does not, state 0 is set and the loop stops.
            if (buffer.length() % 3 == 0) {
                flushBlock(context, buffer);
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
     * pad is the room left in the symbol. position moves back by the buffer length so that
     * characters not yet flushed are read again. The 254 is written unless remaining input and
     * room are equal and both at most 1. For example, remaining 1 with pad 1 writes nothing, while
     * remaining 0 with pad 2 writes it.
     */
    @Override
    void finish(EncoderContext context, StringBuilder buffer) {
        context.finishInput();
        int pad = context.getSymbol().getDataCapacity() - context.getOffset();
        int size = buffer.length();
        context.position = context.position - size;
        if (context.getRemaining() > 1 || pad > 1 || context.getRemaining() != pad) {
            context.write(( char ) 254);
        }
        // A negative state is reset to 0 before returning.
        if (context.getState() < 0) {
            context.setState(0);
        }
    }
}
