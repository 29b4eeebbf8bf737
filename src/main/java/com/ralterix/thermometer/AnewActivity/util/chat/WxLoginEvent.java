package com.ralterix.thermometer.AnewActivity.util.chat;

/**
 * 微信登录事件
 */
public class WxLoginEvent {
}
