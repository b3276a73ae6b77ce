/*
 * Opens the app's SQLite file and builds one table per bean class using reflection. Each table is
 * named after the class's simple name and gets an auto-increment _ID key plus one TEXT column per
 * public field. onCreate and onUpgrade both go through createTables, but onUpgrade drops the table
 * first, so any version change discards the stored rows.
 */
package com.alralix.hjms.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alralix.hjms.mvp.bean.EaseUserBean;

import java.lang.reflect.Field;

public class DBHelper extends SQLiteOpenHelper {

	// 数据库版本
	public static final int VERSION = 1;
	// 数据库名
	public static final String DB_NAME = "my.db";

	public DBHelper(Context context) {
		super(context, DB_NAME, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		createTables(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only the EaseUserBean table is dropped and recreated, so its rows are lost on upgrade.
		db.execSQL(getDropTableSql(EaseUserBean.class));
		createTables(db);
	}

	/**
	 * 创建数据库表
	 * 
	 * @param db
	 */
	private void createTables(SQLiteDatabase db) {
		db.beginTransaction();
		db.execSQL(getCreateTableSql(EaseUserBean.class));
		try {
			db.setTransactionSuccessful();
		} catch (Exception e) {
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * 获取创建表的SQL语句
	 * 
	 * @return
	 */
	public <T> String getCreateTableSql(Class<T> clazz) {
		return buildCreateTableSql(
				clazz,
				clazz.getSimpleName());
	}

	private <T> String buildCreateTableSql(
			Class<T> clazz,
			String tableName) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("create table " + tableName
				+ " (_ID INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,");
		// getFields returns public fields, inherited ones included, and each kept field becomes a
		// TEXT column; a class Foo with public fields name and age gives "create table Foo (_ID
		// INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,name TEXT,age TEXT);".
		for (Field field : clazz.getFields()) {
			// 移除特殊字段
			if (field.getName().equals("_id")
					|| "CREATOR".equals(field.getName())
					|| "CONTENTS_FILE_DESCRIPTOR".equals(field.getName())
					|| "PARCELABLE_WRITE_RETURN_VALUE".equals(field.getName())
					|| field.getName().equals("$change")) {
				continue;
			}
			buffer.append(field.getName() + " TEXT,");
		}
		// Removes the trailing comma after the last column; with no kept fields it removes the one
		// after NOT NULL instead.
		buffer.deleteCharAt(buffer.length() - 1);
		buffer.append(");");
		return buffer.toString();
	}

	/**
	 * 获取删除表的SQL语句
	 * 
	 * @return
	 */
	@SuppressWarnings("unused")
	private String getDropTableSql(Class<?> clazz) {
		return "DROP TABLE IF EXISTS " + clazz.getSimpleName();
	}
}
