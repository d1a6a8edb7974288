package fi.cyvario.encap;

/**
 * Class representing the various error codes that can be returned from the plugin.
 */
public enum EncapCordovaErrorCode {
    /**
     * Values run from 90000 to 90009 in declaration order, with UNEXPECTED_ERROR set apart at
     * 91000. Callers receive these numbers.
     */
    NOT_INITED(90000),
    METHOD_INVALID(90001),
    PIN_CODE_MISSING(90002),
    TOUCH_ID_PROMPT_MISSING(90003),
    CURRENT_PIN_CODE_MISSING(90004),
    FINGERPRINT_CANCELLED(90005),
    PIN_CANCELLED(90006),
    NO_ACTIVE_TOKEN(90007),
    TOKEN_PURPOSE_INVALID(90008),
    RECOVERY_PURPOSE_INVALID(90009),
    UNEXPECTED_ERROR(91000);

    private final int errorCode;

    EncapCordovaErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
