// Stands in for the Facebook SDK's ImageRequest (sign-in services can't be had here): the Graph profile
// picture address.
package com.facebook.internal;

import android.net.Uri;

public class ImageRequest {
  public static Uri getProfilePictureUri(String userId, int width, int height) {
    return Uri.parse("https://graph.facebook.com").buildUpon().appendPath(userId).appendPath("picture")
        .appendQueryParameter("height", String.valueOf(height))
        .appendQueryParameter("width", String.valueOf(width)).build();
  }
}
