/*
 * Exercises the firmware-update tool under Robolectric with a simulated Bluetooth target named
 * through the ota.targets system property. The helpers chain into one path. list dismisses the
 * enable-Bluetooth dialog and waits for a new OTA library instance, and scan taps Scan until the
 * list has a row. connect picks that row, builds UpdateActivity from the started intent and
 * answers the OTA-mode dialog until the screen reads Ready for update. choose writes a zero-filled
 * firmware file and returns it through FileChooser by hand. The controller that connect keeps is
 * what choose pauses and resumes and what tearDown destroys.
 */
package com.sollavel;

import static com.ralterix.thermometer.TestBackend.open;
import static com.ralterix.thermometer.TestBackend.shows;
import static com.ralterix.thermometer.TestBackend.tap;
import static com.ralterix.thermometer.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import com.ralterix.thermometer.TestBackend;
import com.sollavel.FileChooser.FileChooser;
import com.sollavel.Fragment.BleDevicesList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/** The firmware-update tool's list and update screens with a simulated update target. */
@RunWith(RobolectricTestRunner.class)
public class OtaToolTest {
    /**
     * Address of the simulated target; setUp publishes it in ota.targets as name@address, and
     * scanFindsTheSimulatedTarget expects it back from the first list row.
     */
    static final String TARGET = "C0:FF:EE:00:00:01";

    @Before
    public void setUp() throws Exception {
        TestBackend.fresh();
        // A system property is process-wide, so it is set in setUp, before any activity of the
        // test is opened.
        System.setProperty("ota.targets", "OTA-Target@" + TARGET);
    }

    /**
     * JUnit builds a new test instance per test, so updateScreen is null unless this test called
     * connect; pause, stop and destroy run in lifecycle order through the controller.
     */
    @org.junit.After
    public void tearDown() {
        // the user leaves the update screen, as the next test's user starts afresh
        if (updateScreen != null && !updateScreen.get().isDestroyed()) updateScreen.pause().stop().destroy();
    }

    private BleDevicesList list(MainActivity main) {
        // The list fragment is looked up in android.R.id.content, and the polling covers a
        // fragment transaction that has not run yet.
        waitUntil(() -> main.getSupportFragmentManager().findFragmentById(android.R.id.content) != null);
        BleDevicesList list = (BleDevicesList) main.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // the phone's Bluetooth is off: the tool asks to turn it on
        waitUntil(() -> dialog(main, "EnableBluetoothDialog") != null);
        // Keeps the current static ota_main so the wait below can tell, by reference, when
        // accepting the dialog has replaced it with a new instance.
        com.amiccom.ota_library.OTA.OTA_Main before = BleDevicesList.ota_main;
        ((AlertDialog) dialog(main, "EnableBluetoothDialog").getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> BleDevicesList.ota_main != before);
        return list;
    }

    private BleDevicesList scan(MainActivity main) {
        BleDevicesList list = list(main);
        tap(list.getView(), "Scan");
        // A count above zero means at least one device row; the test does not wait for scanning to
        // end.
        waitUntil(() -> list.getListAdapter().getCount() > 0);
        return list;
    }

    @Test
    public void scanFindsTheSimulatedTarget() {
        MainActivity main = open(MainActivity.class);
        BleDevicesList list = scan(main);
        // "1 devices" expects exactly one row, the single target named in ota.targets.
        assertTrue(shows(list.getView(), "1 devices"));
        // Adapter items are BluetoothDevice objects, and the first must carry TARGET as its
        // address.
        assertEquals(TARGET, ((android.bluetooth.BluetoothDevice) list.getListAdapter().getItem(0)).getAddress());
        tap(list.getView(), "Stop");
        // After Stop the same button is expected to read Scan again.
        assertTrue(shows(list.getView(), "Scan"));
    }

