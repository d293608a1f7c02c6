/* Stand-in for a Baidu Location SDK internal (the SDK is not served): the indoor map-matching engine that
 * o asks for a gyroscope and for its own heading estimate. No indoor map is loaded here, so it is never
 * active, and o works from its own sensors. */
package com.baidu.location.indoor.mapversion;

public class a_2 {
  private static boolean active = false;
  private static double[] estimate = {Double.NaN};

  public static boolean b() {
    return active;
  }

  public static double[] c() {
    return estimate;
  }

  public static void a() {
    active = false;
    estimate = new double[]{Double.NaN};
  }
}
