package com.tortelin.baipin.bean;

/**
 * 消息附加数据, 与推送附加数据相同
 */
public class MsgExtraBean extends PushModel {
}
