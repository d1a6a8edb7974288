/*
 * Shows a fingerprint prompt dialog whose layout, views and icons are resolved by resource name at
 * runtime. Each text comes from the messages JSON and falls back to the lookup string itself when
 * that key is absent. The caller reports progress through onFingerprintRecoverableError, which
 * shows an error and restores the prompt after 1000 ms, and through onFingerprintSuccess, which
 * shows a success text and dismisses after 500 ms. Both post Runnables on the status TextView.
 * Each dismissal reaches the listener, with true only when the cancel button is pressed, which
 * also cancels the shared CancellationSignal. onCreate must run before either callback because it
 * binds the views.
 */
package fi.cyvario.encap;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.nativebridge.StringTable;

import com.ixlevan.encap.android.client.api.exception.ErrorCodeException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dialog for fingerprint identification.
 */
class FingerprintDialog extends Dialog {

    /**
     * Supplied by the caller and cancelled only by the cancel button, which stops the operation
     * tied to it.
     */
    private CancellationSignal cancellationSignal;
    private FingerprintDialogDismissedListener dismissedListener;
    private ImageView fingerprintIcon;
    private TextView fingerprintStatus;
    private TextView fingerprintTitle;
    private TextView fingerprintSubTitle;
    private TextView fingerprintCancelTitle;

    /**
     * May lack any key, so every getString call catches JSONException.
     */
    private final JSONObject messages;
    private final String LOG_TAG = FingerprintDialog.class.getName();

    /**
     * Restores the prompt text and icon after an error message has been shown.
     */
    private Runnable showFingerprintPrompt = new Runnable() {
        @Override
        public void run() {
            try {
                fingerprintStatus.setText(messages.getString(StringTable.lookup(3213)));
            } catch (JSONException e) {
                fingerprintStatus.setText(StringTable.lookup(3213));
                Log.e(LOG_TAG, StringTable.lookup(3214));
            }
            fingerprintIcon.setImageResource(
                    resource(StringTable.lookup(3215), StringTable.lookup(3216))
            );
        }
    };
    /**
     * Goes through the dismiss() override, so the listener is told false.
     */
    private Runnable dismissFingerprintDialog = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    /**
     * Resolves a resource ID by name and type in the app package. getIdentifier returns 0 when no
     * match exists.
     */
    private int resource(String type, String name) {
        return getContext().getResources().getIdentifier(name, type, getContext().getPackageName());
    }

    /**
     * Create the dialog without a title bar.
     */
    FingerprintDialog(Activity context, CancellationSignal cancellationSignal,
                      FingerprintDialogDismissedListener dismissedListener,
                      JSONObject customizationOptions) {
        super(context);
        this.cancellationSignal = cancellationSignal;
        this.dismissedListener = dismissedListener;
        this.messages = customizationOptions;
        // requestWindowFeature must come before setContentView, which onCreate calls later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View v = getLayoutInflater().inflate(
                resource(StringTable.lookup(8848), StringTable.lookup(8849)),
                null,
                false
        );

