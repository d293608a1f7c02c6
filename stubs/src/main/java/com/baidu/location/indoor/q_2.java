/* Stand-in for a Baidu Location SDK internal (the SDK is not served): the step detector o's update task,
 * run every 30 ms by o's timer: it decides whether the recent samples move enough (o.Q) and runs o.l(). */
package com.baidu.location.indoor;

import java.util.TimerTask;

class q_2 extends TimerTask {
  private final o a;

  q_2(o detector) {
    a = detector;
  }

  @Override
  public void run() {
    a.Q = a.i();
    a.l();
  }
}
