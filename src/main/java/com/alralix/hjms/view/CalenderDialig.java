/*
 * A dialog styled with calender_dialog and owned by the given context, which must be an Activity
 * or the cast throws.
 */
package com.alralix.hjms.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.alralix.hjms.R;

public class CalenderDialig extends Dialog{

	public CalenderDialig(Context context) {
		super(context, R.style.calender_dialog);
		this.setOwnerActivity((Activity) context);
	}
}
