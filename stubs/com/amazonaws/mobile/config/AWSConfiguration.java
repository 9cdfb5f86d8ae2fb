// Stands in for the AWS SDK's AWSConfiguration (the AWS SDK is replaced by stand-ins): res/raw/awsconfiguration.json,
// a section read under its "Default" configuration where it has one.
package com.amazonaws.mobile.config;

import android.content.Context;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import org.json.JSONObject;

public class AWSConfiguration {
  private final JSONObject json;

  public AWSConfiguration(Context context) {
    int id = context.getResources().getIdentifier("awsconfiguration", "raw", context.getPackageName());
    try (InputStream in = context.getResources().openRawResource(id)) {
      json = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
    } catch (Exception e) {
      throw new RuntimeException("Failed to read awsconfiguration.json", e);
    }
  }

  public JSONObject optJsonObject(String key) {
    JSONObject section = json.optJSONObject(key);
    return section != null && section.has("Default") ? section.optJSONObject("Default") : section;
  }
}
