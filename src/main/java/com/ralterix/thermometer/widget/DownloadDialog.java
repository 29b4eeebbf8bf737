/*
 * Builds a non-cancelable download dialog from the dialog_download layout, which holds two
 * progress bars and a cancel view. The constructor inflates that layout once and hands it to an
 * AlertDialog.Builder. getDialog then produces dialogs from the builder, and the two progress
 * setters update bars on that same inflated view.
 */
package com.ralterix.thermometer.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralterix.thermometer.R;

public class DownloadDialog {

    private Context mContext;
    private Dialog mDialog;

    private ProgressBar mProgressBar01;
    private ProgressBar mProgressBar02;
    private View mView;
    private TextView tvRight;

    private View.OnClickListener OnClickListener;

    public  DownloadDialog(Context context, View.OnClickListener OnClickListener){

        this.mContext=context;
        this.OnClickListener=OnClickListener;
        init();
    }
    private  AlertDialog.Builder builder;

    private void init() {

        mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_download,null);
        mProgressBar01=(ProgressBar)mView.findViewById(R.id.mProgressBar1);
        mProgressBar02=(ProgressBar)mView.findViewById(R.id.mProgressBar2);
        tvRight=(TextView)mView.findViewById(R.id.tvCancel);
        // The caller's listener decides what the cancel view does, including dismissing the
        // dialog. With setCancelable(false) below, back presses and outside touches cannot close
        // it.
        tvRight.setOnClickListener(OnClickListener);
        builder = new AlertDialog.Builder(mContext);
        builder.setCancelable(false);
        builder.setView(mView);
    }


    public AlertDialog getDialog(){
         // Each call creates a new AlertDialog from the same builder and view, so the caller
         // should keep and show the returned instance.
         return builder.create();

    }
    public void setProgress01(int pos){

        // The value goes straight to the ProgressBar, which clamps it to its own 0..max range.
        mProgressBar01.setProgress(pos);
    }
    public void setProgress02(int pos){

        mProgressBar02.setProgress(pos);
    }

}
