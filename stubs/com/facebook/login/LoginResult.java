// Stands in for the Facebook SDK's LoginResult (sign-in services can't be had here): a sign-in that succeeded.
package com.facebook.login;

public class LoginResult {
  LoginResult() {
  }
}
