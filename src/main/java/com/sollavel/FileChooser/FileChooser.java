/*
 * Lists one folder at a time: a ".." row for the parent, then the subfolders and the files whose
 * names end with one of the requested extensions. Tapping a folder lists it in place. Tapping a
 * file writes its path to a config file for the current mode under the app's external files
 * folder, then returns the path to the caller. Subclasses change the extra keys and the config
 * slot through the protected fields, which must hold their values before onCreate reads them.
 */
package com.sollavel.FileChooser;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sollavel.Fragment.Update;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Browses folders and shows the files with the extensions given in "filterFileExtension", starting at
 * "EXTRA_INITIAL_PATH" (a folder, or a file whose folder opens). The chosen file's absolute path comes back
 * under "fileSelected" and is kept as the first line of FLOW&lt;n&gt;_fc1.config for the next time.
 */
public class FileChooser extends ListActivity {
    protected String filterKey = "filterFileExtension";
    protected String resultKey = "fileSelected";
    protected int configSlot = 1;
    /**
     * This list runs in step with the adapter's names, so row i is entries.get(i), which
     * onListItemClick relies on.
     */
    private final List<File> entries = new ArrayList<>();
    private List<String> extensions;
    private File folder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Update.fileChoosing = true;
        extensions = getIntent().getStringArrayListExtra(filterKey);
        String initial = getIntent().getStringExtra("EXTRA_INITIAL_PATH");
        // A missing path, or the exact text "sdcard/", starts at the external storage root. Any
        // other value is trimmed and taken as a path, and a file path opens its parent folder.
        File start = initial == null || initial.trim().equals("sdcard/") ? Environment.getExternalStorageDirectory() : new File(initial.trim());
        show(start.isDirectory() ? start : start.getParentFile());
    }

    private void show(File dir) {
        // A null folder, or one that is not an existing directory, falls back to the storage root,
        // so the list is never built from a missing folder.
        if (dir == null || !dir.isDirectory()) dir = Environment.getExternalStorageDirectory();
        folder = dir;
        setTitle(dir.getAbsolutePath());
        entries.clear();
        List<String> names = new ArrayList<>();
        // The root has no parent, so it gets no ".." row, and position 0 is then its first child.
        if (dir.getParentFile() != null) {
            entries.add(dir.getParentFile());
            names.add("..");
        }
        // listFiles gives null for a folder that cannot be read, and the list then holds at most
        // "..". The entries are sorted by path name.
        File[] files = dir.listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File f : files) {
                if (f.isDirectory() || matches(f.getName())) {
                    entries.add(f);
                    names.add(f.isDirectory() ? f.getName() + "/" : f.getName());
                }
            }
        }
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    private boolean matches(String name) {
        // Without the filter extra every file shows. Matching is a plain, case-sensitive suffix
        // test: with ".bin", "app.bin" shows but "app.BIN" does not.
        if (extensions == null) return true;
        for (String extension : extensions) {
            if (name.endsWith(extension)) return true;
        }
        return false;
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        File chosen = entries.get(position);
        if (chosen.isDirectory()) {
            show(chosen);
            return;
        }
        // The mode from Update and the slot make up the name: with OTAmode 1 and slot 1 it is
        // FLOW1_fc1.config. The file is overwritten each time, so it holds only the latest choice.
        File config = new File(getExternalFilesDir(null), "FLOW" + Update.OTAmode + "_fc" + configSlot + ".config");
        try (FileWriter writer = new FileWriter(config)) {
            writer.write(chosen.getAbsolutePath() + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The path is returned whether or not writing the config succeeded.
        setResult(RESULT_OK, new Intent().putExtra(resultKey, chosen.getAbsolutePath()));
        finish();
    }
}
