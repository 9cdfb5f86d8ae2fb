// Stands in for the AWS mobile client's UserStateDetails (Cognito can't be reached here).
package com.amazonaws.mobile.client;

public class UserStateDetails {
  private final UserState userState;

  UserStateDetails(UserState userState) {
    this.userState = userState;
  }

  public UserState getUserState() {
    return userState;
  }
}
