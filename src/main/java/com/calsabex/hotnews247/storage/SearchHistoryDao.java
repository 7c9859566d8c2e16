/*
 * Stores the keywords a user has searched for in SEARCH_HISTORY and returns them newest first.
 * Each keyword appears once because the column is UNIQUE. Every call opens the shared helper's
 * database, runs in a transaction and closes the database afterwards, reporting 1 or 0 like the
 * other DAOs.
 */
package com.calsabex.hotnews247.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史
 */
public class SearchHistoryDao {

	/**
	 * Static; refreshed from NewsDatabaseHelper.getInstance on each getInstance call.
	 */
	private static NewsDatabaseHelper dbHelper = null;
	private static SearchHistoryDao instance = null;

	private SearchHistoryDao(Context context) {
	}

	public static SearchHistoryDao getInstance(Context context) {
		dbHelper = NewsDatabaseHelper.getInstance(context);
		if (instance == null) {
			instance = new SearchHistoryDao(context);
		}
		return instance;
	}
	
	/**
	 * 关闭数据库 
	 */
	public void close() {
		dbHelper.close();
	}
	
	/**
	 * 获得搜索历史列表
	 * @return 返回搜索历史列表
	 */
	public List<String> getSearchHistory() {
		SQLiteDatabase sdb = dbHelper.getReadableDatabase();
		Cursor cursor = null;
		List<String> keywords = new ArrayList<String>();
		sdb.beginTransaction();
		try {
			// 获得用户搜索的历史记录keyword
			String sql = "select * from SEARCH_HISTORY order by _id desc";
			// There is no limit, so the whole history is returned with the most recent insert
			// first by _id.
			cursor = sdb.rawQuery(sql, new String[]{});
			if (cursor.getCount() != 0) {
				while (cursor.moveToNext()) {
					keywords.add(cursor.getString(cursor.getColumnIndex("keyword")));
				}
			}
			sdb.setTransactionSuccessful();
		} catch (SQLiteConstraintException e) {
			e.printStackTrace();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			sdb.endTransaction();
			cursor.close();
			sdb.close();
		}

		return keywords;
	}
	
	/**
	 * 将用户搜索的关键词加入到历史记录表中
	 * @param keyword 关键词
	 * @return 1 操作成功 0 操作失败
	 */
	public int addKeyword(String keyword) {
		SQLiteDatabase sdb = dbHelper.getReadableDatabase();
		sdb.beginTransaction();
		try {
			String sql = "insert into SEARCH_HISTORY (keyword) values (?)";
			// Repeating a stored keyword throws SQLiteConstraintException and returns 0. The
			// existing row keeps its old _id, so that keyword does not move to the top of the
			// list.
			sdb.execSQL(sql,new String[] { keyword });
			sdb.setTransactionSuccessful();
		} catch (SQLiteConstraintException e) {
			e.printStackTrace();
			return 0;
		} catch (SQLException e) {
			e.printStackTrace();
			return 0;
		} finally {
			sdb.endTransaction();
			sdb.close();
		}
		return 1;
	}
	
	/**
	 * 将单个关键词从历史记录表中删除
	 * @param keyword 关键词
	 * @return 1 操作成功 0 操作失败
	 */
	public int removeKeyword(String keyword) {
		SQLiteDatabase sdb = dbHelper.getReadableDatabase();
		sdb.beginTransaction();
		try {
			String sql = "delete from SEARCH_HISTORY where keyword = ?";
			// Matching uses SQLite's default case-sensitive comparison, and a keyword that is not
			// found still returns 1.
			sdb.execSQL(sql, new String[]{keyword});
			sdb.setTransactionSuccessful();
		} catch (SQLiteConstraintException e) {
			e.printStackTrace();
			return 0;
		} catch (SQLException e) {
			e.printStackTrace();
			return 0;
		} finally {
			sdb.endTransaction();
			sdb.close();
		}
		return 1;
	}
	
	/**
	 * 清空搜索历史表
	 * @return 1 操作成功 0 操作失败
	 */
	public int clearSearchHistory() {
		SQLiteDatabase sdb = dbHelper.getReadableDatabase();
		sdb.beginTransaction();
		try {
			String sql = "delete from SEARCH_HISTORY";
			// Clears every keyword and returns 1 even when the history was already empty.
			sdb.execSQL(sql, new String[0]);
			sdb.setTransactionSuccessful();
		} catch (SQLiteConstraintException e) {
			e.printStackTrace();
			return 0;
		} catch (SQLException e) {
			e.printStackTrace();
			return 0;
		} finally {
			sdb.endTransaction();
			sdb.close();
		}
		return 1;
	}
	
}
