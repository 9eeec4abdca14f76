package textcodec;

/**
 * One encoding's state: the input, the position reached in it, the codewords written and the mode
 * to go on in (below 0 while none is set).
 */
final class EncoderContext {
    /**
     * The data codewords of the square ECC 200 symbols, smallest first.
     */
    private static final int[] CAPACITIES = {3, 5, 8, 12, 18, 22, 30, 36, 44, 62, 86, 114, 144, 174,
            204, 280, 368, 456, 576, 696, 816, 1050, 1304, 1558};

    private final String input;
    int position;
    private final StringBuilder codewords = new StringBuilder();
    private int state = -1;
    private Symbol symbol;

    EncoderContext(String input) {
        this.input = input;
    }

    String getInput() {
        return input;
    }

    boolean hasMore() {
        return position < input.length();
    }

    char read() {
        return input.charAt(position);
    }

    int getRemaining() {
        return input.length() - position;
    }

    void write(char codeword) {
        codewords.append(codeword);
    }

    /**
     * The number of codewords written so far.
     */
    int getOffset() {
        return codewords.length();
    }

    String getCodewords() {
        return codewords.toString();
    }

    int getState() {
        return state;
    }

    void setState(int state) {
        this.state = state;
    }

    /**
     * Takes the smallest symbol that holds the codewords written so far.
     */
    void finishInput() {
        int capacity = CAPACITIES[CAPACITIES.length - 1];
        for (int c : CAPACITIES) {
            if (c >= codewords.length()) {
                capacity = c;
                break;
            }
        }
        symbol = new Symbol(capacity);
    }

    /**
     * The symbol that finishInput took.
     */
    Symbol getSymbol() {
        return symbol;
    }

    static final class Symbol {
        private final int capacity;

        Symbol(int capacity) {
            this.capacity = capacity;
        }

        /**
         * The room of the symbol, in codewords.
         */
        int getDataCapacity() {
            return capacity;
        }
    }
}
