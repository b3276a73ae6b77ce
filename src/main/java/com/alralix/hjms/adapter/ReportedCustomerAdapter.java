/*
 * Binds reported-customer rows and opens the ShakeDialog prompts these rows lead to. getItemView
 * fills in the name, masked phone, status, revoke text and confirming-agent block, then attaches
 * per-row listeners that read the row back by position: a tap on the top area reports the customer
 * id to the ReportedCustomerListener, the phone icon leads to showCallDialog, the revoke text
 * leads to showRevokeDialog, and a long press on the phone copies it. Each show method stores its
 * dialog in a package-private field that the matching callback class dismisses, and a confirmed
 * revoke is passed to the listener with the building customer id.
 */
package com.alralix.hjms.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.model.ReportedCustomer;
import com.alralix.hjms.util.ImageOptions;
import com.alralix.hjms.util.StringUtils;
import com.alralix.hjms.view.ShakeDialog;

import java.util.List;

public class ReportedCustomerAdapter extends BaseListAdapter<ReportedCustomer> implements ImageOptions {
    private class ReportedCustomerViewHolder {
        private RelativeLayout topLayout;
        private TextView nameView;
        private TextView statusView;
        private TextView numberView;
        private TextView phoneView;
        private ImageView phoneIcon;
        private TextView cancelView;
        private RelativeLayout confirmLayout;
        private TextView confirmNameView;
        private TextView confirmTelView;
    }
    /**
     * Each field holds the most recently created prompt of its kind; the callbacks dismiss through
     * it, so it is set before show().
     */
    ShakeDialog callDialog,smsDialog,hideDialog,revokeDialog;

    /**
     * Stays null until setCallBack is called; top-area taps and revoke confirmation call it, so it
     * must be set before either can happen.
     */
    ReportedCustomerListener listener;

    public ReportedCustomerAdapter(Context context, List<ReportedCustomer> reportedCustomerList) {
        super(context, reportedCustomerList);
    }

    public void setCallBack(ReportedCustomerListener reportedCustomerListener) {
        listener = reportedCustomerListener;
    }

