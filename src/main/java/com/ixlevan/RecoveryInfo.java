package com.ixlevan;

import java.util.List;

/**
 * What the server's reply to a recovery start asks for (Command.getRecoveryInfo reads it from the
 * recovery request): the recovery code (its format) and the PIN to activate with (its format and
 * the auth methods it may be used for).
 */
public final class RecoveryInfo {
    public final Code recoveryCode;
    public final Pin pin;

    public RecoveryInfo(Code recoveryCode, Pin pin) {
        this.recoveryCode = recoveryCode;
        this.pin = pin;
    }

    public final Code getRecoveryCode() {
        return recoveryCode;
    }

    public final Pin getPin() {
        return pin;
    }

    public static final class Code {
        public final CodeFormat format;

        public Code(CodeFormat format) {
            this.format = format;
        }

        public final CodeFormat getFormat() {
            return format;
        }
    }

    public static final class Pin {
        public final CodeFormat format;
        public final List<String> methodNames;

        public Pin(CodeFormat format, List<String> methodNames) {
            this.format = format;
            this.methodNames = methodNames;
        }

        public final CodeFormat getFormat() {
            return format;
        }

        public final List<String> getMethodNames() {
            return methodNames;
        }
    }
}
