package com.ixlevan;

import java.util.HashMap;

import org.bouncycastle.pqc.crypto.lms.LMSigParameters;

/**
 * A parameter set of the hash-based (LMS, RFC 8554) keys: its id, the hash length in bytes, the
 * tree height and the digest. The SHA-256 sets are taken from BouncyCastle's LMSigParameters.
 */
public final class ParameterSetSpec {
    public static final HashMap<Object, ParameterSetSpec> PARAMETER_SETS_BY_ID = new HashMap<>();

    static {
        LMSigParameters[] sets = {
            LMSigParameters.lms_sha256_n32_h5, LMSigParameters.lms_sha256_n32_h10,
            LMSigParameters.lms_sha256_n32_h15, LMSigParameters.lms_sha256_n32_h20,
            LMSigParameters.lms_sha256_n32_h25
        };
        for (LMSigParameters set : sets) {
            PARAMETER_SETS_BY_ID.put(set.getType(), new ParameterSetSpec(set.getType(), set.getM(), set.getH(),
                    new CurveIdentifier(set.getDigestOID().getId())));
        }
    }

    public final int id;
    public final int keyLength;
    public final int height;
    public final CurveIdentifier digestOid;

    public ParameterSetSpec(int id, int keyLength, int height, CurveIdentifier digestOid) {
        this.id = id;
        this.keyLength = keyLength;
        this.height = height;
        this.digestOid = digestOid;
    }

    public int getTreeHeight() {
        return height;
    }

    public CurveIdentifier getDigestOid() {
        return digestOid;
    }
}
