// Stand-in for the TapAndPay SDK's PushTokenizeRequest (com.google.android.gms.tapandpay.issuer.
// PushTokenizeRequest): the card the issuer app pushes into the wallet.
package com.google.android.gms.tapandpay.issuer;

public final class PushTokenizeRequest {

  byte[] opaquePaymentCard;
  int network;
  int tokenServiceProvider;
  String displayName;
  String lastDigits;
  UserAddress userAddress;

  private PushTokenizeRequest() {}

  public String getDisplayName() { return displayName; }
  public String getLastDigits() { return lastDigits; }

  public static final class Builder {
    private final PushTokenizeRequest request = new PushTokenizeRequest();

    public Builder setOpaquePaymentCard(byte[] card) { request.opaquePaymentCard = card; return this; }
    public Builder setNetwork(int network) { request.network = network; return this; }
    public Builder setTokenServiceProvider(int tsp) { request.tokenServiceProvider = tsp; return this; }
    public Builder setDisplayName(String displayName) { request.displayName = displayName; return this; }
    public Builder setLastDigits(String lastDigits) { request.lastDigits = lastDigits; return this; }
    public Builder setUserAddress(UserAddress userAddress) { request.userAddress = userAddress; return this; }

    public PushTokenizeRequest build() {
      return request;
    }
  }
}
