/*
 * Keeps a local history of news items the user has opened, storing each News as one row of
 * NEWS_BRO and reading the latest ones back. Every method gets its database from the shared
 * NewsDatabaseHelper, works inside a transaction and closes the database in its finally block, so
 * callers only need getInstance first. Writes report 1 on success and 0 when SQLite throws. The
 * image array is joined with commas on the way in and split on the way out.
 */
package com.calsabex.hotnews247.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.calsabex.hotnews247.bean.News;

import java.util.ArrayList;

/**
 * 浏览记录表
 *
 */
public class BrowseDao {

	/**
	 * Static and reassigned by each getInstance call, so it holds whatever
	 * NewsDatabaseHelper.getInstance last returned.
	 */
	private static NewsDatabaseHelper dbHelper = null;
	private static BrowseDao instance = null;

	private BrowseDao(Context context) {
	}

	/**
	 * Only the first call creates the singleton; the Context is used just to reach the helper,
	 * since the constructor ignores it.
	 */
	public static BrowseDao getInstance(Context context) {
		dbHelper = NewsDatabaseHelper.getInstance(context);
		if (instance == null) {
			instance = new BrowseDao(context);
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
	 * 获得浏览过的新闻列表
	 * @return 新闻列表
	 */
	public ArrayList<News> getBrowseList() {
		SQLiteDatabase sdb = dbHelper.getReadableDatabase();
		Cursor cursor = null;
		ArrayList<News> list = new ArrayList<>();
		sdb.beginTransaction();
		try {
			// 获得最新浏览的20条新闻记录
			cursor = sdb.rawQuery("select * from NEWS_BRO order by _id desc limit 0,20", new String[]{});
			// The query sorts by the autoincrement _id descending, so the latest visit comes
			// first; "limit 0,20" means offset 0 and at most 20 rows.
			if (cursor.getCount() != 0) {
				News news = null;
				while (cursor.moveToNext()) {
					news = new News();
					news.set_id(cursor.getString(cursor.getColumnIndex("id")));
					news.setPa(cursor.getString(cursor.getColumnIndex("pa")));
					news.setTi(cursor.getString(cursor.getColumnIndex("ti")));
					// split drops trailing empty strings, so "a.jpg,b.jpg," gives two entries and
					// the lone "," stored for an item without images gives an empty array.
					news.setImages(cursor.getString(cursor.getColumnIndex("img")).split(","));
					news.setSrc(cursor.getString(cursor.getColumnIndex("src")));
					news.setTc(cursor.getInt(cursor.getColumnIndex("comment")));
					news.setDt(cursor.getString(cursor.getColumnIndex("dt")));
					news.setStyle(cursor.getInt(cursor.getColumnIndex("style")));
					// The color column holds the node background that addBrowse writes.
					news.setColor(cursor.getString(cursor.getColumnIndex("color")));
					news.setLogo(cursor.getString(cursor.getColumnIndex("logo")));
					list.add(news);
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
		return list;
	}
	
	/**
	 * 将新闻加入到本地的浏览记录表中
	 * @param news 新闻
	 * @return 1 操作成功 0 操作失败
	 */
	public int addBrowse(News news) {
		SQLiteDatabase sdb = dbHelper.getReadableDatabase();
		sdb.beginTransaction();
		try {
			
			StringBuilder sb = new StringBuilder();
			// Each image is followed by a comma, e.g. {"a.jpg","b.jpg"} becomes "a.jpg,b.jpg,"; a
			// null or empty array stores a single comma.
			if (news.getImages() != null && news.getImages().length > 0) {
				for (String img : news.getImages()) {
					sb.append(img).append(",");
				}
			} else {
				sb.append(",");
			}
			
			String sql = "insert into NEWS_BRO (id,pa,ti,img,src,comment,dt,style,color,logo) values (?,?,?,?,?,?,?,?,?,?)";
			sdb.execSQL(sql,
					new Object[] { news.get_id(),
							news.getPa(),
							news.getTi(),
							sb.toString(), 
							news.getSrc(),
							news.getTc(),
							news.getDt(), 
							news.getStyle(),
							news.getNode() != null && !TextUtils.isEmpty(news.getNode().getBg()) ? news.getNode().getBg() : "",
							news.getNode() != null && !TextUtils.isEmpty(news.getNode().getLogo()) ? news.getNode().getLogo() : ""});
			sdb.setTransactionSuccessful();
		} catch (SQLiteConstraintException e) {
			// The id column is UNIQUE, so adding an item that is already in the history ends here
			// and returns 0. This catch must come before the SQLException catch because it is a
			// subclass, and finally still ends the transaction without success, which rolls it
			// back.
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
	 * 根据新闻ID从本地的浏览记录表中移除新闻
	 * @param id 新闻ID
	 * @return 1 操作成功 0 操作失败
	 */
	public int removeBrowse(String id) {
		SQLiteDatabase sdb = dbHelper.getReadableDatabase();
		sdb.beginTransaction();
		try {
			String sql = "delete from NEWS_BRO where id = ?";
			// An id with no matching row deletes nothing and still returns 1.
			sdb.execSQL(sql, new String[] { id });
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
