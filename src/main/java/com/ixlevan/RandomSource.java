package com.ixlevan;

import com.ixlevan.encap.android.client.api.exception.CryptoException;

import java.io.IOException;
import java.security.SecureRandom;

public final class RandomSource {
    public SecureRandom random;

    public static RandomSource instance;

    public RandomSource() throws CryptoException {
        seedRandom();
    }

    /**
     * Returns an array of the given length filled with random data.
     *
     * @param length number of bytes of random data to be returned
     * @return random data
     */
    public final byte[] randomBytes(int length) {
        byte[] data = new byte[length];
        random.nextBytes(data);
        return data;
    }

    public static synchronized RandomSource getInstance() throws CryptoException {
        if (instance == null) {
            instance = new RandomSource();
        }
        return instance;
    }

    public final void seedRandom() throws CryptoException {
        random = new SecureRandom();
        try {
            String vendor = ReflectiveInvoker.invokeStringMethod(Constants.LOOKUP_NAME);
            byte[] data;
            if (Constants.PRIMARY_MATCH.equals(vendor) || Constants.SECONDARY_MATCH.equals(vendor)) {
                data = SeedSource.read(Constants.MATCHED_SEED_SOURCE);
            } else {
                // this source is read under the shared seed source lock
                synchronized (SeedSource.Holder.INSTANCE) {
                    data = SeedSource.read(Constants.DEFAULT_SEED_SOURCE);
                }
            }
            random.setSeed(data);
        } catch (IOException e) {
            throw new CryptoException(Constants.RANDOM_INIT_ERROR, e);
        }
    }
}
