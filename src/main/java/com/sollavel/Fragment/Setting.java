/*
 * Shows the three UUIDs held by the library's UuidManager in text fields. On save it parses all
 * three, stores them back as one Uuid, writes setting_modified = 1 to the shared preferences and
 * leaves the screen. MainActivity.editor must already exist, which holds once
 * MainActivity.onCreate has run.
 */
package com.sollavel.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.amiccom.ota_library.OTA.Uuid;
import com.amiccom.ota_library.OTA.UuidManager;
import com.sollavel.MainActivity;
import com.sollavel.R;

import java.util.UUID;

/** Edits the three-byte mode's UUIDs kept by the library's UuidManager; a saved change is marked in setting_modified. */
public class Setting extends Fragment {
    /**
     * Both arguments are ignored, so every call returns a plain new fragment.
     */
    public static Setting newInstance(String param1, String param2) {
        return new Setting();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        final UuidManager manager = new UuidManager(getActivity());
        final EditText service = view.findViewById(R.id.uuid_service);
        final EditText response = view.findViewById(R.id.uuid_response);
        final EditText write = view.findViewById(R.id.uuid_write);
        Uuid uuid = manager.get();
        service.setText(uuid.getUUID_UPDATE_CODE_SERVICE().toString());
        response.setText(uuid.getUUID_RESP_INDICATION_CHARACTERISTIC().toString());
        write.setText(uuid.getUUID_WRITE_CODE_REQUEST_CHARACTERISTIC().toString());
        view.findViewById(R.id.uuid_save).setOnClickListener(v -> {
            // UUID.fromString throws IllegalArgumentException for text not in UUID form. One bad
            // field stops the save before manager.set, so nothing is stored, and the parser's
            // message appears as a toast.
            try {
                manager.set(new Uuid(UUID.fromString(service.getText().toString().trim()),
                        UUID.fromString(response.getText().toString().trim()), UUID.fromString(write.getText().toString().trim())));
                // commit writes synchronously, so the flag is stored before the screen closes.
                MainActivity.editor.putInt(getString(R.string.setting_modified), 1).commit();
                getActivity().onBackPressed();
            } catch (IllegalArgumentException e) {
                Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        return view;
    }
}
