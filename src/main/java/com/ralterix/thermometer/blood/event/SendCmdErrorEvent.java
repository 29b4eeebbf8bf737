package com.ralterix.thermometer.blood.event;

/**
 * A command could not be sent.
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
