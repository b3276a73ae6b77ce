/*
 * Shows a QR code for one of the customer's reported buildings in a cancelable AlertDialog that
 * uses the two_code layout. The code encodes the URL of the building at buildingIndex in
 * customerDetail and is stored in activity.qrBitmap. It is labelled with the customer name and
 * hiding phone, and tapping the image closes the dialog.
 */
package com.alralix.hjms.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.util.QrCodeUtil;

class QrCodeClickListener implements View.OnClickListener {

    final CustomerDetailsActivity activity;
    final int buildingIndex;

    QrCodeClickListener(CustomerDetailsActivity activity, int buildingIndex) {
        this.activity = activity;
        this.buildingIndex = buildingIndex;
    }

    @Override
    public void onClick(View view) {
        RelativeLayout root = (RelativeLayout) LayoutInflater.from(activity.context)
                .inflate(R.layout.two_code, null);
        final Dialog qrCodeDialog = new AlertDialog.Builder(activity.context).create();
        qrCodeDialog.setCancelable(true);
        qrCodeDialog.show();
        Window window = qrCodeDialog.getWindow();
        // The content view replaces the dialog window's content after show(), once the window has
        // been set up.
        window.setContentView(root);

        // customerDetail must already be loaded, and buildingIndex must be inside its building
        // list, or this throws.
        activity.qrBitmap = QrCodeUtil.encodeQrCode(activity.customerDetail.getData()
                .getBuildingList().get(buildingIndex)
                .getUrl());

        ImageView qrCodeImageView = (ImageView) root.findViewById(R.id.iv_create_code);
        TextView tv = (TextView) root.findViewById(R.id.tv_report_info);

        qrCodeImageView.setImageBitmap(activity.qrBitmap);
        // Names longer than three characters are cut to three plus "...", so a five-character name
        // keeps its first three. The result is written back to activity.customerName, so later
        // clicks and other readers see the short form.
        if (activity.customerName.length() > 3) {
            activity.customerName = activity.customerName.substring(0, 3) + "...";
        }
        tv.setText(activity.customerName + "（"
                + activity.hidingPhone + "）报备有效");

        qrCodeImageView.setOnClickListener(new DialogDismissClickListener(this, qrCodeDialog));
    }
}
