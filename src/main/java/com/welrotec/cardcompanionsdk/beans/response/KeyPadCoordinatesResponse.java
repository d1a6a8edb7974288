/*
 * Stores a raw keypad string and turns it into a list of entries when asked. Reading the list
 * never changes the stored string.
 */
package com.welrotec.cardcompanionsdk.beans.response;

import app.nativebridge.StringTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class KeyPadCoordinatesResponse extends AbstractResponse {

    // Registers this class with the native string table.
    static {
        StringTable.register(KeyPadCoordinatesResponse.class, 247);
    }

    private String keypad;

    public KeyPadCoordinatesResponse() {
    }

    public KeyPadCoordinatesResponse(String errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }

    // Normalizes the raw keypad string and splits it into its entries.
    public List<String> getKeypad() {
        // An unset keypad gives null, not an empty list.
        if (this.keypad == null) {
            return null;
        }
        String regex = StringTable.lookup(5819);
        String replacement = StringTable.lookup(5820);
        // The first and third replacements are literal. The second uses replaceAll, so its
        // looked-up pattern is read as a regular expression. All three use the same replacement
        // text.
        String resultChain = this.keypad.replace(regex, replacement);
        String resultChain2 = resultChain.replaceAll(StringTable.lookup(5821), replacement);
        String resultChain3 = resultChain2.replace(StringTable.lookup(5822), replacement);
        // split takes a regular expression and drops trailing empty entries. The result is copied
        // into an ArrayList so the loop can set elements, and each call returns a new list.
        List<String> listkeypad = new ArrayList<>(Arrays.asList(resultChain3.split(StringTable.lookup(5823))));
        // Entries equal to the second looked-up comparison value are set to the replacement text.
        for (int i = 0; i < listkeypad.size(); i++) {
            if (replacement.equals(listkeypad.get(i))) {
                listkeypad.set(i, replacement);
            } else if (StringTable.lookup(5824).equals(listkeypad.get(i))) {
                listkeypad.set(i, replacement);
            }
        }
        return listkeypad;
    }

    public void setKeypad(String keypad) {
        this.keypad = keypad;
    }
}
