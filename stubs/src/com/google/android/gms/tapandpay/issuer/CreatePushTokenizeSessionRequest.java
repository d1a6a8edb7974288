// Stand-in for the TapAndPay SDK's CreatePushTokenizeSessionRequest (com.google.android.gms.tapandpay.
// issuer.CreatePushTokenizeSessionRequest): the card a push tokenize session adds to the wallet.
package com.google.android.gms.tapandpay.issuer;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds only a display name and last digits; the SDK's class carries more of the card's data.
 */
public final class CreatePushTokenizeSessionRequest implements Parcelable {

  String displayName;
  String lastDigits;

  private CreatePushTokenizeSessionRequest() {}

  public String getDisplayName() { return displayName; }
  public String getLastDigits() { return lastDigits; }

  public static final class Builder {
    private final CreatePushTokenizeSessionRequest request = new CreatePushTokenizeSessionRequest();

    public Builder setDisplayName(String displayName) { request.displayName = displayName; return this; }
    public Builder setLastDigits(String lastDigits) { request.lastDigits = lastDigits; return this; }

    public CreatePushTokenizeSessionRequest build() {
      return request;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(displayName);
    dest.writeString(lastDigits);
  }

  public static final Creator<CreatePushTokenizeSessionRequest> CREATOR =
      new Creator<CreatePushTokenizeSessionRequest>() {
        @Override
        public CreatePushTokenizeSessionRequest createFromParcel(Parcel in) {
          CreatePushTokenizeSessionRequest request = new CreatePushTokenizeSessionRequest();
          request.displayName = in.readString();
          request.lastDigits = in.readString();
          return request;
        }

        @Override
        public CreatePushTokenizeSessionRequest[] newArray(int size) {
          return new CreatePushTokenizeSessionRequest[size];
        }
      };
}
