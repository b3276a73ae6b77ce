/*
 * Builds its whole view in the constructor without a layout file: a title, then one TextView per
 * dictionary item in the group's order. Each row's tag is its index into states, which ties a tap
 * back to its item, and setStateCode recolours the rows by comparing codes. A tap records the
 * picked code, reports the index to the listener if one is set, and dismisses.
 */
package com.alralix.hjms.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alralix.hjms.model.SysDicGroup;

import java.util.List;

/**
 * Picks the guide state of a viewing from the dictionary group, built in code: one row per state,
 * the current one (by code) marked. A tap reports the row's index and closes the dialog.
 */
public class GuideStateDialog extends Dialog implements View.OnClickListener {

    /**
     * Row i shows item i, and setStateCode and onClick both rely on that order.
     */
    private final List<SysDicGroup.SysDicItem> states;
    private final LinearLayout rows;
    private String stateCode;
    private OnStateSelectListener listener;

    public GuideStateDialog(Context context, SysDicGroup group, String stateCode) {
        super(context);
        this.states = group.getSysDics();
        // Window features must be requested before content is set, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With the default window background replaced, only the white content panel shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(context);
        // A group without a name falls back to the default title text.
        title.setText(group.getName() == null ? "带看状态" : group.getName());
        title.setGravity(Gravity.CENTER);
        title.setTextColor(0xFF333333);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        // 14 dp converted to pixels and truncated, 42 at density 3; rows reuse the same padding.
        int padding = (int) (14 * density);
        title.setPadding(padding, padding, padding, padding);
        content.addView(title);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < states.size(); i++) {
            TextView row = new TextView(context);
            row.setText(states.get(i).getLabel());
            row.setGravity(Gravity.CENTER);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            row.setPadding(padding, padding, padding, padding);
            // The tag stores the row's index, which onClick reads back to find the item.
            row.setTag(i);
            row.setOnClickListener(this);
            rows.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        content.addView(rows);
        setContentView(content);
        // This runs after the rows exist, so the initial state is coloured.
        setStateCode(stateCode);
    }

    /** marks the state with this code as the current one */
    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
        for (int i = 0; i < rows.getChildCount(); i++) {
            // A null item code never matches, and a stateCode that matches no item leaves every
            // row in the plain colour.
            boolean current = states.get(i).getCode() != null && states.get(i).getCode().equals(stateCode);
            ((TextView) rows.getChildAt(i)).setTextColor(current ? 0xFF3F8CE8 : 0xFF333333);
        }
    }

    public void setOnStateSelectListener(OnStateSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        int index = (Integer) v.getTag();
        // The picked row is marked before dismissing, so showing this dialog again shows the new
        // choice.
        setStateCode(states.get(index).getCode());
        if (listener != null) {
            // The listener receives the index, not the code.
            listener.onPositionSelected(index);
        }
        dismiss();
    }

    public interface OnStateSelectListener {

        void onPositionSelected(int index);
    }
}
