/*
 * Shows a share sheet with cancel, save and share buttons. Save and share pass the tapped button's
 * resource id to OnShareActionListener, so a handler tells them apart by comparing with
 * R.id.tv_save_phone or R.id.tv_share_img; every click path ends in dismiss.
 */
package com.alralix.hjms.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.alralix.hjms.R;

public class ShareImageDialog extends Dialog implements
        View.OnClickListener {


    private Button cancelButton;
    private Button savePhoneButton;
    private Button shareImageButton;

    private OnShareActionListener listener;

    public ShareImageDialog(Activity context, int theme, Context mContext) {
        super(context, theme);
    }


    public void setListener(OnShareActionListener listener) {
        this.listener = listener;
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popupwindow_bottom_share_img);

        cancelButton = (Button) findViewById(R.id.more_action_cancel_btn);
        savePhoneButton = (Button) findViewById(R.id.tv_save_phone);
        shareImageButton = (Button) findViewById(R.id.tv_share_img);

        cancelButton.setOnClickListener(this);
        savePhoneButton.setOnClickListener(this);
        shareImageButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.more_action_cancel_btn:
                dismiss();
                break;
            case R.id.tv_save_phone:
                // listener must be set through setListener before save or share is tapped, as it
                // is called directly.
                listener.onAction(R.id.tv_save_phone);
                break;
            case R.id.tv_share_img:
                listener.onAction(R.id.tv_share_img);
                break;
            default:
                break;
        }
        // Runs after the switch for every view, so save and share close the dialog once their
        // callback returns.
        dismiss();
    }





    // 定义回调接口
    public interface OnShareActionListener {
        void onAction(int actionId);
    }
}
