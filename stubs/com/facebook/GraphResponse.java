// Stands in for the Facebook SDK's GraphResponse (the Graph API host can't be reached here).
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {
  private final JSONObject json;

  GraphResponse(JSONObject json) {
    this.json = json;
  }

  public JSONObject getJSONObject() {
    return json;
  }
}
