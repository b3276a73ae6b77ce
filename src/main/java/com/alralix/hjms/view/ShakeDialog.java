package com.alralix.hjms.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.listener.ShakeDialogListener;

/**
 * The app's prompt dialog: a title, a text, an optional tip and one or two buttons, in the layout
 * the caller names (normal_dialog or map_dialog). The left button goes to the listener's
 * onDialogShow, the right one to onDialogDismiss, and cancelling (back, or a touch outside) to
 * onShake; the listener decides when the dialog closes.
 */
public class ShakeDialog extends Dialog implements View.OnClickListener {

    private final ShakeDialogListener listener;
    private final TextView titleText;
    private final TextView contentText;
    private final TextView tipText;
    private final TextView leftButton;
    private final TextView rightButton;
    private final View buttonDivider;

    public ShakeDialog(Context context, int layoutId, ShakeDialogListener listener) {
        super(context);
        this.listener = listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View content = LayoutInflater.from(context).inflate(layoutId, null);
        setContentView(content);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        titleText = (TextView) content.findViewById(R.id.tv_dialog_title);
        contentText = (TextView) content.findViewById(R.id.tv_dialog_content);
        tipText = (TextView) content.findViewById(R.id.tv_dialog_tip);
        leftButton = (TextView) content.findViewById(R.id.btn_dialog_left);
        rightButton = (TextView) content.findViewById(R.id.btn_dialog_right);
        buttonDivider = content.findViewById(R.id.v_dialog_divider);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (ShakeDialog.this.listener != null) {
                    ShakeDialog.this.listener.onShake();
                }
            }
        });
    }

    /** null or empty hides the title */
    public void setTitleText(String title) {
        titleText.setText(title);
        titleText.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setContentText(String text) {
        contentText.setText(text);
    }

    public void setContent(CharSequence text) {
        contentText.setText(text);
    }

    public void setTip(String tip) {
        tipText.setText(tip);
        tipText.setVisibility(TextUtils.isEmpty(tip) ? View.GONE : View.VISIBLE);
    }

    /** an empty right text leaves only the left button */
    public void setButtonTexts(String left, String right) {
        leftButton.setText(left);
        boolean twoButtons = !TextUtils.isEmpty(right);
        rightButton.setText(right);
        rightButton.setVisibility(twoButtons ? View.VISIBLE : View.GONE);
        if (buttonDivider != null) {
            buttonDivider.setVisibility(twoButtons ? View.VISIBLE : View.GONE);
        }
    }

    /** sizes in sp of the title, the text (and tip), and the buttons */
    public void setTextSizes(int titleSize, int contentSize, int buttonSize) {
        titleText.setTextSize(titleSize);
        contentText.setTextSize(contentSize);
        tipText.setTextSize(contentSize);
        leftButton.setTextSize(buttonSize);
        rightButton.setTextSize(buttonSize);
    }

    /** false: back and touches outside leave the dialog open */
    public void setDismissible(boolean dismissible) {
        setCancelable(dismissible);
    }

    public void setCancelOnTouchOutside(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            dismiss();
        } else if (v == leftButton) {
            listener.onDialogShow(this);
        } else {
            listener.onDialogDismiss(this);
        }
    }
}
