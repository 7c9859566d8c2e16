/*
 * Creates and versions the app's local SQLite file, which has four tables: news channels, saved
 * news, browsed news and search keywords. One process-wide instance is handed to every DAO, and
 * each DAO opens and closes its database per call. Any version change drops every table and
 * recreates it empty.
 */
package com.calsabex.hotnews247.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 新闻本地库
 *
 */
public class NewsDatabaseHelper extends SQLiteOpenHelper {

	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade the next time the database is
	 * opened.
	 */
	private static final int DATABASE_VERSION = 2;
	private static final String DATABASE_NAME = "york247.db";
	private static NewsDatabaseHelper instance = null;
	
	private NewsDatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	
	/**
	 * 单例模式获得NewsDatabaseHelper实例对象
	 * 
	 * @param context 上下文
	 * @return NewsDatabaseHelper实例
	 */
	public static NewsDatabaseHelper getInstance(Context context) {
		// The first caller's Context builds the helper, and later Contexts are ignored.
		if (instance == null) {
			instance = new NewsDatabaseHelper(context);
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// 新闻频道表
		String sql = "CREATE TABLE NEWS_CATEGORY("
					+ "[ti] VARCHAR, "
					+ "[nav] VARCHAR, "
					+ "[pa] VARCHAR UNIQUE, "
					+ "[cover] VARCHAR)";
		db.execSQL(sql);
		
		// 收藏新闻表
		sql = "CREATE TABLE NEWS_FAV("
						+ "[_id] INTEGER PRIMARY KEY AUTOINCREMENT, "
						+ "[id] VARCHAR UNIQUE, "
						+ "[pa] VARCHAR, "
						+ "[ti] VARCHAR, "
						+ "[img] VARCHAR, "
						+ "[src] VARCHAR, "
						+ "[comment] INTEGER, "
						+ "[dt] VARCHAR, "
						+ "[style] INTEGER, "
						+ "[color] VARCHAR, "
						+ "[logo] VARCHAR)";
		// In NEWS_FAV and NEWS_BRO the autoincrement _id records insertion order for newest-first
		// reads, while id holds the news identifier and is UNIQUE, so each item appears at most
		// once.
		db.execSQL(sql);
		
		// 浏览记录表
		sql = "CREATE TABLE NEWS_BRO("
								+ "[_id] INTEGER PRIMARY KEY AUTOINCREMENT, "
								+ "[id] VARCHAR UNIQUE, "
								+ "[pa] VARCHAR, "
								+ "[ti] VARCHAR, "
								+ "[img] VARCHAR, "
								+ "[src] VARCHAR, "
								+ "[comment] INTEGER, "
								+ "[dt] VARCHAR, "
								+ "[style] INTEGER, "
								+ "[color] VARCHAR, "
								+ "[logo] VARCHAR)";
		db.execSQL(sql);
		
		// 搜索历史记录表
		sql = "CREATE TABLE SEARCH_HISTORY("
							+ "[_id] INTEGER PRIMARY KEY AUTOINCREMENT, "
							+ "[keyword] VARCHAR UNIQUE)";
		// keyword is UNIQUE, so a repeated search cannot add a second row.
		db.execSQL(sql);
	}

	/**
	 * Whatever oldVersion and newVersion are, upgrading discards all stored channels, favorites,
	 * history and keywords.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// 删除所有表后重新创建
		db.execSQL("DROP TABLE IF EXISTS " + "NEWS_CATEGORY");
		db.execSQL("DROP TABLE IF EXISTS " + "NEWS_FAV");
		db.execSQL("DROP TABLE IF EXISTS " + "NEWS_BRO");
		db.execSQL("DROP TABLE IF EXISTS " + "SEARCH_HISTORY");
		onCreate(db);
	}

}
