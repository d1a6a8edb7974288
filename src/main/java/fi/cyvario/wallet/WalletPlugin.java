/*
 * Connects a Capacitor web app to the Google Pay TapAndPay issuer API on Android. JavaScript calls
 * plugin methods to list tokens, read token status, wallet id and device id, and to start push or
 * manual tokenization. Tokenization results come back through handleOnActivityResult, which
 * settles the call held in tokenizeCall. handleOnNewIntent stores the launching intent's action
 * and decoded parameters. getLaunchReason reports them, and activateAndroid and
 * cancelAndroidWalletActivation use them to pick the result sent to the calling app before closing
 * the activity. Keys, messages and comparison values all come from StringTable, and numeric codes
 * become text through two maps filled in load.
 */
package fi.cyvario.wallet;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.util.Log;

import app.nativebridge.StringTable;

import com.getcapacitor.JSArray;
import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tapandpay.TapAndPay;
import com.google.android.gms.tapandpay.TapAndPayClient;
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest;
import com.google.android.gms.tapandpay.issuer.TokenInfo;
import com.google.android.gms.tapandpay.issuer.TokenStatus;
import com.google.android.gms.tapandpay.issuer.UserAddress;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.List;

/**
 * The request code here is the same value passed to tokenize and pushTokenize and checked in
 * handleOnActivityResult, so tokenization results are routed back to this plugin.
 */
@CapacitorPlugin(requestCodes = 1000001)
public class WalletPlugin extends Plugin {

    /**
     * Action of the intent most recently seen by handleOnNewIntent; null until an intent arrives.
     * getLaunchReason, activateAndroid and cancelAndroidWalletActivation compare its suffix with
     * LaunchReason names.
     */
    private String lastAction = null;
    /**
     * JSON parameters decoded from the last intent, plus two package names. It is null when
     * decoding or parsing failed or no intent has arrived yet.
     */
    private JSObject lastActionParams = null;
    /**
     * Token state codes 1 to 6 mapped to text; filled in load.
     */
    private HashMap<Integer, String> tapAndPayStringMap = new HashMap<Integer, String>();
    /**
     * API status codes mapped to text. Its keys do not overlap those of tapAndPayStringMap, so
     * getTokenStateString gets the same result whichever map it checks first.
     */
    private HashMap<Integer, String> tapAndPayStatusCodeStringMap = new HashMap<Integer, String>();
    private TapAndPayClient tapAndPayClient;
    /**
     * The one tokenization call waiting for an activity result. A second tokenization request
     * overwrites it, and handleOnActivityResult clears it after settling.
     */
    private PluginCall tokenizeCall = null;
    private TapAndPay.DataChangedListener dataChangedListener;

    public static final int REQUEST_CODE_TOKENIZE = 0;

    // Registers this class with the string table before any string lookup
    static {
        StringTable.register(WalletPlugin.class, 184);
    }

    /**
     * Constant names are compared as suffixes of the intent action, so their exact spelling,
     * including the lowercase a2a, must match the end of the action string.
     */
    private enum LaunchReason {
        UNKNOWN, WALLET_LAUNCH, WALLET_ACTIVATION, ACTIVATE_TOKEN, a2a
    }

    private enum WalletProviders {
        GOOGLE, IOS, GARMIN, SAMSUNG, DIGISEQ, FIDESMO
    }

    /**
     * Maps a provider string to a WalletProviders value by exact, case-sensitive equality and
     * returns null when nothing matches. provider must not be null, because equals is called on
     * it; activateAndroid only calls this after checking walletId for null.
     */
    private WalletProviders getWalletProviderId(String provider) {
        if (provider.equals(StringTable.get(5436))) {
            return WalletProviders.IOS;
        }
        if (provider.equals(StringTable.get(5435))) {
            return WalletProviders.GOOGLE;
        }
        if (provider.equals(StringTable.get(5434))) {
            return WalletProviders.SAMSUNG;
        }
        if (provider.equals(StringTable.get(5433))) {
            return WalletProviders.GARMIN;
        }
        if (provider.equals(StringTable.get(5432))) {
            return WalletProviders.DIGISEQ;
        }
        if (provider.equals(StringTable.get(5431))) {
            return WalletProviders.FIDESMO;
        }
        return null;
    }

