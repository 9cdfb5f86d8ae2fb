// Stands in for the Facebook SDK's LoginResult (sign-in services can't be had here; no sign-in succeeds).
package com.facebook.login;

public class LoginResult {
  LoginResult() {
  }
}
