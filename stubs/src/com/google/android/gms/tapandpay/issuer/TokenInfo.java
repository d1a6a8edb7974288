// Stand-in for the TapAndPay SDK's TokenInfo (com.google.android.gms.tapandpay.issuer.TokenInfo): one
// token of the stand-in wallet.
package com.google.android.gms.tapandpay.issuer;

public final class TokenInfo {

  private final String issuerTokenId;
  private final String portfolioName;
  private final String fpanLastFour;
  private final int tokenState;

  public TokenInfo(String issuerTokenId, String portfolioName, String fpanLastFour, int tokenState) {
    this.issuerTokenId = issuerTokenId;
    this.portfolioName = portfolioName;
    this.fpanLastFour = fpanLastFour;
    this.tokenState = tokenState;
  }

  public String getIssuerTokenId() {
    return issuerTokenId;
  }

  public String getPortfolioName() {
    return portfolioName;
  }

  public String getFpanLastFour() {
    return fpanLastFour;
  }

  public int getTokenState() {
    return tokenState;
  }
}
