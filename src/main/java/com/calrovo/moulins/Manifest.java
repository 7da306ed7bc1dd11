/*
 * Exposes two custom permission names, each prefixed with the package name, as compile-time string
 * constants.
 */
package com.calrovo.moulins;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.calrovo.moulins.permission.C2D_MESSAGE";
    public static final String PushHandlerActivity="com.calrovo.moulins.permission.PushHandlerActivity";
  }
}
