/*
 * Detects steps from accelerometer readings and reports each step, with a threshold value and a
 * heading, to a listener. The constructor looks up sensors and records which sensor types the
 * device has. a() registers listener b on the accelerometer and orientation sensors and starts a
 * fixed-rate timer; b() undoes both. l() does the per-sample work on copies of q and r. It stores
 * each acceleration magnitude in a 31-sample window for a motion-state flag and in a 6-slot ring
 * for peak detection. On a detected step it bumps the counter, recomputes the threshold and
 * heading and calls the listener, while the getters return defaults until v reaches 20.
 */
package com.baidu.location.indoor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;

import com.baidu.location.indoor.mapversion.a_2;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;

public class o {
  /**
   * Period in milliseconds of the timer scheduled in a(), which starts after a 500 ms delay.
   */
  private final long j = 30L;
  /**
   * Cleared when a sensor registration throws or on the first a(true) after each start; a step is
   * forced to the listener only while this is true.
   */
  boolean k = true;

  private boolean l = false;
  private boolean m = false;

  /**
   * Motion-state flag, rewritten by l() each time the 31-sample window fills.
   */
  volatile int n = 1;
  /**
   * Bit flags OR-ed in by a(int) and cleared to 0 by f(); c() returns them.
   */
  private int o = 1;

  int v;
  SensorManager d; // 系统传感器管理
  private Sensor g; // 加速度传感器
  Sensor h; // 方向传感器
  private Sensor i; // 陀螺仪
  private int f;
  private boolean e;
  Timer a; // Timer 数据更新定时器
  // 存放三轴加速度数据
  private float p[] = new float[3];
  float q[] = {0, 0, 0};
  double r[] = {0, 0, 0d};
  // 窗口大小
  private int s = 31;
  private double t[] = new double[s];
  private int u = 0; // 记录加速度存放在t中的位置
  /**
   * Six-slot ring of recent magnitudes; y is the next slot to write, so the newest value is at
   * (y-1+6)%6.
   */
  private double x[] = new double[6];
  private int y = 0; // 记录加速度存放在x中的位置

  // 计步相关参数
  private a c;
  /**
   * B is the time of the last accepted step and C counts accepted steps.
   */
  private long B = 0;
  private int C = 0;
  int w;

  // 初始化计步阈值
  private int D = 0;
  /**
   * D counts samples since the last step (reset to 1 on each step); F and G track the max and min
   * magnitude over those samples.
   */
  private double E = 0d;
  private double F = 0d;
  private double G = 100d;
  private double H = 0.50d;
  /**
   * Current step threshold, kept within [H, J] = [0.50, 0.85].
   */
  private double I = H;

  // 设置最大阀值 Maximum threshold
  private double J = 0.85d;
  // 设置阀值因子，用于动态计算阀值 Threshold factor
  private double K = 0.42d;
  // Step time interval, 440 ms
  private int A = 440;

  private int L = -1;
  private float M = 0f;

  int N = 20;
  int O = 0;
  double P[] = new double[N];

  boolean Q = false;

  /**
   * Heading of the last step; stays -1 until the first step.
   */
  private double R = -1;
  /**
   * Drop in magnitude that b() treats as a peak.
   */
  private double z = 1.6;

  private String S = null;

  /**
   * 构造函数
   * @param context App context
   * @param listener Monitor step event
   */
  public o(Context context, a listener) {
    // Passes 1 as the sampling delay used by registerListener; the listener must be non-null
    // before a step reaches the callback.
    this(context, 1);
    this.c = listener;
  }

  private o(Context context, int timeInterval) {
    // Any exception leaves the sensors null, and a() then registers nothing.
    try {
      d = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
      f = timeInterval;
      // 获取加速度传感器
      g = d.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
      // 获取方向传感器
      h = d.getDefaultSensor(Sensor.TYPE_ORIENTATION);

      if (a_2.b()) {
        i = d.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
      }

      j();
    } catch (Exception e) {

    }
  }

