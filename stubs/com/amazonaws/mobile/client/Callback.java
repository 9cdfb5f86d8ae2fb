// Stands in for the AWS mobile client's Callback (Cognito can't be reached here).
package com.amazonaws.mobile.client;

public interface Callback<R> {
  void onResult(R result);

  void onError(Exception e);
}
