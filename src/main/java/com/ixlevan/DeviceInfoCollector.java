/*
 * Collects device, app-identity, integrity and location attributes into a map of BaseAttribute
 * providers keyed by name, and keeps in persistent storage which of those providers are enabled.
 * initialize builds the map once. Some providers hold a value captured at registration; others
 * call back into this class each time they are read. initialize then sets each extensible
 * provider's dirty flag from the name set saved under PROVIDERS_KEY, persistProviderState writes
 * that set, and clearPersistedState wipes it. startSession and awaitSession run a LocationGeocoder
 * session whose result feeds the country-code and error providers, while setLocation supplies the
 * snapshot read by the coordinate providers.
 */
package com.ixlevan;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.location.Location;
import android.os.Build;
import android.os.Debug;
import android.provider.Settings;

import app.nativebridge.StringTable;

import com.ixlevan.encap.android.client.api.exception.IntegrityViolatedException;
import com.ixlevan.encap.android.client.api.exception.PersistentStorageException;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class DeviceInfoCollector {
    public final StorageHandle storage;
    /**
     * Null until initialize runs. Each key maps to exactly one provider, so registering a key
     * again with put replaces the earlier provider.
     */
    public HashMap<String, BaseAttribute> providers;
    public final Context context;
    public final SessionFactory sessionFactory;
    /**
     * Null until the first startSession call that passes the mode check; each such call replaces
     * it and stops the previous one.
     */
    public LocationGeocoder currentSession;
    /**
     * Set by startSession; awaitSession adds the configured timeout to this value to get its
     * polling deadline.
     */
    public long sessionStartTime;
    /**
     * Set by initialize together with mode and networkInfo; the describe methods call getClass()
     * on these fields, which throws NullPointerException if a provider is read before initialize.
     */
    public ContextHolder deviceInfo;
    public NetworkChecker networkInfo;
    public NullMarker mode;
    /**
     * May stay null, in which case the CACHED_FLAG_KEY provider reports null rather than "false".
     */
    public Boolean cachedFlag;
    /**
     * Read and written only in synchronized methods, so the location getters and setLocation share
     * this object's monitor.
     */
    public MockLocationTracker locationSnapshot;

    /**
     * Only stores the arguments; the provider map, helpers and sessions are created later, and the
     * other methods cast storage back to PrefsStoreAdapter, which this parameter type guarantees.
     */
    public DeviceInfoCollector(Context context, PrefsStoreAdapter storage) {
        this.context = context;
        this.storage = storage;
        this.sessionFactory = new SessionFactory();
    }

    private String describeDebugger() {
        // getClass() on a null field throws NullPointerException, so this fails fast if initialize
        // has not run.
        deviceInfo.getClass();
        return Boolean.toString(Debug.isDebuggerConnected());
    }

    private String describeRootedFlag() {
        mode.getClass();
        // Rooted when the string returned for ROOT_PROPERTY_KEY equals EXPECTED_VALUE; otherwise
        // true when the build-tags string matches TEST_KEYS_TAG, DEV_KEYS_TAG or SIGNED_TAG.
        boolean rooted = StringConstants.EXPECTED_VALUE.equals(ReflectiveInvoker.invokeStringMethod(StringConstants.ROOT_PROPERTY_KEY));
        if (!rooted) {
            String buildTags = ReflectiveInvoker.invokeStringMethod(StringConstants.BUILD_TAGS_PROPERTY_KEY);
            rooted = StringConstants.TEST_KEYS_TAG.equals(buildTags) || StringConstants.DEV_KEYS_TAG.equals(buildTags)
                    || StringConstants.SIGNED_TAG.equals(ReflectiveInvoker.invokeStringMethod(StringConstants.BUILD_TAGS_PROPERTY_KEY));
        }
        return Boolean.toString(rooted);
    }

    private String describeEmulatorFlag() {
        mode.getClass();
        return Boolean.toString(StringConstants.EMULATOR_EXPECTED_VALUE.equals(ReflectiveInvoker.invokeStringMethod(StringConstants.EMULATOR_PROPERTY_KEY)));
    }

    private String describeDebuggable() {
        ContextHolder deviceInfo = this.deviceInfo;
        deviceInfo.getClass();
        // Also requires the static ContextHolder.defaultLevel to be set.
        ContextHolder.defaultLevel.getClass();
        // Short-circuit: DebugChecker is consulted only when the SYSTEM_PROPERTY_KEY value does
        // not equal EXPECTED_VALUE.
        return Boolean.toString(StringConstants.EXPECTED_VALUE.equals(ReflectiveInvoker.invokeStringMethod(StringConstants.SYSTEM_PROPERTY_KEY))
                || DebugChecker.isDebuggable(deviceInfo.context));
    }

    /**
     * Returns null when there is no snapshot, the snapshot is flagged mock, or it holds no
     * Location; otherwise the number text followed by a suffix from the string table. The three
     * getters below follow the same rules.
     */
    private synchronized String describeLatitude() {
        String result = null;
        if (this.locationSnapshot != null && !this.locationSnapshot.mock) {
            Location location = this.locationSnapshot.location;
            if (location != null) {
                result = String.valueOf(location.getLatitude()) + StringTable.lookup(8270);
            }
        }
        return result;
    }

    private synchronized String describeLongitude() {
        String result = null;
        if (this.locationSnapshot != null && !this.locationSnapshot.mock) {
            Location location = this.locationSnapshot.location;
            if (location != null) {
                result = String.valueOf(location.getLongitude()) + StringTable.lookup(8268);
            }
        }
        return result;
    }

    private synchronized String describeAccuracy() {
        String result = null;
        if (this.locationSnapshot != null && !this.locationSnapshot.mock) {
            Location location = this.locationSnapshot.location;
            // Accuracy and altitude are optional on a Location, so each is reported only when
            // hasAccuracy or hasAltitude is true.
            if (location != null && location.hasAccuracy()) {
                result = String.valueOf(location.getAccuracy()) + StringTable.lookup(8272);
            }
        }
        return result;
    }

    private synchronized String describeAltitude() {
        String result = null;
        if (this.locationSnapshot != null && !this.locationSnapshot.mock) {
            Location loc = this.locationSnapshot.location;
            if (loc != null && loc.hasAltitude()) {
                result = String.valueOf(loc.getAltitude()) + StringTable.lookup(8271);
            }
        }
        return result;
    }

    /**
     * Registered under TIMESTAMP_KEY; returns null when no session exists or the session has no
     * country code.
     */
    private String describeCountryCode() {
        if (this.currentSession != null) {
            LocationGeocoder session = this.currentSession;
            if (session.getCountryCode() != null) {
                return this.currentSession.getCountryCode();
            }
        }
        return null;
    }

    private String describeErrorCode() {
        LocationGeocoder session = this.currentSession;
        if (session != null) {
            // Expects session.result to be set, as awaitSession guarantees by filling in status 8
            // when the lookup produced none; status 0 maps to null, and any other status is turned
            // into text by LabelStrings.
            int status = session.result.code;
            if (status != 0) {
                return LabelStrings.describe(status);
            }
        }
        return null;
    }

    private String describeErrorMessage() {
        LocationGeocoder session = this.currentSession;
        if (session != null) {
            String message = session.result.message;
            if (message != null) {
                return message;
            }
        }
        return null;
    }

    /**
     * Any exception from DevSettingsReader, or a null result, yields null; otherwise "true" or
     * "false".
     */
    public static String readDevSettingsFlag(Context ctx) {
        String s;
        Boolean b = null;
        try {
            b = DevSettingsReader.read(ctx);
        } catch (Exception e) {
        }
        if (b != null) {
            s = Boolean.toString(b);
        } else {
            s = null;
        }
        return s;
    }

    /**
     * Lambda-backed providers compute their value on every read, so they reflect state at read
     * time. TextValue entries capture the Build field once, when they are registered.
     */
    public final void registerProviders(Context context) {
        Map<String, BaseAttribute> providers = this.providers;
        BaseAttribute value = new InstallTimeValue(context, StringConstants.APP_ID_KEY);
        providers.put(StringConstants.APP_ID_KEY, value);
        value = new TextValue(StringConstants.MANUFACTURER_KEY, Build.MANUFACTURER);
        providers.put(StringConstants.MANUFACTURER_KEY, value);
        value = new TextValue(StringConstants.MODEL_KEY, Build.MODEL);
        providers.put(StringConstants.MODEL_KEY, value);
        value = new ProviderBase(StringConstants.APP_CONTEXT_KEY, () -> { return AppContextReader.read(context); });
        providers.put(StringConstants.APP_CONTEXT_KEY, value);
        value = new TextValue(StringConstants.FINGERPRINT_KEY, Build.FINGERPRINT);
        providers.put(StringConstants.FINGERPRINT_KEY, value);
        value = new ProviderBase(StringConstants.ROOTED_KEY, () -> { return describeRootedFlag(); });
        providers.put(StringConstants.ROOTED_KEY, value);
        value = new PowerConnectedProperty(context, StringConstants.POWER_CONNECTED_KEY);
        providers.put(StringConstants.POWER_CONNECTED_KEY, value);
        value = new TextValue(StringConstants.OS_VERSION_KEY, Build.VERSION.RELEASE);
        providers.put(StringConstants.OS_VERSION_KEY, value);
        // Reads the field when the provider is queried, not when it is registered.
        value = new ProviderBase(StringConstants.CACHED_FLAG_KEY, () -> {
            Boolean cachedFlag = this.cachedFlag;
            return cachedFlag != null ? Boolean.toString(cachedFlag) : null;
        });
        providers.put(StringConstants.CACHED_FLAG_KEY, value);
        value = new ProviderBase(StringConstants.NETWORK_FLAG_KEY, () -> {
            Boolean flag = networkInfo.isOnline();
            return flag != null ? Boolean.toString(flag) : null;
        });
        providers.put(StringConstants.NETWORK_FLAG_KEY, value);
        value = new ProviderBase(StringConstants.DEBUGGABLE_KEY, () -> { return readDevSettingsFlag(context); });
        providers.put(StringConstants.DEBUGGABLE_KEY, value);
        value = new ErrorCodeProvider(StringConstants.ERROR_CODE_KEY, () -> { return describeErrorCode(); });
        providers.put(StringConstants.ERROR_CODE_KEY, value);
        value = new ErrorMessageProvider(StringConstants.ERROR_MESSAGE_KEY, () -> { return describeErrorMessage(); });
        providers.put(StringConstants.ERROR_MESSAGE_KEY, value);
        value = new TimestampProvider(StringConstants.TIMESTAMP_KEY, () -> { return describeCountryCode(); });
        providers.put(StringConstants.TIMESTAMP_KEY, value);
        value = new ProviderBase(StringConstants.LATITUDE_KEY, () -> { return describeLatitude(); });
        providers.put(StringConstants.LATITUDE_KEY, value);
        value = new ProviderBase(StringConstants.LONGITUDE_KEY, () -> { return describeLongitude(); });
        providers.put(StringConstants.LONGITUDE_KEY, value);
        value = new ProviderBase(StringConstants.ACCURACY_KEY, () -> { return describeAccuracy(); });
        providers.put(StringConstants.ACCURACY_KEY, value);
        value = new ProviderBase(StringConstants.ALTITUDE_KEY, () -> { return describeAltitude(); });
        providers.put(StringConstants.ALTITUDE_KEY, value);
        value = new NetworkInfoProvider(context, StringConstants.NETWORK_TYPE_KEY);
        providers.put(StringConstants.NETWORK_TYPE_KEY, value);
        value = new SystemPropertyOverride(StringConstants.FINGERPRINT_EXCEPTION_KEY);
        providers.put(StringConstants.FINGERPRINT_EXCEPTION_KEY, value);
    }

    public final void registerAppIdentityProviders(Context context) {
        Map<String, BaseAttribute> providers = this.providers;
        BaseAttribute value = new ProviderBase(StringConstants.DEBUGGER_KEY, () -> { return describeDebugger(); });
        providers.put(StringConstants.DEBUGGER_KEY, value);
        value = new ProviderBase(StringConstants.DEBUG_TOOL_KEY, () -> { return describeDebuggable(); });
        providers.put(StringConstants.DEBUG_TOOL_KEY, value);
        value = new ProviderBase(StringConstants.EMULATOR_KEY, () -> { return describeEmulatorFlag(); });
        providers.put(StringConstants.EMULATOR_KEY, value);
        // The setting name passed to Settings.Secure comes from the string table.
        value = new ProviderBase(StringConstants.ANDROID_ID_KEY, () -> { return Settings.Secure.getString(context.getContentResolver(), StringTable.lookup(8269)); });
        providers.put(StringConstants.ANDROID_ID_KEY, value);
        // The package hash is computed once, here, and then stored as a fixed value.
        providers.put(StringConstants.PACKAGE_HASH_KEY, new TextValue(StringConstants.PACKAGE_HASH_KEY, computePackageHash(context.getPackageName())));
        // Digests of the public keys of the app's signing certificates
        String signature = null;
        try {
            ArrayList<PublicKey> publicKeys = new ArrayList<>();
            // 64 is PackageManager.GET_SIGNATURES, which is needed for the signatures array to be
            // filled in.
            Signature[] signatures = context.getPackageManager().getPackageInfo(context.getPackageName(), 64).signatures;
            ArrayList<X509Certificate> certificates = new ArrayList<>();
            for (Signature packageSignature : signatures) {
                byte[] certBytes = packageSignature.toByteArray();
                ByteArrayInputStream inputStream = new ByteArrayInputStream(certBytes);
                // The certificate type name comes from the string table; a new factory is created
                // for each signature.
                CertificateFactory certificateFactory = CertificateFactory.getInstance(StringTable.lookup(8273));
                X509Certificate certificate = (X509Certificate) certificateFactory.generateCertificate(inputStream);
                certificates.add(certificate);
            }
            for (X509Certificate cert : certificates) {
                PublicKey publicKey = cert.getPublicKey();
                publicKeys.add(publicKey);
            }
            StringBuilder builder = new StringBuilder();
            for (PublicKey publicKey : publicKeys) {
                byte[] keyBytes = publicKey.getEncoded();
                MessageDigest md = MessageDigest.getInstance(StringConstants.HASH_ALGORITHM);
                byte[] digest = md.digest(keyBytes);
                // The first digest gets one separator and later ones get another. For two keys the
                // result is separator(8275) + base64(d1) + separator(8274) + base64(d2).
                String separator = builder.length() > 0 ? StringTable.lookup(8274) : StringTable.lookup(8275);
                builder.append(separator);
                String encoded = Base64Util.encode(digest);
                builder.append(encoded);
            }
            signature = builder.toString();
        }
        catch (CertificateException | NoSuchAlgorithmException | PackageManager.NameNotFoundException | RuntimeException ex) {
            // On any of these failures signature stays null, and SIGNATURE_HASH_KEY is still
            // registered, with a null value.
            Logger.getLogger(Utils2.class.getName()).log(Level.SEVERE, null, ex);
        }
        providers.put(StringConstants.SIGNATURE_HASH_KEY, new TextValue(StringConstants.SIGNATURE_HASH_KEY, signature));
    }

    /**
     * Digests the package name with HASH_ALGORITHM and Base64-encodes it; returns null if the
     * digest cannot be made.
     */
    private static String computePackageHash(String packageName) {
        String result = null;
        try {
            // getBytes() uses the platform default charset.
            byte[] bytes = packageName.getBytes();
            MessageDigest md = MessageDigest.getInstance(StringConstants.HASH_ALGORITHM);
            byte[] digest = md.digest(bytes);
            result = Base64Util.encode(digest);
        }
        catch (RuntimeException e) {
            Logger.getLogger(Utils2.class.getName()).log(Level.SEVERE, null, e);
        }
        catch (NoSuchAlgorithmException e) {
            Logger.getLogger(Utils2.class.getName()).log(Level.SEVERE, null, e);
        }
        return result;
    }

    /**
     * The map is built only when providers is null, so later calls skip registration and only
     * re-sync the dirty flags with storage. PersistentStorageException clears the persisted state
     * and is rethrown, while IntegrityViolatedException clears it and is swallowed.
     */
    public final void initialize() throws PersistentStorageException {
        if (this.providers == null) {
            this.mode = NullMarker.INSTANCE;
            this.deviceInfo = new ContextHolder(this.context);
            this.networkInfo = new NetworkChecker(this.context);
            this.providers = new HashMap<>();
            registerProviders(this.context);
            registerAppIdentityProviders(this.context);
            try {
                if (((PrefsStoreAdapter) this.storage).contains(StringConstants.PROVIDERS_KEY)) {
                    HashSet savedSet = ((PrefsStoreAdapter) this.storage).getStringSet(StringConstants.PROVIDERS_KEY);
                    if (this.providers != null) {
                        HashSet<BaseAttribute> extensible = new HashSet<>();
                        for (String key : this.providers.keySet()) {
                            BaseAttribute provider = this.providers.get(key);
                            // Only extensible providers take their dirty flag from the saved set;
                            // the others keep their current flag.
                            if (provider.isExtensible()) {
                                extensible.add(provider);
                            }
                        }
                        for (BaseAttribute attr : extensible) {
                            boolean shouldInject = savedSet.contains(attr.name);
                            // A provider is enabled exactly when its name appears in the saved
                            // set.
                            attr.dirty = shouldInject;
                        }
                    }
                } else {
                    // With no saved set, every provider, extensible or not, ends disabled.
                    disableAllProviders();
                }
            }
            catch (PersistentStorageException e) {
                clearPersistedState();
                throw e;
            }
            catch (IntegrityViolatedException e) {
                clearPersistedState();
            }
        }
        // Runs on every call, including the first one just after the map was built.
        try {
            if (((PrefsStoreAdapter) this.storage).contains(StringConstants.PROVIDERS_KEY)) {
                HashSet savedSet = ((PrefsStoreAdapter) this.storage).getStringSet(StringConstants.PROVIDERS_KEY);
                if (this.providers != null) {
                    HashSet<BaseAttribute> extensible = new HashSet<>();
                    for (String key : this.providers.keySet()) {
                        BaseAttribute provider = this.providers.get(key);
                        if (provider.isExtensible()) {
                            extensible.add(provider);
                        }
                    }
                    for (BaseAttribute attr : extensible) {
                        boolean shouldInject = savedSet.contains(attr.name);
                        attr.dirty = shouldInject;
                    }
                }
            } else {
                disableAllProviders();
            }
        }
        catch (PersistentStorageException e) {
            clearPersistedState();
            throw e;
        }
        catch (IntegrityViolatedException e) {
            clearPersistedState();
        }
    }

    public final void disableAllProviders() {
        HashMap<String, BaseAttribute> providers = this.providers;
        if (providers != null) {
            for (String key : providers.keySet()) {
                // Clears the flag on every provider, including those that are not extensible.
                this.providers.get(key).dirty = false;
            }
        }
    }

    /**
     * Replaces the whole stored state with the given names and the current time in milliseconds;
     * the in-memory dirty flags are not changed here.
     */
    public final void persistProviderState(Set<String> attributeNames) {
        try {
            long timestamp = System.currentTimeMillis();
            // The order is clear, store the set, store the timestamp bytes, then reset; flush runs
            // in finally even if an earlier step throws.
            try {
                ((PrefsStoreAdapter) this.storage).clearAll();
                ((PrefsStoreAdapter) this.storage).putStringSet(StringConstants.PROVIDERS_KEY, attributeNames);
                ((EncryptedStorage) ((PrefsStoreAdapter) this.storage).store).putValue(StringConstants.TIMESTAMP_STORE_KEY, Long.toString(timestamp).getBytes());
                ((PrefsStoreAdapter) this.storage).reset();
            } finally {
                ((PrefsStoreAdapter) this.storage).flush();
            }
        }
        catch (PersistentStorageException e) {
            // A storage failure falls back to wiping the state and disabling all providers; an
            // integrity failure is ignored.
            clearPersistedState();
        }
        catch (IntegrityViolatedException e) {
        }
    }

    public final void clearPersistedState() {
        // Providers are disabled in memory first, so they end up disabled even when the storage
        // calls below fail, whose exceptions are swallowed.
        disableAllProviders();
        try {
            try {
                ((PrefsStoreAdapter) this.storage).clearAll();
                ((PrefsStoreAdapter) this.storage).remove(StringConstants.TIMESTAMP_STORE_KEY);
                ((PrefsStoreAdapter) this.storage).remove(StringConstants.PROVIDERS_KEY);
                ((PrefsStoreAdapter) this.storage).reset();
            } finally {
                ((PrefsStoreAdapter) this.storage).flush();
            }
        }
        catch (PersistentStorageException | IntegrityViolatedException e) {
        }
    }

    /**
     * Does nothing unless the mode is required or optional.
     */
    public final void startSession(AuthConfig config) {
        if (RequirementUtil.isRequiredOrOptional(config.getMode())) {
            this.sessionStartTime = System.currentTimeMillis();
            LocationGeocoder previous = this.currentSession;
            if (previous != null) {
                // Locks the old session's monitor to mark it stopped and interrupt its worker
                // thread, so two lookups are not left running.
                synchronized (previous) {
                    previous.stopped = true;
                    Thread worker = previous.thread;
                    if (worker != null) {
                        worker.interrupt();
                    }
                }
            }
            SessionFactory factory = this.sessionFactory;
            Context ctx = this.context;
            MockLocationTracker location = this.locationSnapshot;
            long timeout = config.getTimeout();
            // Null check on the factory; the session is created directly with the current context,
            // location snapshot and timeout.
            factory.getClass();
            this.currentSession = new LocationGeocoder(ctx, location, timeout);
        }
    }

    /**
     * Requires a prior startSession in the same mode; getClass() on a null session throws
     * NullPointerException.
     */
    public final void awaitSession(AuthConfig config) {
        if (RequirementUtil.isRequiredOrOptional(config.getMode())) {
            LocationGeocoder lookup = this.currentSession;
            long timeout = config.getTimeout();
            long sessionStart = this.sessionStartTime;
            lookup.getClass();
            // The deadline is measured from the session start, not from this call. For example, a
            // start of 1000 ms and a timeout of 5000 ms polls until 6000 ms.
            long sessionEnd = sessionStart + timeout;
            // Poll until the lookup reports status 5 or 1, or the timeout runs out
            while (System.currentTimeMillis() < sessionEnd) {
                // Keeps waiting, in 200 ms steps, while there is no result or its code is neither
                // 5 nor 1.
                if (lookup.result == null || lookup.result.code != 5 && lookup.result.code != 1) {
                    try {
                        Thread.sleep(200);
                    }
                    catch (InterruptedException e) {
                        // Restores the interrupt status that sleep cleared.
                        Thread.currentThread().interrupt();
                    }
                    continue;
                }
                break;
            }
            // The lookup is stopped even after it finishes, so its thread does not keep running.
            synchronized (lookup) {
                lookup.stopped = true;
                if (lookup.thread != null) {
                    lookup.thread.interrupt();
                }
            }
            // A timeout with no result becomes status 8, so later reads of result.code do not hit
            // null.
            if (lookup.result == null) {
                lookup.result = new LocationGeocoder.Result(8, StringTable.lookup(8276));
            }
        }
    }

    public final synchronized void setLocation(MockLocationTracker tracker) {
        this.locationSnapshot = tracker;
    }

    /**
     * Returns the live map itself, not a copy; it is null before initialize.
     */
    public final Map<String, BaseAttribute> getProviders() {
        return this.providers;
    }
}
