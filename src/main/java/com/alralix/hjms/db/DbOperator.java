/*
 * Maps bean objects to and from rows by reflection, using the bean class's simple name as the
 * table name and its public String fields as the columns. Inserts and updates find the table's
 * column names with a SELECT * cursor, read the field of the same name from the bean, and put only
 * non-empty values into ContentValues. Queries create beans through the no-argument constructor
 * and copy each column into the matching public field as a string. All methods share one writable
 * database handle, reopened by ensureOpen after close. Where clauses, table names and columns are
 * pasted into the SQL verbatim, so callers must quote values themselves.
 */
package com.alralix.hjms.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.alralix.hjms.util.LogUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DbOperator {

	/**
	 * Single shared instance, created by the first getInstance call.
	 */
	private static DbOperator instance;

	private final String operTag = "DBOPER";

	private DBHelper helper = null;

	/**
	 * Package-private so InsertTask can run queries and inserts on the same handle from its own
	 * thread.
	 */
	SQLiteDatabase database = null;

	/**
	 * 数据库构造函数
	 * 
	 * @param context
	 *            应用的context
	 */
	private DbOperator(Context context) {
		helper = new DBHelper(context);
		database = helper.getWritableDatabase();
	}

	/**
	 * Only the context passed on the first call is used; later calls return the existing instance
	 * and ignore their argument.
	 */
	public static DbOperator getInstance(Context context) {
		if (instance == null) {
			instance = new DbOperator(context);
		}
		return instance;
	}

	/**
	 * Every operation calls this first, so a handle closed through close() is reopened on the next
	 * use.
	 */
	public void ensureOpen() {
		if (!database.isOpen()) {
			database = helper.getWritableDatabase();
		}
	}

	/**
	 * 关闭数据库连接。
	 */
	public void close() {
		try {
			if (database != null) {
				database.close();
			}
		} catch (Exception e) {
			LogUtil.warn("db", e.toString());
		}
	}

	/**
	 * 在后台线程中插入一条数据
	 * 
	 * @param databean
	 * @param tableName
	 */
	public void insertInBackground(Object databean, String tableName) {
		// Returns at once with no completion signal; InsertTask takes the table name from the
		// bean's class rather than from the tableName argument.
		new Thread(new InsertTask(this, databean)).start();
	}

	private void insertFields(Object databean, String tableName) {
		ensureOpen();
		ContentValues values = new ContentValues();
		String sql = "SELECT * FROM " + tableName + " ";
		// The query is run only to learn the column names, so an empty table still yields every
		// column.
		Cursor cursor = database.rawQuery(sql, null);
		int cols = cursor.getColumnCount();
		// 从第二列开始，跳过自增的 _ID 列
		for (int i = 1; i < cols; i++) {
			String name = cursor.getColumnName(i);
			try {
				if (!"_ID".equals(name) || !"ID".equals(name)) {
					// The bean must have a public field with the exact column name; if it has
					// none, getField throws and the column is logged and skipped.
					Field field = databean.getClass().getField(name);
					String value = (String) field.get(databean);
					// Null or empty strings are left out, so SQLite stores NULL for those columns.
					if (!TextUtils.isEmpty(value)) {
						values.put(name, value);
					}
				}
			} catch (Exception e) {
				LogUtil.info("db", e.toString());
			}
		}
		if (cursor != null) {
			cursor.close();
		}
		if (tableName.length() > 0) {
			database.insert(tableName, "", values);
		}
	}

	/**
	 * 批量插入
	 * 
	 * @param beans
	 * @param tableName
	 */
	public <T> void insertAll(List<T> beans, String tableName) {
		ensureOpen();
		List<String> columns = new ArrayList<String>();
		String sql = "SELECT * FROM " + tableName + " ";
		Cursor cursor = database.rawQuery(sql, null);
		int colums = cursor.getColumnCount();
		// Unlike insertFields, this collects column 0 (_ID) as well, so a bean field with that
		// exact name would supply the key.
		for (int i = 0; i < colums; i++) {
			columns.add(cursor.getColumnName(i));
		}

		if (cursor != null) {
			cursor.close();
		}

		for (T destBean : beans) {
			ContentValues contentValues = new ContentValues();
			for (String key : columns) {
				try {
					Field field = destBean.getClass().getField(key);
					if ("_id".equalsIgnoreCase(key)
							&& "id".equalsIgnoreCase(key))
						continue;
					String value = (String) field.get(destBean);
					if (!TextUtils.isEmpty(value)) {
						contentValues.put(key, value);
					}
				} catch (Exception e) {
					LogUtil.info("db", e.toString());
				}
			}
			// Each bean is inserted with its own insert call, one row per list element.
			database.insert(tableName, "", contentValues);
		}
	}

	/**
	 * 插入一条数据记录
	 * 
	 * @param databean
	 */
	public void insertObject(final Object databean) {
		insertInBackground(databean, databean.getClass().getSimpleName());
	}

	/**
	 * 插入数据（同步）
	 * 
	 * @param databean
	 */
	public void insertObjectSync(Object databean) {
		insertFields(databean, databean.getClass().getSimpleName());
	}

	/**
	 * 删除所有数据
	 * 
	 * @param classType
	 *            设定数据所在表名
	 */
	public void deleteAll(Class<?> classType) {
		deleteRows(classType.getSimpleName(), "");
	}

	public void deleteWhere(Class<?> tableClass, String whereClause) {
		deleteRows(tableClass.getSimpleName(), whereClause);
	}

	/**
	 * 删除数据
	 * 
	 * @param whereClause
	 *            设定删除的条件。
	 * @param tableName
	 *            设定数据所在表名
	 */
	public void deleteRows(String tableName, String whereClause) {
		ensureOpen();
		// An empty whereClause deletes every row; otherwise the text is added after "where" as
		// given.
		String sql = "delete from "
				+ tableName
				+ " "
				+ (TextUtils.isEmpty(whereClause) ? "" : ("where " + whereClause));
		LogUtil.verbose("sql", sql);
		database.execSQL(sql);
	}

	/**
	 * 删除最早的
	 * 
	 * @param maxEntries
	 * @param tableName
	 */
	public void deleteOldest(String tableName, int maxEntries) {
		ensureOpen();
		// With maxEntries 3, the three rows with the smallest _id are deleted; zero or a negative
		// count deletes nothing.
		if (maxEntries > 0) {
			final String sql = "delete from " + tableName + " where _id in "
					+ "(select  _id from " + tableName + " order by _id "
					+ "LIMIT " + maxEntries + ")";
			LogUtil.verbose("sql", sql);
			database.execSQL(sql);
		}
	}

	private <T> List<T> queryList(Class<T> classType, String sql) {
		ensureOpen();
		List<T> tList = new ArrayList<T>();

		Cursor cursor = database.rawQuery(sql, null);
		// The row count is taken before iterating, so an empty result gives null rather than an
		// empty list.
		boolean succ = cursor.getCount() > 0;
		int cols = cursor.getColumnCount();
		try {
			while (cursor.moveToNext()) {
				T retT = classType.newInstance();
				for (int i = 0; i < cols; i++) {
					String name = cursor.getColumnName(i);
					// DBHelper names the key column _ID, and this lowers it to _id so it matches a
					// bean field called _id.
					if ("_ID".equalsIgnoreCase(name))
						name = name.toLowerCase(Locale.getDefault());
					try {
						Field field = retT.getClass().getField(name);
						if (field != null) {
							String val = cursor.getString(i);
							// field.set needs a String-typed field; other field types throw and
							// are logged, and that column is skipped.
							field.set(retT, val);
						}
					} catch (Exception e) {
						LogUtil.warn("db", e.toString());
					}
				}
				if (retT != null) {
					tList.add(retT);
				}
			}
		} catch (Exception e) {
			LogUtil.warn("db", e.toString());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		// The list may still hold beans built before an exception cut the loop short.
		return succ == true ? tList : null;
	}

	/**
	 * 查询
	 * 
	 * @param classType
	 *            设定数据所在表名
	 * @param whereClause
	 *            设定查询的条件。
	 * @return 查询返回一组对应的对象列表。
	 */
	public <T> List<T> queryBeans(Class<T> classType, String whereClause) {
		String whereStr = TextUtils.isEmpty(whereClause) ? "" : "where "
				+ whereClause;
		String sql = "SELECT * FROM " + classType.getSimpleName() + " "
				+ whereStr;

		LogUtil.verbose("sql==========", sql);
		return queryList(classType, sql);
	}

	public <T> List<T> queryPage(Class<T> classType, int limit, int offset,
			String whereClause, boolean desc) {
		String limitStr = "limit " + limit + " offset " + offset;
		String orderStr = "order by _id " + (desc ? "desc" : "asc");
		String whereStr = TextUtils.isEmpty(whereClause) ? "" : "where "
				+ whereClause;

		String sql = "SELECT * FROM " + classType.getSimpleName() + " "
				+ whereStr + " " + orderStr + " " + limitStr;

		LogUtil.verbose("sql==========", sql);

		return queryList(classType, sql);
	}

	/**
	 * @param classType
	 *            设定数据所在表名
	 * @return 查询返回一组对应的对象列表。
	 */
	public <T> List<T> queryAll(Class<T> classType) {
		return queryBeans(classType, "");
	}

	/**
	 * Runs a full SELECT and maps only its first row; for example, a query matching three rows
	 * gives a bean filled from the first one.
	 */
	public <T> T queryObjectBySql(Class<T> classType, String sql) {
		LogUtil.verbose(operTag, "getBean" + classType.getSimpleName() + sql);
		T retObject = null;
		ensureOpen();
		boolean succ = false;
		Cursor cursor = null;
		try {
			cursor = database.rawQuery(sql, null);
			succ = cursor.getCount() > 0;
			// Requires a public no-argument constructor; if this throws, retObject stays null and
			// null is returned.
			retObject = classType.newInstance();
			int cols = cursor.getColumnCount();
			// The finally block still closes the cursor on this early return.
			if (!cursor.moveToFirst()) {
				return null;
			}
			for (int i = 0; i < cols; i++) {
				String name = cursor.getColumnName(i);
				if ("_ID".equalsIgnoreCase(name))
					name = name.toLowerCase(Locale.getDefault());
				try {
					Field field = retObject.getClass().getField(name);
					if (field != null) {
						String val = cursor.getString(i);
						field.set(retObject, val);
					}
				} catch (Exception e) {
					LogUtil.warn("db", e.toString());
				}
			}
		} catch (Exception e) {
			LogUtil.warn("db", e.toString());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return succ == true ? retObject : null;
	}

	/**
	 * 查询
	 * 
	 * @param classType
	 * @param whereClause
	 *            设定查询的条件，如： _id<4;
	 * @return 查询返回Object
	 */
	public <T> T queryObject(Class<T> classType, String whereClause) {
		return queryObjectFrom(classType, classType.getSimpleName(), whereClause);
	}

	private <T> T queryObjectFrom(Class<T> classType, String tableName,
			String whereClause) {
		LogUtil.verbose(operTag, "queryObj" + classType.getSimpleName() + tableName
				+ whereClause);
		String where = (TextUtils.isEmpty(whereClause) ? "" : "where "
				+ whereClause);
		String sql = "SELECT * FROM " + tableName + " " + where;
		LogUtil.verbose("sql", sql);

		return queryObjectBySql(classType, sql);
	}

	private <T> T queryLatest(Class<T> classType, String whereClause) {
		return queryLatestWhere(classType, classType.getSimpleName(), "");
	}

	private <T> T queryLatestWhere(Class<T> classType, String tableName,
			String whereClause) {
		LogUtil.verbose(operTag, "queryFirst" + tableName + whereClause);
		// With tableName Msg and whereClause "type=1", the statement becomes "SELECT  * FROM Msg
		// where _id=(select max(_id) from Msg where type=1 ) ", which is the matching row with the
		// highest _id.
		String where = "where _id=(select max(_id) from " + tableName + " ";
		String sql = (TextUtils.isEmpty(whereClause) ? "SELECT  * FROM "
				+ tableName + " " + where + " )" : "SELECT  * FROM " + tableName
				+ " " + where + "where " + whereClause + " )")
				+ " ";
		LogUtil.verbose("sql", sql);

		return queryObjectBySql(classType, sql);
	}

	/**
	 * 查询
	 * 
	 * @param classtype
	 *            期望查询的数据结构。
	 * @return 返回一条相应表的最后记录。
	 */
	public <T> T queryLatestRow(Class<T> classtype) {
		// Picks the row with the largest _id, which is the last one inserted while _ID is the
		// autoincrement key.
		return queryLatest(classtype, "");
	}

	/**
	 * 查询
	 * 
	 * @param tableclass
	 * @param whereClause
	 *            设定查询条件。
	 * @param column
	 *            期望查询的结果。
	 * 
	 * @return 返回指定列的数据。
	 */
	public <T> List<String> queryColumnForClass(Class<T> tableclass,
			String whereClause, String column) {
		return queryColumnWhere(tableclass.getSimpleName(), whereClause, column);
	}

	/**
	 * 查询
	 * 
	 * @param tableName
	 *            设定数据所在表名
	 * @param column
	 *            期望查询的结果。
	 * @return 返回指定列的数据。
	 */
	public <T> List<String> queryColumn(String tableName, String column) {
		return queryColumnWhere(tableName, "", column);
	}

	private <T> List<String> queryColumnWhere(String tableName,
			String whereClause, String column) {
		LogUtil.verbose(operTag, "queryStrings" + tableName + whereClause + column);

		ensureOpen();
		List<String> strings = new ArrayList<String>();
		final String where = (TextUtils.isEmpty(whereClause) ? "" : "where "
				+ whereClause);
		String sql = "SELECT " + column + " FROM " + tableName + " " + where;

		LogUtil.verbose("sql", sql);
		Cursor cursor = database.rawQuery(sql, null);

		boolean succ = cursor.getCount() > 0;
		try {
			while (cursor.moveToNext()) {
				// getColumnIndex looks up the label exactly as passed in, so column must match the
				// result column's name and must not be an expression with a different label.
				String val = cursor.getString(cursor.getColumnIndex(column));
				strings.add(val);
			}
		} catch (Exception e) {
			LogUtil.warn("db", e.toString());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return succ == true ? strings : null;
	}

	/**
	 * 查询
	 * 
	 * @param tableclass
	 * @param column
	 *            期望查询的结果。
	 * @return 返回tableclass中想返回的数据。
	 */
	public <T> List<String> queryColumnOf(Class<T> tableclass, String column) {
		return queryColumnForClass(tableclass, "", column);
	}

	public <T> String queryJoinedForClass(Class<T> tableclass,
			String whereClause, String column) {
		return queryJoinedWhere(tableclass.getSimpleName(), whereClause, column);
	}

	public <T> String queryJoined(String tableName, String column) {
		return queryJoinedWhere(tableName, "", column);
	}

	/**
	 * Joins the column's values with commas; rows "a" and "b" give "a,b". It returns null if there
	 * are no rows or if the query itself throws.
	 */
	public <T> String queryJoinedWhere(String tableName, String whereClause,
			String column) {
		LogUtil.verbose(operTag, "queryString " + tableName + whereClause + column);

		ensureOpen();
		StringBuffer stringBuffer = new StringBuffer();
		final String where = (TextUtils.isEmpty(whereClause) ? "" : "where "
				+ whereClause);
		String sql = "SELECT " + column + " FROM " + tableName + " " + where;

		LogUtil.verbose("sql", sql);

		Cursor cursor = null;
		try {
			cursor = database.rawQuery(sql, null);
		} catch (Exception e) {
			return null;
		}
		boolean succ = cursor.getCount() > 0;
		try {
			while (cursor.moveToNext()) {
				String val = cursor.getString(cursor
						.getColumnIndex(column));
				stringBuffer.append(val);
				stringBuffer.append(",");
			}
		} catch (Exception e) {
			LogUtil.warn("db", e.toString());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		// The substring removes the comma added after the last value.
		return succ == true ? stringBuffer.toString().substring(0,
				stringBuffer.toString().length() - 1) : null;
	}

	public <T> String queryJoinedColumn(Class<T> tableClass, String column) {
		return queryJoinedForClass(tableClass, "", column);
	}

	public <T> boolean hasRowsWhere(Class<T> tableClass, String whereClause) {
		return tableHasRows(tableClass.getSimpleName(), whereClause);
	}

	private boolean tableHasRows(String tableName, String whereClause) {
		ensureOpen();
		final String where = (TextUtils.isEmpty(whereClause) ? "" : "where "
				+ whereClause);
		// count(*) always returns one row, so count is 0 only when no row matches.
		String sql = "select count(*) from " + tableName + " " + where;

		LogUtil.verbose("sql", sql);
		Cursor cursor = database.rawQuery(sql, null);
		int count = 0;
		try {
			if (cursor.moveToFirst()) {
				count = cursor.getInt(0);
			}
		} catch (Exception e) {
			LogUtil.warn("db", e.toString());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return count > 0 ? true : false;
	}

	/**
	 * 是否有记录
	 * 
	 * @param classType
	 * @return
	 */
	public <T> boolean hasRows(Class<T> classType) {
		return hasRowsWhere(classType, "");
	}

	/**
	 * 表是否存在
	 * 
	 * @param tableName
	 * @return
	 */
	public boolean tableExists(String tableName) {

		// Compares against every table name in sqlite_master; the match is exact and
		// case-sensitive.
		String sql = "select name from sqlite_master where type = 'table';";
		Cursor cursor = database.rawQuery(sql, null);
		boolean isExist = false;
		int size = cursor.getCount();
		for (int i = 0; i < size; i++) {
			cursor.moveToNext();
			String nameString = cursor.getString(0);
			if (tableName.equals(nameString)) {
				isExist = true;
			}
		}
		cursor.close();
		return isExist;
	}

	/**
	 * 执行sql语句。
	 * 
	 * @param sql
	 */
	public void execSql(String sql) {
		ensureOpen();
		database.execSQL(sql);
	}

	/**
	 * 更新一条数据。
	 * 
	 * @param databean
	 * @param tableName
	 */
	public void updateFields(Object databean, String tableName) {
		ensureOpen();
		ContentValues values = new ContentValues();
		String sql = "select * from " + tableName + " ";
		// As with inserts, the SELECT only supplies the column names for the ContentValues.
		Cursor cursor = database.rawQuery(sql, null);
		int cols = cursor.getColumnCount();
		for (int i = 0; i < cols; i++) {
			String name = cursor.getColumnName(i);
			try {
				Field field = databean.getClass().getField(name);
				if (!"_id".equals(name) || !"id".equals(name)) {
					String value = (String) field.get(databean);
					if (!TextUtils.isEmpty(value)) {
						values.put(name, value);
					}
				}
			} catch (Exception e) {
				LogUtil.warn("db", e.toString());
			}
		}
		if (cursor != null) {
			cursor.close();
		}
		if (tableName.length() > 0) {
			// An empty where string adds no WHERE clause, so the non-empty bean values are written
			// to every row of the table.
			database.update(tableName, values, "", null);
		}
	}

	/**
	 * 根据条件更新表的指定字段。
	 * 
	 * @param tableName
	 *            表名
	 * @param whereClause
	 *            更新的条件
	 * @param field
	 *            更新的字段
	 * @param fieldValue
	 *            更新的值
	 */
	public void updateColumn(String tableName, String whereClause,
			String field, String fieldValue) {
		ensureOpen();

		// 更新的值作为绑定参数传入，避免其中的引号破坏SQL语句
		final String sql = "update " + tableName + " set " + field + "="
				+ "?" + whereClause;

		// String.valueOf turns a null fieldValue into the text "null" before binding.
		this.database.execSQL(sql, new Object[] { String.valueOf(fieldValue) });
	}
}
