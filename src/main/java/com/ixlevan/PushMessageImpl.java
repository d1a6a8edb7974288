/*
 * Push message built from a deep link and an optional custom payload. The constructor parses the
 * link with AuthUriParser, so a malformed link throws URISyntaxException and no object is created.
 * The message-type checks compare the parsed request's policy against OperationType constants, and
 * isStartMessage is always true.
 */
package com.ixlevan;

import com.ixlevan.encap.android.client.api.PushMessage;

import java.net.URISyntaxException;

import app.nativebridge.StringTable;

public final class PushMessageImpl
	implements PushMessage
{

	public final String deepLink;
	public final String customPayload;
	public final AuthRequest parsedUri;

	@Override
	public final boolean isActivationMessage()
	{
		// Calling equals on the constant returns false, not an exception, when policy is null.
		return OperationType.ACTIVATION.equals(parsedUri.policy);
	}

	@Override
	public final boolean isAuthenticationMessage()
	{
		return OperationType.AUTHENTICATION.equals(parsedUri.policy);
	}

	@Override
	public final boolean isRecoveryPerformedNotification()
	{
		return OperationType.RECOVERY_NOTIFICATION.equals(parsedUri.policy);
	}

	@Override
	public final boolean isStartMessage()
	{
		return true;
	}

	@Override
	public final String getCustomPayload()
	{
		return customPayload;
	}

	@Override
	public final String toString()
	{
		return (new StringBuilder(StringTable.get(4166))).append(Constants.DEEP_LINK_LABEL).append(StringTable.get(4167)).append(deepLink).append(StringTable.get(4168)).append(Constants.PARSED_URI_LABEL).append(StringTable.get(4167)).append(parsedUri).append(StringTable.get(4168)).append(Constants.CUSTOM_PAYLOAD_LABEL).append(StringTable.get(4167)).append(customPayload).append(StringTable.get(4169)).toString();
	}

	@Override
	public final boolean hasCustomPayLoad()
	{
		// A null payload and an empty payload both count as absent.
		return customPayload != null && customPayload.length() > 0;
	}

	public PushMessageImpl(String s, String s1)
		throws URISyntaxException
	{
		deepLink = s;
		parsedUri = AuthUriParser.parse(s);
		customPayload = s1;
	}
}
