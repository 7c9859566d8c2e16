/*
 * Records which news items the user has saved, one row per item in NEWS_FAV, and answers whether a
 * given item is saved. Storage mirrors the browse history: images are joined with commas, rows are
 * read newest first by the autoincrement key, and the UNIQUE id column keeps an item from being
 * saved twice. Each method opens the shared helper's database, works inside a transaction and
 * closes the database in finally.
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
 * 收藏的新闻表
 *
 */
public class FavoriteDao {

	/**
	 * Static; each getInstance call reassigns it from NewsDatabaseHelper.getInstance.
	 */
	private static NewsDatabaseHelper dbHelper = null;
	private static FavoriteDao instance = null;

	private FavoriteDao(Context context) {
	}

	public static FavoriteDao getInstance(Context context) {
		dbHelper = NewsDatabaseHelper.getInstance(context);
		if (instance == null) {
			instance = new FavoriteDao(context);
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
	 * 判断当前新闻是否已经被收藏
	 * @param id 新闻ID
	 * @return true 已经收藏 false 未收藏
	 */
	public boolean isFavorite(String id) {
		Cursor cursor = null;
		SQLiteDatabase sdb = dbHelper.getReadableDatabase();
		sdb.beginTransaction();
		try {
			String sql = "select * from NEWS_FAV where id = ?";
			// String.valueOf turns a null id into the text "null", so isFavorite(null) looks for
			// that literal value instead of failing.
			cursor = sdb.rawQuery(sql, new String[]{String.valueOf(id)});
			// Any matching row means the item is saved; because id is UNIQUE there is at most one.
			if (cursor != null && cursor.getCount() != 0) {
				// Returning inside try skips setTransactionSuccessful, so endTransaction rolls
				// back; nothing is written here, so the rollback changes nothing.
				return true;
			} else {
				return false;
			}
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		} finally {
			sdb.endTransaction();
			cursor.close();
			sdb.close();
		}
	}
	
	/**
	 * 获得收藏的新闻列表
	 * @return 新闻列表
	 */
	public ArrayList<News> getFavorites() {
		SQLiteDatabase sdb = dbHelper.getReadableDatabase();
		Cursor cursor = null;
		ArrayList<News> list = new ArrayList<>();
		sdb.beginTransaction();
		try {
			// 获得最新收藏的20条新闻记录
			cursor = sdb.rawQuery("select * from NEWS_FAV order by _id desc limit 0,20", new String[]{});
			// Only the newest 20 favorites are returned, by descending _id; older saved items stay
			// in the table.
			if (cursor.getCount() != 0) {
				News news = null;
				while (cursor.moveToNext()) {
					news = new News();
					news.set_id(cursor.getString(cursor.getColumnIndex("id")));
					news.setPa(cursor.getString(cursor.getColumnIndex("pa")));
					news.setTi(cursor.getString(cursor.getColumnIndex("ti")));
					// split drops trailing empty pieces, so a stored "," gives an empty image
					// array.
					news.setImages(cursor.getString(cursor.getColumnIndex("img")).split(","));
					news.setSrc(cursor.getString(cursor.getColumnIndex("src")));
					news.setTc(cursor.getInt(cursor.getColumnIndex("comment")));
					news.setDt(cursor.getString(cursor.getColumnIndex("dt")));
					news.setStyle(cursor.getInt(cursor.getColumnIndex("style")));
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
	 * 将新闻加入到本地的收藏表中
	 * @param news 新闻
	 * @return 1 操作成功 0 操作失败
	 */
	public int addFavorite(News news) {
		SQLiteDatabase sdb = dbHelper.getReadableDatabase();
		sdb.beginTransaction();
		try {
			
			StringBuilder sb = new StringBuilder();
			// For example {"a.jpg"} is stored as "a.jpg,"; with no images a single comma is
			// stored.
			if (news.getImages() != null && news.getImages().length > 0) {
				for (String img : news.getImages()) {
					sb.append(img).append(",");
				}
			} else {
				sb.append(",");
			}
			
			String sql = "insert into NEWS_FAV (id,pa,ti,img,src,comment,dt,style,color,logo) values (?,?,?,?,?,?,?,?,?,?)";
			// color and logo take the node's background and logo when the node exists and the
			// value is non-empty, and an empty string otherwise.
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
			// Saving an id that is already in NEWS_FAV breaks the UNIQUE rule and returns 0; the
			// existing row is left as it was.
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
	 * 根据新闻ID从本地的收藏表中移除新闻
	 * @param id 新闻ID
	 * @return 1 操作成功 0 操作失败
	 */
	public int removeFavorite(String id) {
		SQLiteDatabase sdb = dbHelper.getReadableDatabase();
		sdb.beginTransaction();
		try {
			String sql = "delete from NEWS_FAV where id = ?";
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