    @Override
    public void load() {
        super.load();
        // The maps must be filled before any getTokenStateString call, so this step runs before
        // the client and listener exist.
        initialiseTapAndPayStatusCodeHashMaps();
        tapAndPayClient = TapAndPay.getClient(getActivity());

        // Each TapAndPay data change is forwarded to JavaScript listeners as an event with an
        // empty payload, so the web side has to query again for details.
        dataChangedListener = new TapAndPay.DataChangedListener() {
            @Override
            public void onDataChanged() {
                notifyListeners(StringTable.get(8581), new JSObject());
            }
        };
        tapAndPayClient.registerDataChangedListener(dataChangedListener);
    }

    @Override
    protected void handleOnDestroy() {
        // The guard covers a destroy that happens when load never finished assigning the client or
        // listener.
        if (tapAndPayClient != null && dataChangedListener != null) {
            tapAndPayClient.removeDataChangedListener(dataChangedListener);
        }
        super.handleOnDestroy();
    }

    private void initialiseTapAndPayStatusCodeHashMaps() {
        tapAndPayStringMap.put(1, StringTable.get(5437));
        tapAndPayStringMap.put(2, StringTable.get(5438));
        tapAndPayStringMap.put(3, StringTable.get(5439));
        tapAndPayStringMap.put(4, StringTable.get(5440));
        tapAndPayStringMap.put(5, StringTable.get(5441));
        tapAndPayStringMap.put(6, StringTable.get(5442));

        tapAndPayStatusCodeStringMap.put(15002, StringTable.get(5443));
        tapAndPayStatusCodeStringMap.put(15003, StringTable.get(5444));
        tapAndPayStatusCodeStringMap.put(15004, StringTable.get(5445));
        tapAndPayStatusCodeStringMap.put(15005, StringTable.get(5446));
        tapAndPayStatusCodeStringMap.put(15009, StringTable.get(5447));

        tapAndPayStatusCodeStringMap.put(10, StringTable.get(5448));
        tapAndPayStatusCodeStringMap.put(17, StringTable.get(5449));
    }

    /**
     * Looks up the first map, then the second, then falls back to a prefix plus the raw number.
     * For example, 3 resolves from tapAndPayStringMap, 15004 resolves from
     * tapAndPayStatusCodeStringMap, and 99 yields the prefix followed by "99". Both token states
     * and API status codes pass through here.
     */
    private String getTokenStateString(int tokenState) {
        if (tapAndPayStringMap.containsKey(tokenState)) {
            return tapAndPayStringMap.get(tokenState);
        }
        if (tapAndPayStatusCodeStringMap.containsKey(tokenState)) {
            return tapAndPayStatusCodeStringMap.get(tokenState);
        }
        return StringTable.get(5430) + tokenState;
    }

    @PluginMethod
    public void getLaunchReason(PluginCall call) {
        JSObject ret = new JSObject();
        // The parameters are put in as they are, so the result carries null when handleOnNewIntent
        // failed to decode them.
        ret.put(StringTable.get(5480), lastActionParams);

        String reason = null;
        if (lastAction != null) {
            // Every constant is tested and the last match in declaration order wins. For an action
            // ending in ACTIVATE_TOKEN, only that constant matches and its name is returned.
            for (LaunchReason lReason : LaunchReason.values()) {
                if (lastAction.endsWith(lReason.toString())) {
                    reason = lReason.toString();
                }
            }
        }
        if (reason == null) {
            reason = LaunchReason.UNKNOWN.toString();
        }

        ret.put(StringTable.get(5481), reason);
        call.resolve(ret);
    }

    @PluginMethod
    public void walletAvailable(PluginCall call) {
        JSObject ret = new JSObject();
        // GoogleApiAvailability returns 0 for success, so available is true only for that code and
        // the raw code is also returned for diagnosis.
        int errorCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(bridge.getContext());
        ret.put(StringTable.get(5494), errorCode);
        ret.put(StringTable.get(5495), errorCode == 0);
        call.resolve(ret);
    }

