/*
 * Offers a choice between two numbered flows and reports the pick through the listener set with
 * setListener, or hands the user back through the host activity. newInstance makes the dialog
 * non-cancelable, so back presses and touches outside it do not dismiss it. The two flow buttons
 * call dismiss themselves after notifying the listener.
 */
package com.sollavel.Dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sollavel.R;

public class FlowSelectionDialog extends DialogFragment {
    private androidx.fragment.app.FragmentActivity getLifecycleActivity() {
        return getActivity();
    }
    public static final String TAG = FlowSelectionDialog.class.getSimpleName();
    /**
     * Values passed to FlowSelectionListener.OnSelected: FLOW_1 from btnOneBinFile and FLOW_2 from
     * btnTwoBinFiles.
     */
    public static int FLOW_1 = 1;
    public static int FLOW_2 = 2;
    private Button btnOneBinFile;
    private Button btnTwoBinFiles;
    private Button btnBackToScanPage;
    private FlowSelectionListener flowSelectionListener;

    public static FlowSelectionDialog newInstance() {
        FlowSelectionDialog dialog = new FlowSelectionDialog();
        dialog.setCancelable(false);
        return dialog;
    }

    public void setListener(FlowSelectionListener flowSelectionListener) {
        this.flowSelectionListener = flowSelectionListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.flow_selection_dialog, null, false);

        btnOneBinFile = rootView.findViewById(R.id.flow_1_select_button);
        btnTwoBinFiles = rootView.findViewById(R.id.flow_2_select_button);
        btnBackToScanPage = rootView.findViewById(R.id.back_to_scan_page_button);

        btnOneBinFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called without a null check, so setListener must be called
                // before either flow button is clicked.
                flowSelectionListener.OnSelected(FLOW_1);
                dismiss();
            }
        });

        btnTwoBinFiles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flowSelectionListener.OnSelected(FLOW_2);
                dismiss();
            }
        });

        btnBackToScanPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the back action to the host activity instead of dismissing this dialog
                // directly.
                getLifecycleActivity().onBackPressed();
            }
        });

        // Removes the window's title bar so only the layout content shows.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    public interface FlowSelectionListener {
        void OnSelected(int flowNumber);
    }
}
