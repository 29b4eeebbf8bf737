package com.ralterix.thermometer.AnewActivity.util.chat;

/**
 * WeChat login event.
 */
public class WxLoginEvent {
}