  // 按比例在两角之间插值
  private double a(double degrees1, double degrees2, double fraction) {
    final double DELTA_ROTATION = 360.0;
    // Takes the shorter way round; 350 to 10 at fraction 0.5 gives delta -340, corrected to 20, so
    // the result is 360, not wrapped to 0.
    double delta = degrees2 - degrees1;
    if (delta < -180.0) {
      delta += DELTA_ROTATION;
    } else if (delta > 180) {
      delta -= DELTA_ROTATION;
    }
    return degrees1 + fraction * delta;
  }

  // 计算数据的方差
  private double a(double[] doubles) {
    double avg = 0;
    double sum = 0;
    for (double data : doubles) {
      sum += data;
    }
    // 平均值
    avg = sum / doubles.length;
    sum = 0;
    for (double data : doubles) {
      sum += (data - avg) * (data - avg);
    }
    // 方差
    return sum / (doubles.length - 1);
  }

  // Save acceleration value in x.
  private void a(double magnitude) {
    x[(y % 6)] = magnitude;
    y++;
    y %= 6;
  }

  private synchronized void a(int status) {
    this.o |= status;
  }

  // 低通滤波,过滤掉三轴加速度的重力部分,分别对x，y，z轴加权积分,提取出与当前运动有关的线性加速度的预处理
  private float[] a(float x, float y, float z) {
    float filteringFactor = 0.8f;
    // Indicate the current estimate of the gravity direction in the body frame. The three elements of the
    // vector respectively contains the acceleration (in m/s2), which is along the X, Y and
    // Z axis of the device.
    p[0] = filteringFactor * p[0] + (1 - filteringFactor) * x;
    p[1] = filteringFactor * p[1] + (1 - filteringFactor) * y;
    p[2] = filteringFactor * p[2] + (1 - filteringFactor) * z;
    float[] retVals = new float[3];
    retVals[0] = x - p[0];
    retVals[1] = y - p[1];
    retVals[2] = z - p[2];
    return retVals;
  }

  private boolean b(double threshold) {
    // Compares the newest sample with each of the five before it; +12 keeps the index
    // non-negative, e.g. y=0, i=5 gives (-6+12)%6 = 0.
    for (int i = 1; i <= 5; i++) {
      if ((x[((y - 1 - i) + 6 + 6) % 6] - x[((y - 1) + 6) % 6])
          > threshold) {
        return true;
      }
    }
    return false;
  }

  // Judge if have enough probability
  final boolean i() {
    for (int i = 0; i < N; i++) {
      if (P[i] > 1.0E-7d) {
        return true;
      }
    }
    return false;
  }

  // 监听传感器器的变化
  public SensorEventListener b = new p(this);

