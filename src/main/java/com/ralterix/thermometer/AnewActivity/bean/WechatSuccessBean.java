package com.ralterix.thermometer.AnewActivity.bean;

/**
 * Reply to a WeChat login or phone binding; the same fields as a phone login (code 1015 asks to bind a phone).
 */
public class WechatSuccessBean extends LoginSuccessBean {
}