        ((Button) v.findViewById(resource(StringTable.lookup(8850), StringTable.lookup(8851)))).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops any pending auto-dismiss so the listener is not called a second time, with
                // false, after this true call.
                fingerprintStatus.removeCallbacks(dismissFingerprintDialog);
                cancellationSignal.cancel();
                dismiss(true);
            }
        });

        fingerprintTitle = (TextView) v.findViewById(
                resource(StringTable.lookup(8850), StringTable.lookup(8852))
        );
        fingerprintSubTitle = (TextView) v.findViewById(
                resource(StringTable.lookup(8850), StringTable.lookup(8853))
        );
        fingerprintStatus = (TextView) v.findViewById(
                resource(StringTable.lookup(8850), StringTable.lookup(8854))
        );
        // Same identifier as the cancel button. Button extends TextView, so the cast works.
        fingerprintCancelTitle = (TextView) v.findViewById(
                resource(StringTable.lookup(8850), StringTable.lookup(8851))
        );
        fingerprintIcon = (ImageView) v.findViewById(
                resource(StringTable.lookup(8850), StringTable.lookup(8855))
        );
        try {
            fingerprintTitle.setText(this.messages.getString(StringTable.lookup(8847)));
        } catch (JSONException e) {
            fingerprintTitle.setText(StringTable.lookup(8847));
        }
        try {
            fingerprintSubTitle.setText(this.messages.getString(StringTable.lookup(8846)));
        } catch (JSONException e) {
            fingerprintSubTitle.setText(StringTable.lookup(8846));
        }
        try {
            fingerprintStatus.setText(this.messages.getString(StringTable.lookup(8845)));
        } catch (JSONException e) {
            fingerprintStatus.setText(StringTable.lookup(8845));
        }
        try {
            fingerprintCancelTitle.setText(this.messages.getString(StringTable.lookup(8844)));
        } catch (JSONException e) {
            fingerprintCancelTitle.setText(StringTable.lookup(8844));
        }

        // With back press and outside touches disabled, the dialog closes only through the cancel
        // button or the success path.
        setCancelable(false);
        setContentView(v);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        dismissedListener.onFingerprintDialogDismissed(false);
    }

    public void dismiss(boolean userDismissed) {
        super.dismiss();
        dismissedListener.onFingerprintDialogDismissed(userDismissed);
    }

    /**
     * Picks a message key by the error code's ordinal: 31 and 32 share one key, and 30 shares the
     * default key. Throws JSONException if the chosen key is missing.
     */
    String getTextForError(ErrorCodeException e) throws JSONException {
        // Message keys are chosen by the ordinal of the error code.
        switch (e.getErrorCode().ordinal()) {
            case 30:
                return this.messages.getString(StringTable.lookup(8839));
            case 31:
            case 32:
                return this.messages.getString(StringTable.lookup(8843));
            case 33:
                return this.messages.getString(StringTable.lookup(8842));
            case 34:
                return this.messages.getString(StringTable.lookup(8841));
            case 35:
                return this.messages.getString(StringTable.lookup(8840));
            default:
                return this.messages.getString(StringTable.lookup(8839));
        }
    }

    /**
     * Update icon and error text for a recoverable error.
     */
    void onFingerprintRecoverableError(ErrorCodeException e) {
        e.getErrorCode().ordinal();
        fingerprintIcon.setImageResource(
                resource(StringTable.lookup(8856), StringTable.lookup(8857))
        );
        try {
            fingerprintStatus.setText(this.getTextForError(e));
        } catch (JSONException jsonException) {
            Log.e(LOG_TAG, StringTable.lookup(8858));
            // Falls back to the error code's own name when no message is found.
            fingerprintStatus.setText(e.getErrorCode().getErrorCodeName());
            jsonException.printStackTrace();
        }
        // Removing before posting restarts the 1000 ms timer on repeated errors instead of
        // stacking restores. For example, errors at 0 ms and 600 ms restore the prompt once, at
        // 1600 ms.
        fingerprintStatus.removeCallbacks(showFingerprintPrompt);
        fingerprintStatus.postDelayed(showFingerprintPrompt, 1000);
    }

    /**
     * Update icon, prompt text and dismiss the dialog for a successful fingerprint match.
     */
    void onFingerprintSuccess() {
        fingerprintIcon.setImageResource(
                resource(StringTable.lookup(8860), StringTable.lookup(8861))
        );
        try {
            fingerprintStatus.setText(this.messages.getString(StringTable.lookup(8859)));
        } catch (JSONException e) {
            fingerprintStatus.setText(StringTable.lookup(8859));
        }
        // Removing any earlier post first leaves a single pending dismissal, 500 ms after the
        // latest success.
        fingerprintStatus.removeCallbacks(dismissFingerprintDialog);
        fingerprintStatus.postDelayed(dismissFingerprintDialog, 500);
    }

    // Callback to be executed when the dialog is dismissed.
    interface FingerprintDialogDismissedListener {
        /**
         * Receives true only from the cancel button and false from every other dismissal.
         */
        void onFingerprintDialogDismissed(boolean success);
    }
}