    @Override
    protected View getItemView(View convertView, final int position) {
        ReportedCustomerViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.reported_customer_item, null);
            holder = new ReportedCustomerViewHolder();
            holder.topLayout = (RelativeLayout) convertView.findViewById(R.id.ll_top);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_sms_item_name);
            holder.statusView = (TextView) convertView.findViewById(R.id.tv_sms_item_type);
            holder.numberView = (TextView) convertView.findViewById(R.id.tv_sms_item_number);
            holder.phoneView = (TextView) convertView.findViewById(R.id.tv_baobei_phone);
            holder.phoneIcon = (ImageView) convertView.findViewById(R.id.iv_reported_phone);
            holder.cancelView = (TextView) convertView.findViewById(R.id.tv_cancle_reported);
            holder.confirmLayout = (RelativeLayout) convertView.findViewById(R.id.show_confirm_info);
            holder.confirmNameView = (TextView) convertView.findViewById(R.id.confirm_name);
            holder.confirmTelView = (TextView) convertView.findViewById(R.id.confirm_tel);
            convertView.setTag(holder);
        } else {
            holder = (ReportedCustomerViewHolder) convertView.getTag();
        }

        ReportedCustomer reportedCustomer = items.get(position);
        // Names over nine characters are cut to nine followed by "...", so a 12-character name
        // shows its first 9; assumes the name is not null.
        if (items.get(position).getName().length() > 9){
            holder.nameView.setText(items.get(position).getName().substring(0, 9) + "...");
        } else {
            holder.nameView.setText(items.get(position).getName());
        }
        // A null or empty phone list blanks the phone text.
        if (reportedCustomer.getPhoneList() != null && reportedCustomer.getPhoneList().size() > 0) {
            holder.phoneView.setText(reportedCustomer.getPhoneList().get(0).getHidingPhone());
        } else {
            holder.phoneView.setText("");
        }
        // The revoke text is visible only when the flag is non-empty and equals "1".
        if (!StringUtils.isEmpty(items.get(position).getCan_revokeRecommendation()) && items.get(position).getCan_revokeRecommendation().equals("1")) {
            holder.cancelView.setVisibility(View.VISIBLE);
        } else {
            holder.cancelView.setVisibility(View.GONE);
        }
        holder.statusView.setText(reportedCustomer.getStatus());
        // Any non-null agent mobile shows the block, an empty string included.
        if (reportedCustomer.getConfirmUserMobile() != null){
            holder.confirmLayout.setVisibility(View.VISIBLE);
            holder.confirmNameView.setText("确客专员" + reportedCustomer.getConfirmUserName());
            holder.confirmTelView.setText(reportedCustomer.getConfirmUserMobile());
        } else {
            holder.confirmLayout.setVisibility(View.GONE);
        }
        // The call icon is visible only when the first masked number has no run of four asterisks;
        // 138****1234 or an empty list hides it, and INVISIBLE keeps its space.
        if (items.get(position).getPhoneList() != null && items.get(position).getPhoneList().size() > 0) {
            if (!items.get(position).getPhoneList().get(0).getHidingPhone().contains("****")) {
                holder.phoneIcon.setVisibility(View.VISIBLE);
            } else {
                holder.phoneIcon.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.phoneIcon.setVisibility(View.INVISIBLE);
        }
        // Listeners are created again on each bind so a recycled row acts on its current position.
        holder.cancelView.setOnClickListener(new RevokeReportClickListener(this, position));
        holder.topLayout.setOnClickListener(new ReportedCustomerClickListener(this, position));
        holder.phoneIcon.setOnClickListener(new ReportedPhoneClickListener(this, position));
        holder.phoneView.setOnLongClickListener(new CopyReportedPhoneListener(this, position));
        return convertView;
    }

    /**
     * callDialog is assigned before show() because CallDialogCallback dismisses through this
     * field; the prompt shows the name and not the number.
     */
    final void showCallDialog(String phoneStr, String name, View view) {
        callDialog = new ShakeDialog(context, R.layout.normal_dialog, new CallDialogCallback(this, phoneStr));
        callDialog.setDismissible(false);
        callDialog.setTitleText("提示");
        callDialog.setContentText("是否致电" + name + "？");
        callDialog.setButtonTexts("是", "否");
        callDialog.show();
    }

    /**
     * Follows the showCallDialog pattern, with SmsDialogCallback opening the SMS composer for the
     * number.
     */
    private void showSmsDialog(String phoneStr, String name, View view) {
        smsDialog = new ShakeDialog(context, R.layout.normal_dialog, new SmsDialogCallback(this, phoneStr));
        smsDialog.setDismissible(false);
        smsDialog.setTitleText("提示");
        smsDialog.setContentText("是否短信" + name + "？");
        smsDialog.setButtonTexts("是","否");
        smsDialog.show();
    }

    /**
     * revokeDialog is assigned before show(); RevokeDialogCallback passes buildingCustomerId on to
     * the listener when onDialogShow runs.
     */
    final void showRevokeDialog(int buildingCustomerId) {
        revokeDialog = new ShakeDialog(context, R.layout.normal_dialog, new RevokeDialogCallback(this, buildingCustomerId));
        revokeDialog.setDismissible(false);
        revokeDialog.setTitleText("提示");
        revokeDialog.setContentText("是否要撤销报备？撤消后要重新报备客户");
        revokeDialog.setButtonTexts("确认","取消");
        revokeDialog.show();
    }

    /**
     * Callback set through setCallBack: onCustomerSelected receives a row's customer id and
     * onRevokeClick a building customer id after the revoke prompt.
     */
    public interface ReportedCustomerListener {
        void onCustomerSelected(String customerId);

        void onRevokeClick(int buildingCustomerId);
    }

    /**
     * Shows a notice with one button text and a null second one; HiddenNumberDialogCallback closes
     * it on onDialogShow or onShake.
     */
    protected void showHide() {
        hideDialog = new ShakeDialog(context, R.layout.normal_dialog, new HiddenNumberDialogCallback(this));
        hideDialog.setDismissible(false);
        hideDialog.setTitleText("提示");
        hideDialog.setContentText("对不起 客户号码已隐藏！");
        hideDialog.setButtonTexts("确定", null);
        hideDialog.show();
    }

}