    @PluginMethod
    public void listTokens(PluginCall call) {
        // Saving keeps the call alive while the asynchronous listTokens task runs; release at the
        // end of the callback frees it on every branch.
        call.save();
        tapAndPayClient
                .listTokens()
                .addOnCompleteListener(
                        new OnCompleteListener<List<TokenInfo>>() {
                            @Override
                            public void onComplete(Task<List<TokenInfo>> task) {
                                if (task.isSuccessful()) {
                                    List<TokenInfo> tokenInfos = task.getResult();
                                    JSObject ret = new JSObject();
                                    JSArray tokens = new JSArray();

                                    // Each TokenInfo becomes a flat object of portfolio name, last
                                    // four digits of the funding card, issuer token id and state
                                    // text. An empty list resolves with an empty array.
                                    for (TokenInfo tokenInfo : tokenInfos) {
                                        JSObject token = new JSObject();
                                        token.put(StringTable.get(8660), tokenInfo.getPortfolioName());
                                        token.put(StringTable.get(8661), tokenInfo.getFpanLastFour());
                                        token.put(StringTable.get(8662), tokenInfo.getIssuerTokenId());
                                        String tokenState = getTokenStateString(tokenInfo.getTokenState());
                                        token.put(StringTable.get(8663), tokenState);
                                        tokens.put(token);
                                    }
                                    ret.put(StringTable.get(8659), tokens);
                                    call.resolve(ret);
                                } else {
                                    ApiException ex = (ApiException) task.getException();
                                    // Status code 15002 is handled as a success with no tokens, so
                                    // callers receive an empty array instead of a rejection.
                                    if (ex.getStatusCode() == 15002) {
                                        JSObject ret = new JSObject();
                                        ret.put(StringTable.get(8659), new JSArray());
                                        call.resolve(ret);
                                    } else {
                                        // The message combines a fixed prefix with the status
                                        // text, and the same status text is used as the error
                                        // code.
                                        call.reject(
                                                StringTable.get(8664) +
                                                getTokenStateString(ex.getStatusCode()),
                                                getTokenStateString(ex.getStatusCode()),
                                                ex
                                        );
                                    }
                                }
                                call.release(bridge);
                            }
                        }
                );
    }

    @PluginMethod
    public void getActiveWalletId(PluginCall call) {
        // The wallet id is resolved as returned; failures reject with the status code turned into
        // text by getTokenStateString.
        tapAndPayClient
                .getActiveWalletId()
                .addOnCompleteListener(
                        new OnCompleteListener<String>() {
                            @Override
                            public void onComplete(Task<String> task) {
                                if (task.isSuccessful()) {
                                    String walletId = task.getResult();
                                    JSObject ret = new JSObject();
                                    ret.put(StringTable.get(8657), walletId);
                                    call.resolve(ret);
                                } else {
                                    ApiException ex = (ApiException) task.getException();
                                    call.reject(StringTable.get(8658), getTokenStateString(ex.getStatusCode()), ex);
                                }
                            }
                        }
                );
    }

    @PluginMethod
    public void getClientDeviceId(final PluginCall call) {
        // Gets the stable hardware id from TapAndPay and resolves it under a single key, or
        // rejects with the mapped status text.
        tapAndPayClient
                .getStableHardwareId()
                .addOnCompleteListener(
                        new OnCompleteListener<String>() {
                            @Override
                            public void onComplete(Task<String> task) {
                                if (task.isSuccessful()) {
                                    String clientDeviceId = task.getResult();
                                    JSObject ret = new JSObject();
                                    ret.put(StringTable.get(8707), clientDeviceId);
                                    call.resolve(ret);
                                } else {
                                    ApiException ex = (ApiException) task.getException();
                                    call.reject(StringTable.get(8708), getTokenStateString(ex.getStatusCode()), ex);
                                }
                            }
                        }
                );
    }

    @PluginMethod
    public void getTokenStatus(PluginCall call) {
        // The token reference is read before the provider is checked, and the callback echoes it
        // back in the result.
        final String tsp = call.getString(StringTable.get(5482));
        // A null provider means the request named a provider other than the accepted ones, so the
        // call is rejected before reaching TapAndPay.
        Integer tokenServiceProvider = getTokenProvider(call);
        if (tokenServiceProvider == null) {
            call.reject("Unsupported token service provider");
            return;
        }
        final PluginCall final_call = call;
        tapAndPayClient
                .getTokenStatus(tokenServiceProvider, tsp)
                .addOnCompleteListener(
                        new OnCompleteListener<TokenStatus>() {
                            @Override
                            public void onComplete(Task<TokenStatus> task) {
                                if (task.isSuccessful()) {
                                    TokenStatus tokenStatus = task.getResult();
                                    JSObject ret = new JSObject();
                                    ret.put(StringTable.get(8685), tsp);
                                    ret.put(StringTable.get(8686), tokenStatus.isSelected());
                                    String tokenState = getTokenStateString(tokenStatus.getTokenState());
                                    ret.put(StringTable.get(8687), tokenState);
                                    call.resolve(ret);
                                } else {
                                    ApiException ex = (ApiException) task.getException();
                                    final_call.reject(
                                            StringTable.get(8688),
                                            getTokenStateString(ex.getStatusCode()),
                                            ex
                                    );
                                }
                            }
                        }
                );
    }