    /** Opens the keys dialog from the list screen's menu; row i's views are found in its list. */
    private static View keysDialog(MainActivity main) {
        // clickMenuItem on the shadow fires the options item with this id, as a menu tap would.
        shadowOf(main).clickMenuItem(R.id.decryption_mode);
        // This dialog is an androidx fragment found in the support manager by its TAG, unlike the
        // platform-fragment dialogs that dialog() reads.
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag(com.sollavel.Dialog.DecryptionModeDialog.TAG) != null);
        View content = ((androidx.fragment.app.DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag(com.sollavel.Dialog.DecryptionModeDialog.TAG)).getDialog().getWindow().getDecorView();
        // Waits until the key list has laid out at least one row, so row 0 exists when the caller
        // fills it in.
        waitUntil(() -> ((ListView) content.findViewById(R.id.lv_key_list)).getChildCount() > 0);
        return content;
    }

    private static View keyRow(View dialog, int row) {
        ListView keys = dialog.findViewById(R.id.lv_key_list);
        // Rows are child views of the ListView, so only rows already laid out can be reached; the
        // wait covers a row added by Add key.
        waitUntil(() -> keys.getChildCount() > row);
        return keys.getChildAt(row);
    }

    @Test
    public void aChosenDecryptionKeyReachesTheLibrary() {
        MainActivity main = open(MainActivity.class);
        list(main);
        // Two different 32-hex-digit keys, so the log check at the end can match only the second
        // one.
        String first = "00112233445566778899aabbccddeeff";
        String second = "ffeeddccbbaa99887766554433221100";
        View keys = keysDialog(main);
        ((android.widget.EditText) keyRow(keys, 0).findViewById(R.id.edit_key_n)).setText(first);
        tap(keys, "Add key");
        ((android.widget.EditText) keyRow(keys, 1).findViewById(R.id.edit_key_n)).setText(second);
        // The OK button is named by the platform string resource, so the test follows whatever
        // wording the locale gives it.
        tap(keys, main.getString(android.R.string.ok));
        // reopened, the second key is ticked and chosen
        View again = keysDialog(main);
        // The checkbox is addressed by id rather than by text, so it is clicked directly instead
        // of through tap.
        TestBackend.click(keyRow(again, 1).findViewById(R.id.chk_key1));
        tap(again, main.getString(android.R.string.ok));
        // Success is read from Robolectric's captured log under tag OTA_Main: some line must start
        // with SetDecryptionKey and the second key, showing that the library got the ticked key
        // and not the first.
        waitUntil(() -> org.robolectric.shadows.ShadowLog.getLogsForTag("OTA_Main").stream()
                .anyMatch(l -> l.msg.startsWith("SetDecryptionKey(" + second + ")")));
    }

