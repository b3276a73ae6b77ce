package com.alralix.hjms.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.alralix.hjms.R;
import com.alralix.hjms.adapter.ConfirmListAdapter;
import com.alralix.hjms.bean.house.ConfirmListBean;

import java.util.List;

/**
 * Lists the building's confirming users with the current one marked; a tap on a row reports that
 * user to the listener (ItemClickListener) and closes the dialog.
 */
public class ConfirmUserDialog extends Dialog implements View.OnClickListener {

    final List<ConfirmListBean> list;
    ConfirmListBean selected;
    ConfirmListAdapter adapter;
    ConfirmUserListener listener;
    private final Context context;

    public ConfirmUserDialog(Context context, List<ConfirmListBean> list, ConfirmListBean selected) {
        super(context, R.style.ChangeDateDialog);
        this.context = context;
        this.list = list;
        this.selected = selected;
    }

    public void setConfirmUserListener(ConfirmUserListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.building_confirm_list_dialog);
        ListView listView = (ListView) findViewById(R.id.case_listView);
        adapter = new ConfirmListAdapter(context, list);
        // the current user is found by id; -1 marks no row
        int position = -1;
        for (int i = 0; selected != null && i < list.size(); i++) {
            if (list.get(i).getId() == selected.getId()) {
                position = i;
                break;
            }
        }
        adapter.setPosition(position);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ItemClickListener(this));
        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    /** told the confirming user picked */
    public interface ConfirmUserListener {

        void onConfirmUserSelected(ConfirmListBean user);
    }

    /** told the confirming user picked in ConfirmUserSelectDialog */
    public interface ConfirmUserCallback {

        void onConfirmUserLoaded(ConfirmListBean user);
    }
}
