/*
 * Runs one bean insert on a background thread started by DbOperator.insertInBackground, through
 * the owner's shared database handle. The table is the bean's simple class name. The column names
 * come from a SELECT * cursor, and only non-empty public String fields with matching names are
 * written.
 */
package com.alralix.hjms.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.alralix.hjms.util.LogUtil;

import java.lang.reflect.Field;

class InsertTask implements Runnable {

	final DbOperator owner;
	final Object bean;

	InsertTask(DbOperator owner, Object databean) {
		this.owner = owner;
		this.bean = databean;
	}

	@Override
	public void run() {
		owner.ensureOpen();
		final ContentValues values = new ContentValues();

		String sql = "SELECT * FROM " + bean.getClass().getSimpleName() + " ";
		Cursor cursor = owner.database.rawQuery(sql, null);
		int cols = cursor.getColumnCount();
		// Starts at column 0, so _ID is looked up like any other column; a bean with no public
		// field of that exact name only logs the lookup failure.
		for (int index = 0; index < cols; index++) {
			String field = cursor.getColumnName(index);
			try {
				Field beanField = bean.getClass().getField(field);
				if (!"_id".equals(field) || !"id".equals(field)) {
					String tmp = (String) beanField.get(bean);
					if (!TextUtils.isEmpty(tmp)) {
						values.put(field, tmp);
					}
				}
			} catch (Exception e) {
				LogUtil.warn("db", e.toString());
			}
		}
		if (cursor != null)
			cursor.close();
		// Nothing is inserted if the class has an empty simple name.
		if (bean.getClass().getSimpleName().length() > 0)
			owner.database.insert(bean.getClass().getSimpleName(), "",
					values);
	}

}
