/*
 * Handles callbacks from the JPush SDK as its message receiver. For custom messages and arriving
 * notifications, the extras are checked as JSON and then logged. When a notification is opened,
 * its extras are parsed, the app badge and all shown notifications are cleared, and the "type"
 * field picks the screen to open. Dismiss, registration and connection callbacks only write a
 * debug log.
 */
package com.ralterix.thermometer.AnewActivity.util.jpush;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.ralterix.thermometer.AnewActivity.ui.FamilyRecordListActivity;
import com.ralterix.thermometer.AnewActivity.ui.MainNewActivity;
import com.jd.commonlibrary.util.L;

import org.json.JSONObject;

public class JPushReceiver  extends JPushMessageReceiver {
    private static final String TAG = "JPushReceiver";

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.d(TAG, "onMessage customMessage=" + customMessage);
        // Invalid JSON throws here and the empty catch drops it, so nothing is logged for that
        // message.
        try {
            // parsed only to make sure the extras are valid JSON before logging
            new JSONObject(customMessage.extra);
            L.e("????????????通知的内容      " + customMessage.extra);
        } catch (Throwable e) {
        }
    }



       @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {

        Log.d(TAG, "onNotifyMessageArrived notificationMessage=" + notificationMessage);
        // As in onMessage, bad extras end the call silently.
        try {
            // parsed only to make sure the extras are valid JSON before logging
            new JSONObject(notificationMessage.notificationExtras);
            L.e("????????????通知的内容      " + notificationMessage.notificationExtras);
        } catch (Throwable e) {
        }
    }
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {

        Log.d(TAG, "onNotifyMessageOpened notificationMessage=" + notificationMessage);
        try {
            // If the extras are not valid JSON this throws before the badge and notifications are
            // cleared, and no screen opens.
            JSONObject json = new JSONObject(notificationMessage.notificationExtras);
            L.e("????????????通知的内容      " + notificationMessage.notificationExtras);
            // Clearing runs before routing, so it happens for every notification whose extras
            // parse, including type "1" and extras with no "type" key.
            JPushInterface.setBadgeNumber(context, 0);
            JPushInterface.clearAllNotifications(context);  //清除所有通知栏通知
            // getString throws when "type" is absent, and the catch then logs the extras and
            // starts no activity. A numeric value is turned into text, so 2 matches "2".
            String type=json.getString("type");
            if (type.equals("1")){
                // type "1" opens nothing
            }else if (type.equals("2")){
                Intent intent = new Intent(context, FamilyRecordListActivity.class);
                // NEW_TASK is needed when the receiver's context is not an Activity. Without it,
                // startActivity throws and the catch only logs the error.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }else {
                // Any other type, for example "3", opens MainNewActivity.
                Intent intent1= new Intent(context, MainNewActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);  //关掉所要到的界面当中的所有的Activity
                context.startActivity(intent1);
            }

        } catch (Throwable e) {
            Log.e(TAG, "onNotifyMessageOpened failed, extras=" + notificationMessage.notificationExtras, e);
        }
    }
    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        Log.d(TAG, "onNotifyMessageDismiss notificationMessage=" + notificationMessage);
    }

    /**
     * The registration ID is only logged here, not stored or passed on.
     */
    @Override
    public void onRegister(Context context, String registrationId) {
        Log.d(TAG, "onRegister registrationId=" + registrationId);
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        Log.d(TAG, "onConnected isConnected=" + isConnected);
    }
}
