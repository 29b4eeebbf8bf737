package com.ralterix.thermometer.blood.event;

/**
 * 命令发送失败
 */
public class SendCmdErrorEvent {
    private final String message;

    public SendCmdErrorEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
