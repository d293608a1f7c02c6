/* Stand-in for a Baidu Location SDK internal (the SDK is not served): the step detector o's sensor listener.
 * Accelerometer samples go to o.q (counted in o.v), orientation to o.r[0] (heading); each sample's distance
 * from gravity fills o.P, the ring that o.i() reads as "moving". */
package com.baidu.location.indoor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

class p implements SensorEventListener {
  private final o a;

  p(o detector) {
    a = detector;
  }

  @Override
  public void onSensorChanged(SensorEvent event) {
    switch (event.sensor.getType()) {
      case Sensor.TYPE_ACCELEROMETER:
        float[] v = event.values;
        System.arraycopy(v, 0, a.q, 0, 3);
        double mag = Math.sqrt(v[0] * v[0] + v[1] * v[1] + v[2] * v[2]);
        double dev = mag - SensorManager.GRAVITY_EARTH;
        a.P[a.O] = dev * dev;
        a.O = (a.O + 1) % a.N;
        a.v++;
        break;
      case Sensor.TYPE_ORIENTATION:
        a.r[0] = event.values[0];
        a.w++;
        break;
      default:
        break;
    }
  }

  @Override
  public void onAccuracyChanged(Sensor sensor, int accuracy) {
  }
}
