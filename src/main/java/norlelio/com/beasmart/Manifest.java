/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package norlelio.com.beasmart;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.norlelio.kitemed.permission.C2D_MESSAGE";
  }
}
