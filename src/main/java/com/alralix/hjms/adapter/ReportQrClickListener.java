/*
 * Opens a QR-code dialog for one report record when that row's QR area is tapped. It inflates the
 * two_code layout and shows a cancelable AlertDialog with that layout as its content. It also
 * encodes the record's URL into a bitmap kept in adapter.qrBitmap. The caption below the code is
 * built from the abbreviated name, the first masked phone if there is one, and a validity suffix.
 * Tapping the QR image closes the dialog through QrDialogDismissListener.
 */
package com.alralix.hjms.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.model.PhoneBean;
import com.alralix.hjms.util.QrCodeUtil;

class ReportQrClickListener implements View.OnClickListener {
    final ReportRecordAdapter adapter;
    final int position;

    ReportQrClickListener(ReportRecordAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this.adapter.context)
                .inflate(R.layout.two_code, null);
        Dialog dialog = new AlertDialog.Builder(this.adapter.context).create();
        dialog.setCancelable(true);
        // The layout is set on the window after show() because AlertDialog installs its own
        // content when first shown, which would replace a layout set earlier.
        dialog.show();
        dialog.getWindow().setContentView(layout);

        // Each click encodes again and overwrites the adapter's single bitmap, so it always holds
        // the code of the most recently opened record.
        this.adapter.qrBitmap = QrCodeUtil.encodeQrCode(this.adapter.items.get(this.position).getUrl());

        // Example: name "abcdefghi" with an empty phone list gives the caption "abcdef... ()
        // 报备有效".
        TextView view = (TextView) layout.findViewById(R.id.tv_report_info);

        // The name is shortened by abbreviateName. The phone is the first entry of the phone list, if any.
        view.setText(this.adapter.abbreviateName(this.adapter.items.get(this.position).name) + " ("
                + (this.adapter.items.get(this.position).getPhoneList().isEmpty() ? ""
                : this.adapter.items.get(this.position).getPhoneList().get(0).getHidingPhone()) + ") 报备有效");
        ImageView imageView = (ImageView) layout.findViewById(R.id.iv_create_code);
        imageView.setImageBitmap(this.adapter.qrBitmap);

        // A new dismiss listener is bound to this dialog instance, so each tap closes only the
        // dialog it belongs to.
        imageView.setOnClickListener(new QrDialogDismissListener(this, dialog));
    }
}
