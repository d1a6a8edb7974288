package com.welrotec.cardcompanionsdk.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import app.nativebridge.StringTable;

import com.welrotec.cardcompanionsdk.beans.parameters.DefinitionParameters;
import com.welrotec.cardcompanionsdk.beans.parameters.DefinitionTokenParameters;
import com.welrotec.cardcompanionsdk.beans.parameters.KeyPadCoordinatesParameters;
import com.welrotec.cardcompanionsdk.beans.response.DefinitionResponse;
import com.welrotec.cardcompanionsdk.beans.response.ECDHResponse;
import com.welrotec.cardcompanionsdk.beans.response.GetRSAResponse;
import com.welrotec.cardcompanionsdk.beans.response.KeyPadCoordinatesResponse;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.commons.lang3.StringUtils;

/**
 * Utility class to reuse code over the various classes.
 *
 */
public class Utils {

	static {
		StringTable.initClass(Utils.class, 388);
	}

	/**
	 * Private constructor to mask the default one.
	 */
	private Utils() {}

	/**
	 * Function to transform a Base64 String to a bitmap.
	 * 
	 * @param bitmap
	 *            - The Base64 String to transform to a bitmap.
	 * @return the decoded bitmap.
	 */
	public static Bitmap getBitmapFromString(final String bitmap) {
		// A null string throws NullPointerException. Invalid Base64 makes decode throw
		// IllegalArgumentException. Bytes that are not a decodable image make decodeByteArray
		// return null.
		final byte[] encodedByte = Base64.decode(bitmap.getBytes(), Base64.DEFAULT);
		return BitmapFactory.decodeByteArray(encodedByte, 0, encodedByte.length);
	}

	/**
	 * Function to transform a bitmap to a Base64 String, using its PNG representation.
	 * 
	 * @param bmp
	 *            - The bitmap to transform to a String.
	 * @return the generated String.
	 */
	public static String transformBitmapToString(final Bitmap bmp) {

		final ByteArrayOutputStream bytesOstream = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value of 100 has no effect.
		bmp.compress(Bitmap.CompressFormat.PNG, 100, bytesOstream);
		final byte[] bytes = bytesOstream.toByteArray();
		// DEFAULT inserts line breaks into the output. getBitmapFromString decodes with DEFAULT,
		// which accepts them.
		final String encodedString = Base64.encodeToString(bytes, Base64.DEFAULT);

		return encodedString;

	}

	/**
	 * Function used to compute the digest of a string as a lowercase hexadecimal string.
	 * 
	 * @param param
	 *            - the string to hash.
	 * @return the hexadecimal digest, or null if the algorithm is not available.
	 */
	public static String computeHashValue(final String param) {
		final MessageDigest messageDigest;

		// Compute the digest
		StringBuilder generatedHaMac = null;
		try {
			// The algorithm name comes from table string 4774. When it is unavailable the method
			// returns null, so callers must handle null.
			messageDigest = MessageDigest.getInstance(StringTable.getString(4774));
		} catch (final NoSuchAlgorithmException e) {

			return null;
		}
		// getBytes uses the platform default charset, so the digest of non-ASCII input depends on
		// it. A null param throws NullPointerException.
		messageDigest.update(param.getBytes());
		generatedHaMac = new StringBuilder();
		for (final byte b : messageDigest.digest()) {
			// Adding 0x100 forces three hex digits, and substring(1) drops the leading 1, so every
			// byte yields exactly two lowercase digits. For example, 0x0a gives 266, then "10a",
			// then "0a". Byte -1 gives 511, then "1ff", then "ff".
			generatedHaMac.append(Integer.toString((b & 0xff) + 0x100, 16).substring(1));
		}

		return generatedHaMac.toString();
	}

	/**
	 * This method checks if the {@link DefinitionParameters} pin is correct or not.
	 * 
	 * @param parameters
	 *            - {@link DefinitionParameters} object.
	 * @return false if the pin is correct, true if the pin does not match the expected format or
	 *         is beyond the requested size.
	 */
	public static boolean isPinLengthBad(final DefinitionParameters parameters) {
		// A null parameters object or a null pin throws NullPointerException.
		return isPinLengthBad(parameters.getPin());
	}

	/**
	 * This method checks if the {@link DefinitionTokenParameters} pin or indexes are correct or
	 * not.
	 * 
	 * @param parameters
	 *            {@link DefinitionTokenParameters} object.
	 * @return false if the pin is correct, true if the pin does not match the expected format or
	 *         is beyond the requested size.
	 */
	public static boolean isPinLengthBad(final DefinitionTokenParameters parameters) {
		return isPinLengthBad(parameters.getPinOrIndexes());
	}

	/**
	 * This method checks if the pin is correct or not.
	 * 
	 * @param pin
	 *            - {@link String} containing the pin value.
	 * @return false if the pin is correct, true if the pin does not match the expected format or
	 *         is beyond the requested size.
	 */
	public static boolean isPinLengthBad(final String pin) {
		// Check that the pin has a length between 4 and 6 and matches the expected pattern.
		if (((pin.length() >= 4) && (pin.length() <= 6)) && pin.matches(StringTable.getString(4776))) {
			// Reached only for lengths 4 to 6 inclusive that also match pattern 4776.
			// String.matches requires the whole pin to match.
			return false;
		} else {
			return true;
		}
	}