  private void j() {
    try {
      List<Sensor> sensors = d.getSensorList(Sensor.TYPE_ALL);
      HashMap<Integer, Integer> sensorTypeMap = new HashMap<Integer, Integer>();
      sensorTypeMap.put(Sensor.TYPE_ACCELEROMETER, 0);
      sensorTypeMap.put(Sensor.TYPE_LINEAR_ACCELERATION, 1);
      sensorTypeMap.put(Sensor.TYPE_GRAVITY, 2);
      sensorTypeMap.put(Sensor.TYPE_GYROSCOPE, 3);
      sensorTypeMap.put(Sensor.TYPE_MAGNETIC_FIELD, 4);
      sensorTypeMap.put(Sensor.TYPE_ROTATION_VECTOR, 5);
      sensorTypeMap.put(Sensor.TYPE_PRESSURE, 6);

      if (Build.VERSION.SDK_INT >= 18) {
        sensorTypeMap.put(Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED, 7);
        sensorTypeMap.put(Sensor.TYPE_GYROSCOPE_UNCALIBRATED, 8);
      }
      // There are 7 types, or 9 on SDK 18+. A device with only an accelerometer and a gyroscope on
      // SDK 18+ yields "100100000"; on an exception S stays null.
      int size = sensorTypeMap.size();
      char[] types = new char[size];
      for (int i = 0; i < size; ++i) {
        types[i] = '0';
      }
      for (Sensor sensor : sensors) {
        int type = sensor.getType();
        if (sensorTypeMap.get(type) == null)
          continue;
        int key = sensorTypeMap.get(type);
        if (key >= size)
          continue;
        types[key] = '1';
      }

      S = new String(types);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void k() {
    k = false;
  }

  final void l() {
    if (v < 20) {
      return;
    }

    long now = System.currentTimeMillis();

    // Works on copies, so writes to q and r during this pass don't change the values used.
    float[] currentValues = new float[3];
    System.arraycopy(q, 0, currentValues, 0, 3);
    double[] vels = new double[3];
    System.arraycopy(r, 0, vels, 0, 3);

    double mag = Math
        .sqrt(currentValues[0] * currentValues[0] + currentValues[1] * currentValues[1] + currentValues[2]
            * currentValues[2]);
    t[u] = mag;

    ++D;
    a(mag);

    if (mag > F) {
      F = mag;
    } else if (mag < G) {
      G = mag;
    }

    ++u;

    // Every 31 calls the window is full. The low-variance branch keeps state 0 only when n is
    // already 0; otherwise it sets bit 1 and n=1.
    if (u == s) {
      u = 0;
      double magVar = a(t);

      if (n == 0 && magVar < 0.30d) {
        a(0);
        n = 0;
      } else {
        a(1);
        n = 1;
      }
    }

    // Step detection
    if (now - B > A && b(z)) {
      ++C;
      B = now;
      double gpsSpeed = vels[0];
      double ppInc = vels[0];
      boolean forced = false;

      if (k && l && a_2.b()) {
        double[] st = a_2.c();

        if (!Double.isNaN(st[0]) && st[0] >= 0d) {
          gpsSpeed = st[0];
        }
        forced = true;
      }

      if (D < 40 && D > 0) {
        // Threshold from the range since the last step: F-G = 4 gives 0.42*sqrt(2) ≈ 0.594, inside
        // the clamp. After 40 or more samples without a step it falls back to 0.50.
        I = K * Math.sqrt(Math.sqrt(F - G));

        // Maximum control threshold
        if (I > J) {
          I = J;
        } else if (I < H) {
          I = H;
        }
      } else { // 控制使用默认的初始值
        I = H;
      }

      // Heading is vels[0] (or st[0] when forced and valid) plus M, wrapped once each way:
      // 350+20=370 becomes 10.
      double finalHeading = gpsSpeed;
      finalHeading += M;

      if (finalHeading > 360d) {
        finalHeading -= 360d;
      }

      if (finalHeading < 0d) {
        finalHeading += 360d;
      }

      // Resets the range so the next threshold measures only samples after this step.
      D = 1;
      G = mag;
      F = mag;

      R = finalHeading;

      if (Q || forced) {
        c.a(I, finalHeading);
      }
    }
  }

  public void a() {
    if (!e) {
      if (g != null) {
        try {
          d.registerListener(b, g, f);
        } catch (Exception exception) {
          k = false;
        }

        // The timer exists only when an accelerometer was found; e makes repeated a() calls do
        // nothing.
        a = new Timer("UpdateData", false);
        q_2 updateTask = new q_2(this);
        a.schedule(updateTask, 500L, j);

        e = true;
      }

      if (h != null) {
        try {
          d.registerListener(b, h, f);
        } catch (Exception e) {
          k = false;
        }
      }
    }
  }

  public void a(boolean paused) {
    this.l = paused;

    if (paused && !m) {
      k();
      m = true;
    }
  }

  public void b() {
    if (e) {
      try {
        d.unregisterListener(b);
      } catch (Exception e) {
      }

      if (a_2.b()) {
        a_2.a();
      }

      // Non-null here, because e is set only after the timer is created.
      a.cancel();
      a.purge();
      a = null;
      e = false;
      m = false;
    }
  }

  public synchronized int c() {
    if (v < 20) {
      return 1;
    }
    return o;
  }

  public synchronized int d() {
    if (v < 20) {
      return -1;
    }
    return C;
  }

  public double e() {
    return R;
  }

  public synchronized void f() {
    o = 0;
  }

  public boolean g() {
    return l;
  }

  protected String h() {
    return S;
  }

  public interface a {
    void a(final double length, final double heading);
  }

}
