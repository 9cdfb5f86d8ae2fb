// Stands in for the AWS mobile client's UserState (Cognito can't be reached here).
package com.amazonaws.mobile.client;

public enum UserState {
  GUEST,
  SIGNED_OUT
}
