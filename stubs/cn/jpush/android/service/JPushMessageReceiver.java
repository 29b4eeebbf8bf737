/* Stand-in for JPush's JPushMessageReceiver (cn.jpush.android): turns the broadcasts of the push stand-in into the
 * callbacks. A broadcast of ACTION carries EVENT (message, arrived, opened, dismiss, register, connected) and DATA
 * (the message's or notification's JSON extras, or the registration id). */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "cn.jpush.android.intent.RECEIVER_MESSAGE";
    public static final String EVENT = "event";
    public static final String DATA = "data";
    public static final String MESSAGE = "message";
    public static final String ARRIVED = "arrived";
    public static final String OPENED = "opened";
    public static final String DISMISS = "dismiss";
    public static final String REGISTER = "register";
    public static final String CONNECTED = "connected";

    @Override
    public void onReceive(Context context, Intent intent) {
        String event = String.valueOf(intent.getStringExtra(EVENT));
        String data = intent.getStringExtra(DATA);
        // Only the extras are set and the title and content stay null, unlike JPush, which fills
        // them.
        NotificationMessage notification = new NotificationMessage();
        notification.notificationExtras = data;
        switch (event) {
            case MESSAGE:
                CustomMessage message = new CustomMessage();
                // The message text stays null, and only extra holds DATA.
                message.extra = data;
                onMessage(context, message);
                break;
            case ARRIVED:
                onNotifyMessageArrived(context, notification);
                break;
            case OPENED:
                onNotifyMessageOpened(context, notification);
                break;
            case DISMISS:
                onNotifyMessageDismiss(context, notification);
                break;
            case REGISTER:
                onRegister(context, data);
                break;
            case CONNECTED:
                // Always true here, while JPush also calls this with false when the connection
                // drops.
                onConnected(context, true);
                break;
            default:
                break;
        }
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }
}