    @PluginMethod
    public void continueTokenizationAndroid(final PluginCall call) {
        // The reference id and display name are passed on without checks; only the provider and
        // network are validated here.
        String tokenReferenceId = call.getString(StringTable.get(5478));
        String displayName = call.getString(StringTable.get(5479));
        Integer tsp = getTokenProvider(call);
        Integer network = getCardNetwork(call);
        if (tsp == null || network == null) {
            call.reject("Unsupported card network or token service provider");
            return;
        }

        // The call is saved and stored before tokenize starts the activity, so
        // handleOnActivityResult can find it when the result arrives.
        call.save();
        this.tokenizeCall = call;

        tapAndPayClient.tokenize(bridge.getActivity(), tokenReferenceId, tsp, displayName, network, 1000001);
    }

    @PluginMethod
    public void androidTokenize(final PluginCall call) {
        // The address is optional. When present, each field is read from the nested object and
        // missing fields are passed to the builder as null.
        JSObject address = call.getObject(StringTable.get(5464));
        UserAddress userAddress = null;
        if (address != null) {
            userAddress =
                    UserAddress.newBuilder()
                            .setName(address.getString(StringTable.get(5465)))
                            .setAddress1(address.getString(StringTable.get(5466)))
                            .setAddress2(address.getString(StringTable.get(5467)))
                            .setLocality(address.getString(StringTable.get(5468)))
                            .setAdministrativeArea(address.getString(StringTable.get(5469)))
                            .setCountryCode(address.getString(StringTable.get(5470)))
                            .setPostalCode(address.getString(StringTable.get(5471)))
                            .setPhoneNumber(address.getString(StringTable.get(5472)))
                            .build();
        }

        String opaqueCardString = call.getString(StringTable.get(5473));
        byte[] opaquePaymentCard = null;
        if (opaqueCardString != null) {
            // String.getBytes uses the platform default charset, so the opaque card payload is
            // sent as that encoding of the given string.
            opaquePaymentCard = opaqueCardString.getBytes();
        }

        Integer tsp = getTokenProvider(call);
        Integer network = getCardNetwork(call);
        if (tsp == null || network == null) {
            call.reject("Unsupported card network or token service provider");
            return;
        }

        PushTokenizeRequest pushTokenizeRequest =
                new PushTokenizeRequest.Builder()
                        .setOpaquePaymentCard(opaquePaymentCard)
                        .setNetwork(network)
                        .setTokenServiceProvider(tsp)
                        .setDisplayName(call.getString(StringTable.get(5474)))
                        .setLastDigits(call.getString(StringTable.get(5475)))
                        .setUserAddress(userAddress)
                        .build();

        // As in continueTokenizationAndroid, the call is kept in tokenizeCall until the push
        // tokenization activity returns.
        call.save();
        this.tokenizeCall = call;

        tapAndPayClient.pushTokenize(getActivity(), pushTokenizeRequest, 1000001);
    }

    @PluginMethod
    public void activateAndroid(PluginCall call) {
        String cardholderName = call.getString(StringTable.get(5452));
        String id = call.getString(StringTable.get(5451));
        String walletId = call.getString(StringTable.get(5453));
        Intent resultIntent = new Intent();

        // The branches are checked in order: a Google Wallet caller first, then an explicit wallet
        // id, then an a2a launch with no id. Anything else cancels. The Samsung check depends on
        // getWalletProviderId, and an unknown wallet id falls into the non-Samsung branch.
        if (isStartedByGoogleWallet()) {
            resultIntent.putExtra(StringTable.get(5455), StringTable.get(5454));
            resultIntent.putExtra(StringTable.get(5456), id);
            getActivity().setResult(Activity.RESULT_OK, resultIntent);
        } else if (walletId != null) {
            if (WalletProviders.SAMSUNG.equals(getWalletProviderId(walletId))) {
                resultIntent.putExtra(StringTable.get(5457), StringTable.get(5458));
                resultIntent.putExtra(StringTable.get(5459), id);
            } else {
                resultIntent.putExtra(StringTable.get(5460), StringTable.get(5461));
                resultIntent.putExtra(StringTable.get(5462), id);
                resultIntent.putExtra(StringTable.get(5463), cardholderName);
            }
            getActivity().setResult(Activity.RESULT_OK, resultIntent);
        } else if (lastAction != null && lastAction.endsWith(LaunchReason.a2a.toString()) && id == null) {
            resultIntent.putExtra(StringTable.get(5457), StringTable.get(5454));
            getActivity().setResult(Activity.RESULT_OK, resultIntent);
        } else {
            getActivity().setResult(Activity.RESULT_CANCELED);
        }
        // The call is resolved before finish closes the activity, so JavaScript gets its answer
        // while the bridge is still alive.
        call.resolve();
        getActivity().finish();
    }

