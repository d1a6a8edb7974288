package com.welrotec.cardcompanionsdk.beans.response;

/**
 * Server reply that carries only an error code and message, parsed from JSON by Gson.
 */
public class DefinitionResponse extends AbstractResponse {
}
