/*
 * Turns a protobuf ByteString into readable escaped text in one pass. Ten control, quote and
 * backslash bytes get fixed escapes from the string table, and printable ASCII is copied as it is.
 * Every other byte becomes a backslash followed by three octal digits.
 */
package com.ixlevan;

import com.google.protobuf.ByteString;
import app.nativebridge.StringTable;

public final class EscapedStringFormatter {
    public static String escapeBytes(ByteString byteString) {
        int i;
        // The byte count is only a starting capacity, since escapes make the output longer.
        StringBuilder stringBuilder = new StringBuilder(byteString.size());
        for (i = 0; i < byteString.size(); i++) {
            byte byteAt = byteString.byteAt(i);
            switch (byteAt) {
                case (byte) 7:
                    stringBuilder.append(StringTable.decode(5977));
                    break;
                case (byte) 8:
                    stringBuilder.append(StringTable.decode(5976));
                    break;
                case (byte) 9:
                    stringBuilder.append(StringTable.decode(5975));
                    break;
                case (byte) 10:
                    stringBuilder.append(StringTable.decode(5974));
                    break;
                case (byte) 11:
                    stringBuilder.append(StringTable.decode(5973));
                    break;
                case (byte) 12:
                    stringBuilder.append(StringTable.decode(5972));
                    break;
                case (byte) 13:
                    stringBuilder.append(StringTable.decode(5971));
                    break;
                case (byte) 34:
                    stringBuilder.append(StringTable.decode(5980));
                    break;
                case (byte) 39:
                    stringBuilder.append(StringTable.decode(5979));
                    break;
                case (byte) 92:
                    stringBuilder.append(StringTable.decode(5978));
                    break;
                default:
                    // Bytes are signed, so 0x80 to 0xFF are negative here and fall through to the
                    // octal form.
                    if (byteAt >= (byte) 32 && byteAt <= (byte) 126) {
                        stringBuilder.append((char) byteAt);
                        break;
                    }
                    stringBuilder.append('\\');
                    // Takes the top 2 bits, the middle 3 and the low 3, each plus 48, the code of
                    // '0'. The masks drop the sign bits that widening to int adds. Example: 0x1B
                    // gives "\033" and 0xFF gives "\377".
                    stringBuilder.append((char) (((byteAt >>> 6) & 3) + 48));
                    stringBuilder.append((char) (((byteAt >>> 3) & 7) + 48));
                    stringBuilder.append((char) ((byteAt & 7) + 48));
                    break;
            }
        }
        return stringBuilder.toString();
    }
}
