package com.ixlevan;

import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;

/**
 * Object identifiers of the digests OidRegistry makes (NIST's, as BouncyCastle names them).
 */
public interface DigestOids {
    CurveIdentifier digest = new CurveIdentifier(NISTObjectIdentifiers.id_sha256.getId());
    CurveIdentifier sha512 = new CurveIdentifier(NISTObjectIdentifiers.id_sha512.getId());
    CurveIdentifier keccak128 = new CurveIdentifier(NISTObjectIdentifiers.id_shake128.getId());
    CurveIdentifier keccak256 = new CurveIdentifier(NISTObjectIdentifiers.id_shake256.getId());
}