	/**
	 * This method check if any field on the {@link DefinitionParameters} object is null or empty.
	 * 
	 * @param parameters
	 *            - {@link DefinitionParameters} object.
	 * @param authCode
	 *            - authorisation code.
	 * @return true if any field is null. False otherwise.
	 */
	public static boolean isParameterNull(final DefinitionParameters parameters,
			final String authCode) {
		if (parameters == null) {

			return true;
		}
		// Blank also counts, not only null. An empty or whitespace-only field returns true.
		return (StringUtils.isAnyBlank(authCode, parameters.getBankId(),
				parameters.getUniqueId(), parameters.getTimestamp(), parameters.getHashMac(),
				parameters.getPin()));
	}

	/**
	 * Method that check if all fields on the {@link KeyPadCoordinatesParameters} object are not
	 * null and the keypad size is within range (10 <= size <= 25). If any field is null or if the
	 * keypad size is not within the correct range, then false will be returned.
	 * 
	 * @param keyboardParameters
	 *            - {@link KeyPadCoordinatesParameters} object.
	 * @param authCode
	 *            - authorisation code.
	 * @return true if all fields are correct. False otherwise.
	 */
	public static boolean isParameterCorrect(
			final KeyPadCoordinatesParameters keyboardParameters, final String authCode) {
		if (keyboardParameters == null) {

			return false;
		}

		// The size is tested for null before the range check unboxes it. Reversing that order
		// would throw NullPointerException on a null size.
		if (!StringUtils.isAnyBlank(authCode, keyboardParameters.getBankId(),
				keyboardParameters.getUniqueId()) && (keyboardParameters.getKeypadSize() != null)) {

			// The accepted range is 10 to 25 inclusive. For example, 9 and 26 are rejected, while
			// 10 and 25 pass.
			if (keyboardParameters.getKeypadSize() < 10 || keyboardParameters.getKeypadSize() > 25) {

				return false;
			}
			return true;
		}
		return false;
	}

	/**
	 * This method check if any field on the {@link DefinitionTokenParameters} object is null or
	 * empty.
	 * 
	 * @param parameters
	 *            - {@link DefinitionTokenParameters} object.
	 * @param authCode
	 *            - authorisation code.
	 * @return true if any field is null. False otherwise.
	 */
	public static boolean isParameterNull(final DefinitionTokenParameters parameters,
			final String authCode) {
		if (parameters == null) {

			return true;
		}
		// The token, signature and pin or indexes must all be non-blank, as must authCode.
		return (StringUtils.isAnyBlank(authCode, parameters.getToken(), parameters.getSignature(),
				parameters.getPinOrIndexes()));
	}

	/**
	 * This method check if any field on the {@link DefinitionParameters} object is null or empty.
	 * 
	 * @param parameters
	 *            - {@link DefinitionParameters} object.
	 * @param authCode
	 *            - authorisation code.
	 * @param authCallback
	 *            - Authorization callback url.
	 * @return true if any field is null. False otherwise.
	 */
	public static boolean isParameterNull(final DefinitionParameters parameters,
			final String authCode, final String authCallback) {

		// Short-circuits, so authCallback is examined only after the other fields pass.
		return (isParameterNull(parameters, authCode) || StringUtils.isBlank(authCallback));
	}

	/**
	 * Method to transform a JSON response to a Java object bean containing all the data/parameters
	 * needed for the ECDH Response.
	 * 
	 * @param data
	 *            - {@link String} object representing the JSON result.
	 * @return {@link ECDHResponse} bean Java object.
	 */
	public static ECDHResponse parseECDHResponse(final String data) {
		// Gson returns null for empty input. The parsers below share this behaviour and the
		// unchecked JsonSyntaxException, and neither is handled here.
		return new Gson().fromJson(data, ECDHResponse.class);
	}

	/**
	 * Method to transform a JSON response to a Java object bean containing all the data/parameters
	 * needed for the RSA Response.
	 * 
	 * @param data
	 *            - {@link String} object representing the JSON result.
	 * @return {@link GetRSAResponse} bean Java object.
	 */
	public static GetRSAResponse parseRSAResponse(final String data) {
		return new Gson().fromJson(data, GetRSAResponse.class);
	}

	/**
	 * Method to transform a JSON response to a Java object bean containing all the data/parameters
	 * needed for the Definition Response.
	 * 
	 * @param data
	 *            - {@link String} object representing the JSON result.
	 * @return {@link DefinitionResponse} bean Java object.
	 */
	public static DefinitionResponse parseDefinitionResponse(final String data) {
		return new Gson().fromJson(data, DefinitionResponse.class);
	}

	/**
	 * Method to transform a JSON response to a Java object bean containing the KeyPadCoordinate
	 * response after a success coordinate's request.
	 * 
	 * @param data
	 *            - {@link String} object representing the JSON result.
	 * @return {@link KeyPadCoordinatesResponse} bean Java object.
	 */
	public static KeyPadCoordinatesResponse parseKeypadCoordResponse(final String data) {
		return new Gson().fromJson(data, KeyPadCoordinatesResponse.class);
	}

	/**
	 * This method is used to retrieve the SDK version.
	 * 
	 * @return the SDK version.
	 */
	public static String getSDKVersion() {

		// The version is read from table string 4775, not from Constant.SDK_VERSION.
		return StringTable.getString(4775);
	}

}
