/*
 * Starts one background thread per service instance that checks every 200 ms. While the static
 * flag is on and a file name is set, it runs logcat for this process and appends each line to a
 * file named after that name. Recording ends when the flag drops, the name changes, the service is
 * destroyed or an error occurs. The loop then waits for the next start.
 */
package com.sollavel.Log;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.os.Process;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;

/**
 * The log recorder: while recording is on, the app's logcat lines are copied into
 * OTALog/AmiccomLog_&lt;file name&gt;.log on external storage. File name and flag are static, so that the running
 * service sees what any instance sets.
 */
public class BleLogMonitor extends Service {
    public static volatile boolean startRecoringFlag;
    private static volatile String fileName;
    private volatile boolean running;

    public void setFileName(String name) {
        fileName = name;
    }

    public void setStartRecoringFlag(boolean flag) {
        startRecoringFlag = flag;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // onStartCommand can run many times, and this flag keeps it to a single watcher thread.
        if (!running) {
            running = true;
            new Thread(this::watch, "BleLogMonitor").start();
        }
        return START_STICKY;
    }

    private void watch() {
        while (running) {
            // record blocks until recording stops, so checking resumes only after it returns.
            if (startRecoringFlag && fileName != null) record(fileName);
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private void record(String name) {
        File file = new File(Environment.getExternalStorageDirectory(), "OTALog/AmiccomLog_" + name + ".log");
        java.lang.Process logcat = null;
        // Opening in append mode keeps earlier sessions with the same name together in one file.
        try (FileWriter writer = new FileWriter(file, true)) {
            logcat = Runtime.getRuntime().exec(new String[]{"logcat", "-v", "time", "--pid=" + Process.myPid()});
            BufferedReader reader = new BufferedReader(new InputStreamReader(logcat.getInputStream()));
            String line;
            // These conditions are checked between lines, so a stop or a rename takes effect when
            // the next logcat line arrives.
            while (running && startRecoringFlag && name.equals(fileName) && (line = reader.readLine()) != null) {
                writer.write(line + "\n");
                writer.flush();
            }
        } catch (Exception e) {
            android.util.Log.i("BleLogMonitor", "log recording stopped: " + e);
            // Clearing the flag after a failure, such as a missing OTALog folder, stops the
            // watcher from retrying every 200 ms.
            startRecoringFlag = false;
        } finally {
            // Destroying the child process ends logcat, which would otherwise keep running after
            // the reader is abandoned.
            if (logcat != null) logcat.destroy();
        }
    }

    @Override
    public void onDestroy() {
        // The watcher sees this after its current sleep or its next line and leaves its loop.
        running = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
