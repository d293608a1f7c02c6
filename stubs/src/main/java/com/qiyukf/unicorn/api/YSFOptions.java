/* Stand-in for Qiyu customer service (com.qiyukf.unicorn, not served): the settings given to Unicorn.init. */
package com.qiyukf.unicorn.api;

public class YSFOptions {

    public StatusBarNotificationConfig statusBarNotificationConfig;
}
