/*
 * Runs PushTokenizeSessionFragment inside a FragmentActivity host under Robolectric, with
 * WalletActivity as the wallet's screen. It checks that a session is created and then completed,
 * and that no session is created without an active wallet. The host records what the fragment's
 * callbacks deliver. start adds the fragment and idles the main looper so its creation request
 * goes out, and runWalletScreen carries each launched request through the wallet screen and back
 * into the host's activity result registry. Each wallet round trip must be driven by
 * runWalletScreen before its callback fires.
 */
package fi.cyvario.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.internal.tapandpay.zzad;
import com.google.android.gms.tapandpay.WalletActivity;
import com.google.android.gms.tapandpay.issuer.CreatePushTokenizeSessionRequest;
import com.google.android.gms.tapandpay.issuer.PushTokenizeSessionFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The push tokenize session: the fragment creates a session in the wallet, then completes it. */
@RunWith(RobolectricTestRunner.class)
public class PushTokenizeSessionTest {

    /**
     * Host activity that is also the fragment's callback, storing each delivered value for the
     * test to read once the looper is idle.
     */
    public static class Host extends FragmentActivity
            implements PushTokenizeSessionFragment.PushTokenizeSessionCallback {
        String sessionId;
        String walletId;
        String issuerTokenId;
        /**
         * Both exception callbacks write here, so it holds the latest creation or completion
         * failure.
         */
        ApiException error;

        @Override
        protected void onCreate(android.os.Bundle savedInstanceState) {
            // The AppCompat theme is set before super.onCreate, which AppCompat-based activities
            // need before they build their views.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat);
            super.onCreate(savedInstanceState);
        }

        public void onSessionCreated(String sessionId, String walletId) {
            this.sessionId = sessionId;
            this.walletId = walletId;
        }

        public void onSessionCreationException(ApiException e) { error = e; }

        public void onSessionCompleted(String issuerTokenId) { this.issuerTokenId = issuerTokenId; }

        public void onSessionCompletionException(ApiException e) { error = e; }
    }

    private PushTokenizeSessionFragment start(Host host) {
        CreatePushTokenizeSessionRequest request = new CreatePushTokenizeSessionRequest.Builder()
                .setDisplayName("Visa Debit").setLastDigits("1234").build();
        PushTokenizeSessionFragment fragment = PushTokenizeSessionFragment.newInstance(request);
        // commitNow attaches the fragment at once, and idling the looper then runs the work it
        // posted, such as launching the session request.
        host.getSupportFragmentManager().beginTransaction().add(fragment, "tokenize").commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /** Opens the wallet's screen the fragment launched and hands its result back to the launcher. */
    private void runWalletScreen(Host host) throws Exception {
        ShadowActivity.IntentSenderRequest launched = shadowOf(host).getLastIntentSenderRequest();
        // send fires the captured IntentSender, which starts the wallet's activity as the
        // application's next started activity.
        launched.send();
        Intent screenIntent = shadowOf(host.getApplication()).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(WalletActivity.class, screenIntent).create().get();
        // The screen's result code and intent are dispatched under the launch's request code, so
        // the fragment's result callback receives them.
        host.getActivityResultRegistry().dispatchResult(launched.requestCode,
                shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sessionIsCreatedThenCompletedIntoAToken() throws Exception {
        // The active wallet id set here is the one the session reports back.
        zzad.setActiveWallet("wallet-1");
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        PushTokenizeSessionFragment fragment = start(host);

        runWalletScreen(host);
        assertEquals("wallet-1", host.walletId);
        assertNotNull(host.sessionId);

        // Completion launches a second wallet request, run the same way as the first.
        fragment.completePushTokenizeSession();
        shadowOf(Looper.getMainLooper()).idle();
        runWalletScreen(host);
        assertNotNull(host.issuerTokenId);
    }

    @Test
    public void withoutAWalletNoSessionIsCreated() {
        zzad.setActiveWallet(null);
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        start(host);
        // No wallet screen is run, so the failure arrives during start itself, with status 15002.
        assertEquals(15002, host.error.getStatusCode());
    }
}
