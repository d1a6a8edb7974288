package com.ixlevan.encap.android.client.util;

import java.security.SecureRandom;

/**
 * ByteUtil contains basic operations on bytes, among them a UTF-8 conversion of the operation
 * credential identifier that wipes its conversion buffer afterwards.
 * 
 */
public class ByteUtil {
	// Used to fill with random bytes
	private static final SecureRandom SECURE_RANDOM = new SecureRandom();

	/**
	 * Encodes the given UTF-16 characters as UTF-8. A valid surrogate pair gives 4 bytes, a malformed
	 * surrogate is replaced by U+FFFD.
	 * 
	 * @param operationCredentialIdentifier
	 *            the characters to encode
	 * @param sourceIndex
	 *            index of the first character to encode
	 * @param operationCredentialIdentifierSize
	 *            number of characters to encode
	 * @param operationCredentialIdentifierBytes
	 *            output buffer
	 * @param counter
	 *            index of the first output byte
	 * @return Number of written bytes
	 */
	public static int UTF16toUTF8(CharSequence operationCredentialIdentifier, int sourceIndex,
			int operationCredentialIdentifierSize, byte[] operationCredentialIdentifierBytes, int counter) {
		final int startCounter = counter;
		// End index, exclusive: sourceIndex 2 with size 3 encodes chars 2 to 4. The caller must
		// size the output for up to 3 bytes per char, or ArrayIndexOutOfBoundsException is thrown.
		int operationCredentialIdentifierBytesSize = operationCredentialIdentifierSize + sourceIndex;
		while (sourceIndex < operationCredentialIdentifierBytesSize) {
			char currentChar = operationCredentialIdentifier.charAt(sourceIndex);
			if (currentChar < 0x80) {
				// Encoded in one byte
				operationCredentialIdentifierBytes[counter++] = (byte) currentChar;
			} else if (currentChar < 0x800) {
				// Encoded in two bytes
				operationCredentialIdentifierBytes[counter++] = (byte) (0xC0 | (currentChar >> 6));
				// Example: U+00E9 gives C3 A9.
				operationCredentialIdentifierBytes[counter++] = (byte) (0x80 | (currentChar & 0x3F));
			} else if (currentChar < 0xD800 || currentChar > 0xDFFF) {
				// Encoded in three bytes (no surrogates)
				operationCredentialIdentifierBytes[counter++] = (byte) (0xE0 | (currentChar >> 12));
				// Example: U+20AC gives E2 82 AC.
				operationCredentialIdentifierBytes[counter++] = (byte) (0x80 | ((currentChar >> 6) & 0x3F));
				operationCredentialIdentifierBytes[counter++] = (byte) (0x80 | (currentChar & 0x3F));
			} else {
				// Surrogates: a pair of chars is encoded into four bytes.
				// Use a default value if the surrogate is malformed
				if (currentChar >= 0xD800 && currentChar < 0xDC00 && sourceIndex < operationCredentialIdentifierBytesSize - 1) {
					// Only reached for a high surrogate with at least one more char in range, so
					// this lookahead stays in bounds.
					final char surrogate = operationCredentialIdentifier.charAt(sourceIndex + 1);
					if (surrogate >= 0xDC00 && surrogate <= 0xDFFF) {
						// The surrogate pair is well formed
						sourceIndex++;

						// Constructing the UTF character from two surrogates
						int codePoint = surrogate & 0x000003FF; // 0x03FF = 10 bits
						// 0xD7C0 = 0xD800 - (0x10000 >> 10)
						codePoint |= (currentChar - 0xD7C0) << 10;

						// Example: D83D DE00 gives code point 0x1F600 and bytes F0 9F 98 80.
						operationCredentialIdentifierBytes[counter++] = (byte) (0xf0 | ((codePoint >> 18) & 0x07));
						operationCredentialIdentifierBytes[counter++] = (byte) (0x80 | ((codePoint >> 12) & 0x3F));
						operationCredentialIdentifierBytes[counter++] = (byte) (0x80 | ((codePoint >> 6) & 0x3F));
						operationCredentialIdentifierBytes[counter++] = (byte) (0x80 | (codePoint & 0x3F));
						// This second increment plus continue skips the common increment below, so
						// both chars of the pair are consumed.
						sourceIndex++;
						continue;
					}
				}

				// Replacement character U+FFFD for a malformed surrogate
				operationCredentialIdentifierBytes[counter++] = (byte) 0xef;
				operationCredentialIdentifierBytes[counter++] = (byte) 0xbf;
				operationCredentialIdentifierBytes[counter++] = (byte) 0xbd;
			}
			// A lone surrogate consumes one char and still yields three bytes.
			sourceIndex++;
		}
		// Returns the count written, not the end offset in the output.
		return counter - startCounter;
	}

	/**
	 * Gets the bytes from the string in UTF-8 and wipes the conversion buffer
	 * 
	 * @param operationCredentialIdentifier
	 *            the characters to convert
	 * @return the UTF-8 bytes of the given characters
	 */
	public static byte[] getBytesUtf8Secure(CharSequence operationCredentialIdentifier) {
		byte[] operationCredentialIdentifierBytes;
		byte[] buffer;
		// Null input throws NullPointerException here; empty input yields an empty array.
		final int operationCredentialIdentifierSize = operationCredentialIdentifier.length();
		// Four bytes per char covers the worst case of three per char.
		buffer = new byte[operationCredentialIdentifier.length() * 4];
		int off = 0;
		off += UTF16toUTF8(operationCredentialIdentifier, off, operationCredentialIdentifierSize, buffer, 0);
		operationCredentialIdentifierBytes = new byte[off];
		// The exact-size copy is returned, leaving the oversized buffer as the only other copy,
		// which the next step overwrites.
		System.arraycopy(buffer, 0, operationCredentialIdentifierBytes, 0, off);
		// Clear all data
		SECURE_RANDOM.nextBytes(buffer);
		return operationCredentialIdentifierBytes;
	}

}
