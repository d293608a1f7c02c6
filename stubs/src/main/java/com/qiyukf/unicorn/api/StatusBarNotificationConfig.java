/* Stand-in for Qiyu customer service (com.qiyukf.unicorn, not served): the activity a chat notification opens. */
package com.qiyukf.unicorn.api;

import android.app.Activity;

public class StatusBarNotificationConfig {

    public Class<? extends Activity> notificationEntrance;
}