    @PluginMethod
    public void cancelAndroidWalletActivation(PluginCall call) {
        Intent resultIntent = new Intent();
        // The extra is added only for a2a launches; every other launch is cancelled with an empty
        // intent.
        if (lastAction != null && lastAction.endsWith(LaunchReason.a2a.toString())) {
            resultIntent.putExtra(StringTable.get(5476), StringTable.get(5477));
        }
        getActivity().setResult(Activity.RESULT_CANCELED, resultIntent);
        getActivity().finish();
    }

    @Override
    protected void handleOnNewIntent(Intent intent) {
        // The action is stored before the try block, so it stays recorded even when the parameters
        // cannot be decoded.
        lastAction = intent.getAction();
        try {
            String base64Params = intent.getStringExtra(StringTable.get(5491));
            // The extra is expected to hold Base64 text encoding a JSON object. A failure in
            // decoding or parsing is caught below and leaves the parameters null.
            byte[] data = Base64.decode(base64Params, Base64.DEFAULT);
            String jsonParamsString = new String(data);
            lastActionParams = new JSObject(jsonParamsString);
            // The intent's target package and the activity's calling package are added to the
            // parameters for later checks on the web side.
            lastActionParams.put(StringTable.get(5492), intent.getPackage());
            lastActionParams.put(StringTable.get(5493), bridge.getActivity().getCallingPackage());
        } catch (Exception e) {
            lastActionParams = null;
        }
    }

    /**
     * Returns 3 when the network key is absent or holds the first accepted value, 4 when it holds
     * the second, and null for any other value. For example, an unknown network string gives null,
     * and callers reject that.
     */
    private Integer getCardNetwork(PluginCall call) {
        Integer network = 3;
        if (
                call.getData().has(StringTable.get(5424)) &&
                        !StringTable.get(5425).equals(call.getString(StringTable.get(5424)))
        ) {
            if (StringTable.get(5426).equals(call.getString(StringTable.get(5424)))) {
                network = 4;
            } else {
                network = null;
            }
        }
        return network;
    }

    /**
     * Follows the same rule as getCardNetwork with its own key and values: the default is 3, one
     * value selects the Visa constant, and any other value gives null.
     */
    private Integer getTokenProvider(PluginCall call) {
        Integer tsp = 3;
        if (
                call.getData().has(StringTable.get(5427)) &&
                        !StringTable.get(5428).equals(call.getString(StringTable.get(5427)))
        ) {
            if (StringTable.get(5429).equals(call.getString(StringTable.get(5427)))) {
                tsp = TapAndPay.TOKEN_PROVIDER_VISA; // 4
            } else {
                tsp = null;
            }
        }
        return tsp;
    }

    private boolean isStartedByGoogleWallet() {
        // getCallingPackage is only set when the activity was started for a result, so other
        // launches never count as a Google Wallet start.
        String referrerPackage = bridge.getActivity().getCallingPackage();
        return StringTable.get(5450).equals(referrerPackage);
    }

    @Override
    protected void handleOnActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results for other request codes, or results arriving when no tokenization is pending,
        // are ignored.
        if (requestCode == 1000001) {
            if (tokenizeCall != null) {
                if (resultCode == Activity.RESULT_CANCELED) {
                    tokenizeCall.reject(StringTable.get(5483), StringTable.get(5484));
                } else if (resultCode == Activity.RESULT_OK) {
                    // A successful result may come without an intent; it then resolves with an
                    // empty object instead of a token reference.
                    if (intent == null) {
                        JSObject ret = new JSObject();
                        tokenizeCall.resolve(ret);
                    } else {
                        String tokenServiceTokenReferenceId = intent.getStringExtra(StringTable.get(5485));
                        JSObject ret = new JSObject();
                        ret.put(StringTable.get(5486), tokenServiceTokenReferenceId);
                        tokenizeCall.resolve(ret);
                    }
                } else {
                    // Result codes other than OK and CANCELED are treated as status codes. The
                    // rejection and the log use the same mapped text, for example the fallback
                    // prefix plus the number for an unlisted code.
                    tokenizeCall.reject(StringTable.get(5487) + getTokenStateString(resultCode), getTokenStateString(resultCode));
                    String error = StringTable.get(5488) + resultCode + StringTable.get(5489) + getTokenStateString(resultCode);
                    Log.e(StringTable.get(5490), error);
                }
                // Clearing the field after any outcome stops a later result from settling the same
                // call twice.
                tokenizeCall = null;
            }
        }
    }
}
