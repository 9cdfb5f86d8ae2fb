/*
 * Fixed integer ids for bindable properties, turned back into names by DataBinderMapperImpl.
 */
package org.garvovia.android;

public class BR {
  public static final int _all = 0;

  public static final int challengeCode = 1;

  public static final int challengeCodeAdapterListener = 2;
}
