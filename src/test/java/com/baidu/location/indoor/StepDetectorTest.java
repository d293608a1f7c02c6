/*
 * Feeds four seconds of real-time accelerometer samples to o through Robolectric's sensor manager,
 * then checks the value d returns against the number of callback calls. A swinging signal must
 * give a few steps, and a flat one none.
 */
package com.baidu.location.indoor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

/** The step detector o counts steps from accelerometer samples that rise and fall like walking. */
@RunWith(RobolectricTestRunner.class)
public class StepDetectorTest {
  /**
   * Counts callback calls. JUnit makes a new test instance for each test, so it starts at 0 every
   * time.
   */
  private final AtomicInteger heard = new AtomicInteger();

  private int walk(boolean walking) throws InterruptedException {
    Context context = RuntimeEnvironment.getApplication();
    SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    shadowOf(manager).addSensor(accelerometer);
    // The lambda only counts how often it is called.
    o detector = new o(context, (length, heading) -> heard.incrementAndGet());
    detector.a();
    // Wall-clock timing keeps sample spacing and timestamps real; with 20 ms sleeps, that is at
    // most about 200 samples.
    long start = System.currentTimeMillis();
    // 4 s of samples every 20 ms; walking swings the magnitude by 4 m/s² at about 1.7 steps a second
    while (System.currentTimeMillis() - start < 4000) {
      double t = (System.currentTimeMillis() - start) / 1000.0;
      // Only the z axis varies, as gravity plus 4·sin(2π·1.7·t), so 4 s hold about 6.8 cycles.
      float z = walking ? (float) (SensorManager.GRAVITY_EARTH + 4 * Math.sin(2 * Math.PI * 1.7 * t))
          : SensorManager.GRAVITY_EARTH;
      shadowOf(manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
          .setSensor(accelerometer).setValues(new float[]{0f, 0f, z}).setTimestamp(System.nanoTime()).build());
      Thread.sleep(20);
    }
    detector.b();
    return detector.d();
  }

  @Test
  public void walkingSamplesCountSteps() throws InterruptedException {
    int steps = walk(true);
    // The range 3 to 9 leaves room around the signal's 6.8 cycles for timing jitter.
    assertTrue("steps: " + steps, steps >= 3 && steps <= 9);
    // Each counted step must have reached the callback exactly once.
    assertEquals(steps, heard.get());
  }

  @Test
  public void flatSignalCountsNoStep() throws InterruptedException {
    assertEquals(0, walk(false));
    assertEquals(0, heard.get());
  }
}
