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
		final ContentValues localContentValues = new ContentValues();

		String sql = "SELECT * FROM " + bean.getClass().getSimpleName() + " ";
		Cursor localCursor = owner.database.rawQuery(sql, null);
		int cols = localCursor.getColumnCount();
		for (int index = 0; index < cols; index++) {
			String field = localCursor.getColumnName(index);
			try {
				Field localField = bean.getClass().getField(field);
				if (!"_id".equals(field) || !"id".equals(field)) {
					String tmp = (String) localField.get(bean);
					if (!TextUtils.isEmpty(tmp)) {
						localContentValues.put(field, tmp);
					}
				}
			} catch (Exception localException) {
				LogUtil.warn("db", localException.toString());
			}
		}
		if (localCursor != null)
			localCursor.close();
		if (bean.getClass().getSimpleName().length() > 0)
			owner.database.insert(bean.getClass().getSimpleName(), "",
					localContentValues);
	}

}
