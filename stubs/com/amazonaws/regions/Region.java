// Stands in for the AWS SDK's Region (the AWS SDK is replaced by stand-ins).
package com.amazonaws.regions;

public final class Region {
  private final String name;

  private Region(String name) {
    this.name = name;
  }

  public static Region getRegion(String name) {
    return name == null || name.isEmpty() ? null : new Region(name);
  }

  @Override
  public String toString() {
    return name;
  }
}
