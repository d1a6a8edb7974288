/*
 * Produces a numeric one-time code. The provider derives a digest from the counter, a device
 * identifier and the key, then HMACs it with both shares. Dynamic truncation cuts the result to
 * the requested number of digits.
 */
package com.ixlevan;

import com.ixlevan.encap.android.client.api.exception.CryptoException;

public final class HotpGenerator {

    /**
     * Indexed by digits, so only 0 to 9 digits work.
     */
    public static final int[] powersOfTen = new int[]{
            1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000, 1000000000
    };

    public final CryptoHelper provider;

    public HotpGenerator(CryptoHelper provider) {
        this.provider = provider;
    }

    public final StringBuffer generateOtp(byte[] key, byte[] counter, byte[] serverShare, byte[] deviceShare, int digits, String algorithm) throws CryptoException {
        String seed = provider.getVersion();
        String deviceId = provider.getUniqueDeviceId(seed);
        byte[] deviceIdBytes = deviceId.getBytes();
        byte[] saltedDigest = provider.saltedDigest(counter, deviceIdBytes, key, algorithm);
        byte[] hashedByteArray = provider.hmacSha(saltedDigest, serverShare, deviceShare);
        // dynamic truncation: the low nibble of the last byte selects the offset
        int offset = hashedByteArray[hashedByteArray.length - 1] & 0xf;
        // Masking with 0x7f keeps the value non-negative; the offset is at most 15, so the MAC
        // needs at least 19 bytes.
        int binary =
                ((hashedByteArray[offset] & 0x7f) << 24)
                | ((hashedByteArray[offset + 1] & 0xff) << 16)
                | ((hashedByteArray[offset + 2] & 0xff) << 8)
                | (hashedByteArray[offset + 3] & 0xff);
        int otp = binary % powersOfTen[digits];
        StringBuffer result = new StringBuffer(Integer.toString(otp));
        // Left-pads with zeros, e.g. otp 42 with six digits gives 000042.
        while (result.length() < digits) {
            result.insert(0, '0');
        }
        return result;
    }
}
