/*
 * Turns one character into code values for encoding mode 2 and returns how many values it
 * appended.
 */
package textcodec;

final class ExtendedAsciiEncoder extends TextEncoder {

    @Override
    public int getEncodingMode() {
        return 2;
    }

    @Override
    int encodeChar(char ch, StringBuilder codeBuffer) {
        if (ch == ' ') {
            codeBuffer.append(( char ) 3);
            return 1;
        } else if (ch >= '0' && ch <= '9') {
            codeBuffer.append(( char ) (( ch - '0' ) + 4));
            return 1;
        } else if (ch >= 'a' && ch <= 'z') {
            codeBuffer.append(( char ) (( ch - 'a' ) + 14));
            return 1;
        } else if (ch < ' ') {
            codeBuffer.append(( char ) 0);
            codeBuffer.append(ch);
            return 2;
        } else if (ch >= '!' && ch <= '/') {
            codeBuffer.append(( char ) 1);
            codeBuffer.append(( char ) (ch - '!'));
            return 2;
        } else if (ch >= ':' && ch <= '@') {
            codeBuffer.append(( char ) 1);
            codeBuffer.append(( char ) (( ch - ':' ) + 15));
            return 2;
        } else if (ch >= '[' && ch <= '_') {
            codeBuffer.append(( char ) 1);
            codeBuffer.append(( char ) (( ch - '[' ) + 22));
            return 2;
        } else if (ch == '`') {
            codeBuffer.append(( char ) 2);
            codeBuffer.append(( char ) 0);
            return 2;
        } else if (ch >= 'A' && ch <= 'Z') {
            codeBuffer.append(( char ) 2);
            codeBuffer.append(( char ) (( ch - 'A' ) + 1));
            return 2;
        } else if (ch >= '{' && ch <= '\u007F') {
            codeBuffer.append(( char ) 2);
            codeBuffer.append(( char ) (( ch - '{' ) + 27));
            return 2;
        }
        // characters above 127: shift marker, then the character shifted down by 128
        codeBuffer.append("\1\36");
        return 2 + encodeChar(( char ) (ch - 128), codeBuffer);
    }
}