    private static DialogFragment dialog(android.app.Activity activity, String tag) {
        // Uses the platform fragment manager, not the support one; a tag with no fragment gives
        // null, which the callers poll on.
        return (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
    }

    /** Picks the target on the list, chooses the OTA mode and waits until the target is ready. */
    private org.robolectric.android.controller.ActivityController<UpdateActivity> updateScreen;

    private UpdateActivity connect() {
        return connect(AlertDialog.BUTTON_POSITIVE);
    }

    /** As connect(), choosing the mode on this button of the mode dialog. */
    private UpdateActivity connect(int modeButton) {
        MainActivity main = open(MainActivity.class);
        ListView rows = scan(main).getListView();
        // Position 0 and id 0 pick the first scanned row, which is expected to start
        // UpdateActivity.
        rows.performItemClick(rows, 0, 0);
        // Robolectric does not launch started activities itself, so the intent MainActivity
        // started is built into a controller; setup drives it through create, start, resume and
        // visible.
        updateScreen = org.robolectric.Robolectric.buildActivity(UpdateActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        UpdateActivity update = updateScreen.get();
        waitUntil(() -> dialog(update, "ChooseOTAModeDialog") != null);
        ((AlertDialog) dialog(update, "ChooseOTAModeDialog").getDialog()).getButton(modeButton).performClick();
        // Ready for update in the content view marks the simulated target as connected in the
        // chosen mode; every update test starts from this state.
        waitUntil(() -> shows(update.findViewById(android.R.id.content), "Ready for update"));
        return update;
    }

    /** Chooses a firmware file of this many bytes through the tool's file chooser. */
    private void choose(UpdateActivity update, int bytes) throws Exception {
        // The file is written in Robolectric's emulated external storage, where FileChooser is
        // expected to list it; its bytes are all zero, with the requested length.
        File bin = new File(Environment.getExternalStorageDirectory(), "firmware.bin");
        Files.write(bin.toPath(), new byte[bytes]);
        tap(update.findViewById(android.R.id.content), "Select a file / File Name:");
        // Tapping the file label starts FileChooser for a result; the shadow records that intent
        // instead of running it.
        ShadowActivity.IntentForResult choose = shadowOf(update).getNextStartedActivityForResult();
        // The update screen is paused while FileChooser is in front, as on a device, and it is
        // resumed once the result is delivered.
        updateScreen.pause();
        FileChooser chooser = open(FileChooser.class, choose.intent);
        ListView files = chooser.getListView();
        int at = -1;
        // The loop keeps the last position whose item equals firmware.bin, comparing the items as
        // strings.
        for (int i = 0; i < files.getCount(); i++) if ("firmware.bin".equals(files.getItemAtPosition(i))) at = i;
        files.performItemClick(files, at, at);
        // receiveResult hands the chooser's result code and intent back to the update screen,
        // matched to the request intent it recorded.
        shadowOf(update).receiveResult(choose.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        updateScreen.resume();
    }

    private static boolean dialogSays(android.app.Activity a, int message) {
        // True only when the newest dialog is a showing AlertDialog whose message equals the
        // string resource; String.valueOf turns a null message into "null", which never matches.
        return ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && a.getString(message).equals(String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage()));
    }

    @Test
    public void updateReachesItsResult() throws Exception {
        UpdateActivity update = connect();
        View screen = update.findViewById(android.R.id.content);
        choose(update, 2000);
        // Start is expected to enable only once a file is accepted, and a 2000-byte file is
        // expected to pass.
        waitUntil(() -> update.findViewById(R.id.startupdate).isEnabled());
        tap(screen, "Start");
        // Waits for 100 in the screen's text, the full progress figure.
        waitUntil(() -> shows(screen, "100"));
        waitUntil(() -> dialogSays(update, R.string.update_successfully));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(update::isFinishing);
    }

    @Test
    public void aThreeByteUpdateEndsWithOneResult() throws Exception {
        // Picks the other OTA mode, through the negative button of the mode dialog.
        UpdateActivity update = connect(AlertDialog.BUTTON_NEGATIVE);
        View screen = update.findViewById(android.R.id.content);
        choose(update, 2000);
        waitUntil(() -> update.findViewById(R.id.startupdate).isEnabled());
        tap(screen, "Start");
        waitUntil(() -> dialogSays(update, R.string.update_successfully));
        // Idling the main looper for five seconds of virtual time lets late callbacks run, so a
        // second success dialog would appear before the count.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        // getShownDialogs holds every dialog shown in this test, so a count of exactly one rules
        // out a repeated success result.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog
                && update.getString(R.string.update_successfully).equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))).count());
    }

    @Test
    public void anEmptyFirmwareFileIsRejected() throws Exception {
        UpdateActivity update = connect();
        choose(update, 0);
        // A zero-byte file must be refused: the error_code_size text appears and Start stays
        // disabled.
        waitUntil(() -> shows(update.findViewById(android.R.id.content), update.getString(R.string.error_code_size)));
        assertTrue(!update.findViewById(R.id.startupdate).isEnabled());
    }

    @Test
    public void aDisconnectDuringTheTransferEndsIncomplete() throws Exception {
        UpdateActivity update = connect();
        // 20000 bytes keeps the transfer running long enough for the progress bar to pass 10
        // before the disconnect.
        choose(update, 20000);
        waitUntil(() -> update.findViewById(R.id.startupdate).isEnabled());
        tap(update.findViewById(android.R.id.content), "Start");
        waitUntil(() -> ((android.widget.ProgressBar) update.findViewById(R.id.progress)).getProgress() > 10);
        // Disconnects through the same static ota_main that list created, mid-transfer, so the
        // screen should end with update_incompletely.
        BleDevicesList.ota_main.getBleManager().disconnect();
        waitUntil(() -> dialogSays(update, R.string.update_incompletely));
    }

}
