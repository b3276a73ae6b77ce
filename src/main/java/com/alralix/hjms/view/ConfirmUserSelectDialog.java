/*
 * Uses the same layout and dialog style as ConfirmUserDialog, but passes the selected id to
 * ConfirmUserAdapter instead of searching the list here. A row tap looks up the user by position,
 * calls selectListener and then userCallback, each only if set, and then dismisses. The close icon
 * dismisses without telling either of them.
 */
package com.alralix.hjms.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alralix.hjms.R;
import com.alralix.hjms.adapter.ConfirmUserAdapter;
import com.alralix.hjms.bean.house.ConfirmListBean;

import java.util.List;

/**
 * Lists the confirming users with a check on the one whose id is given; a tap on a row reports
 * that user to both listeners that are set and closes the dialog.
 */
public class ConfirmUserSelectDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {

    private final Context context;
    private final List<ConfirmListBean> list;
    /**
     * Only passed to the adapter; nothing here checks it against the list.
     */
    private final int selectedId;
    private ConfirmSelectListener selectListener;
    private ConfirmUserDialog.ConfirmUserCallback userCallback;

    public ConfirmUserSelectDialog(Context context, List<ConfirmListBean> list, int selectedId) {
        super(context, R.style.ChangeDateDialog);
        this.context = context;
        this.list = list;
        this.selectedId = selectedId;
    }

    public void setConfirmSelectListener(ConfirmSelectListener listener) {
        selectListener = listener;
    }

    public void setConfirmUserCallback(ConfirmUserDialog.ConfirmUserCallback callback) {
        userCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.building_confirm_list_dialog);
        ListView listView = (ListView) findViewById(R.id.case_listView);
        listView.setAdapter(new ConfirmUserAdapter(context, list, selectedId));
        listView.setOnItemClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes list directly, which works because the adapter is built from this same
        // list and no header rows are added.
        ConfirmListBean user = list.get(position);
        if (selectListener != null) {
            selectListener.onSelect(user);
        }
        if (userCallback != null) {
            userCallback.onConfirmUserLoaded(user);
        }
        // Both callbacks have run before the dialog closes.
        dismiss();
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    public interface ConfirmSelectListener {

        void onSelect(ConfirmListBean user);
    }
}
