/* Simulated blood-pressure monitor behind the BluetoothKit stand-in (the real device can't be had here). It
 * advertises as the app's scan list expects (a name starting "DBP", two manufacturer-data items: the memory-group
 * count and the 8-byte device id), takes notify on fff1 and writes on fff2, and answers the app's frames
 * FA AA AA AF | 00 LL | TT | DATA | SS | F5 5F (LL = data bytes + 10, SS = low byte of the sum of 00 LL TT DATA).
 * A reading is 12 data bytes: YY-2000 MM DD hh mm | systolic (2 bytes) | diastolic | pulse | arrhythmia 0/1 | group
 * | 00. Settings (system properties): monitor.name (the monitor is in reach only when set), monitor.address,
 * monitor.id (16 hex), monitor.groups, monitor.memory and monitor.measurements as
 * "yyyy-MM-dd HH:mm,systolic,diastolic,pulse,arrhythmia,group;..." (a measurement may leave out its time: now). */
package monitor;

import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.Peripheral;

import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Deque;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class SimulatedMonitor implements Peripheral {
    public static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    private static final int RESEND_MS = 300;
    private static final int MAX_COPIES = 6;
    private static SimulatedMonitor current;

    /** One reading: a time and the values the monitor measured. */
    public static class Reading {
        public final long time;
        public final int systolic;
        public final int diastolic;
        public final int pulse;
        public final int arrhythmia;
        public final int group;

        public Reading(long time, int systolic, int diastolic, int pulse, int arrhythmia, int group) {
            this.time = time;
            this.systolic = systolic;
            this.diastolic = diastolic;
            this.pulse = pulse;
            this.arrhythmia = arrhythmia;
            this.group = group;
        }

        /** The 12 data bytes of an 83 frame, as hex. */
        public String data() {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(time);
            return hex(c.get(Calendar.YEAR) - 2000) + hex(c.get(Calendar.MONTH) + 1) + hex(c.get(Calendar.DAY_OF_MONTH))
                    + hex(c.get(Calendar.HOUR_OF_DAY)) + hex(c.get(Calendar.MINUTE)) + hex(systolic >> 8) + hex(systolic)
                    + hex(diastolic) + hex(pulse) + hex(arrhythmia) + hex(group) + "00";
        }
    }

    private final String name;
    private final String address;
    private final String deviceId;
    private final int groups;
    private final List<Reading> memory;
    private final Deque<Reading> measurements;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Link link;
    /** The record of the memory download that waits for the app's echo, and how often it was sent. */
    private int downloadIndex = -1;
    private int copies;
    private final Runnable resend = this::sendDownloadRecord;
    /** Frames the app wrote, as hex, oldest first. */
    public final List<String> received = new ArrayList<>();

    public SimulatedMonitor(String name, String address, String deviceId, int groups, List<Reading> memory, List<Reading> measurements) {
        this.name = name;
        this.address = address;
        this.deviceId = deviceId;
        this.groups = groups;
        this.memory = new ArrayList<>(memory);
        this.measurements = new ArrayDeque<>(measurements);
        current = this;
    }

    /** The monitor the settings describe, or null when monitor.name is not set. */
    public static SimulatedMonitor fromSettings() {
        String name = System.getProperty("monitor.name");
        if (name == null || name.isEmpty()) return null;
        return new SimulatedMonitor(name, System.getProperty("monitor.address", "A4:C1:38:00:00:01"),
                System.getProperty("monitor.id", "0000A4C138000001"), Integer.getInteger("monitor.groups", 5),
                readings(System.getProperty("monitor.memory", "")), readings(System.getProperty("monitor.measurements", "")));
    }

    /** The monitor last made, for a run that presses its buttons. */
    public static SimulatedMonitor current() {
        return current;
    }

    public static List<Reading> readings(String setting) {
        List<Reading> list = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        for (String item : setting.split(";")) {
            if (item.trim().isEmpty()) continue;
            String[] f = item.trim().split(",");
            int i = f.length == 6 ? 1 : 0;
            long time;
            try {
                time = i == 1 ? format.parse(f[0]).getTime() : System.currentTimeMillis();
            } catch (java.text.ParseException e) {
                throw new IllegalArgumentException("bad reading time: " + f[0], e);
            }
            list.add(new Reading(time, Integer.parseInt(f[i]), Integer.parseInt(f[i + 1]), Integer.parseInt(f[i + 2]),
                    Integer.parseInt(f[i + 3]), Integer.parseInt(f[i + 4])));
        }
        return list;
    }

    private static String hex(int value) {
        return String.format("%02X", value & 0xFF);
    }

    private static byte[] bytes(String hex) {
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return b;
    }

    /** A whole frame of this type and data, as hex. */
    public static String frame(String type, String data) {
        String body = "00" + hex(data.length() / 2 + 10) + type + data;
        int sum = 0;
        for (byte b : bytes(body)) sum += b & 0xFF;
        return "FAAAAAAF" + body + hex(sum) + "F55F";
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getAddress() {
        return address;
    }

    @Override
    public byte[] getScanRecord() {
        // local name, then the memory-group count and the device id as manufacturer data
        byte[] n = name.getBytes();
        String record = hex(n.length + 1) + "09" + bytesHex(n) + "05FF000000" + String.format("%02d", groups)
                + "09FF" + deviceId;
        return bytes(record);
    }

    private static String bytesHex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(hex(x));
        return sb.toString();
    }

    @Override
    public void onConnected(Link link) {
        this.link = link;
    }

    @Override
    public void onDisconnected() {
        link = null;
        handler.removeCallbacks(resend);
        downloadIndex = -1;
    }

    private void send(String frameHex) {
        if (link == null) return;
        byte[] all = bytes(frameHex);
        // 20 bytes a notification at the default MTU
        for (int i = 0; i < all.length; i += 20) {
            link.send(SERVICE, NOTIFY, Arrays.copyOfRange(all, i, Math.min(all.length, i + 20)));
        }
    }

    @Override
    public void onWrite(UUID service, UUID character, byte[] value) {
        String hex = bytesHex(value);
        received.add(hex);
        if (!hex.startsWith("FAAAAAAF") || hex.length() < 20) return;
        String type = hex.substring(12, 14);
        String data = hex.substring(14, hex.length() - 6);
        String expected = frame(type, data);
        if (!expected.equalsIgnoreCase(hex)) return; // wrong checksum or length: the monitor ignores it
        switch (type) {
            case "04":
                send(frame("84", ""));
                break;
            case "05":
                send(frame("85", ""));
                break;
            case "06":
                send(frame("86", ""));
                break;
            case "07":
                send(frame("87", ""));
                break;
            case "08":
                send(frame("88", ""));
                break;
            case "01":
                pressStart();
                break;
            case "02":
                send(frame("82", ""));
                break;
            case "0A":
                send(frame("8A", ""));
                downloadIndex = 0;
                copies = 0;
                handler.postDelayed(resend, RESEND_MS);
                break;
            case "0B":
                handler.removeCallbacks(resend);
                downloadIndex = -1;
                send(frame("8B", ""));
                break;
            case "03":
                if (downloadIndex >= 0 && downloadIndex < memory.size() && memory.get(downloadIndex).data().equals(data)) {
                    downloadIndex++;
                    copies = 0;
                    handler.removeCallbacks(resend);
                    handler.postDelayed(resend, RESEND_MS);
                }
                break;
            default:
                break;
        }
    }

    /** Sends the record the download is at until the app echoes it; after the last one, 8B. */
    private void sendDownloadRecord() {
        if (downloadIndex < 0) return;
        if (downloadIndex >= memory.size() || copies >= MAX_COPIES) {
            downloadIndex = -1;
            send(frame("8B", ""));
            return;
        }
        copies++;
        send(frame("83", memory.get(downloadIndex).data()));
        handler.postDelayed(resend, RESEND_MS);
    }

    /** The user presses the monitor's start button: 81, then after the measurement the reading as 83, kept in memory. */
    public void pressStart() {
        send(frame("81", ""));
        Reading taken = measurements.isEmpty() ? new Reading(System.currentTimeMillis(), 120, 80, 72, 0, 1) : measurements.poll();
        memory.add(taken);
        handler.postDelayed(() -> send(frame("83", taken.data())), 1000);
    }
}
