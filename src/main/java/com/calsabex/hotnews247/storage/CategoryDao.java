/*
 * Stores the list of news channels in NEWS_CATEGORY, where pa must be unique, and reads it back as
 * Channel objects. Each call gets a database from the shared NewsDatabaseHelper, runs inside one
 * transaction and closes the database before it returns. A bulk insert reuses one precompiled
 * statement so a whole list is written in a single transaction. Calling clearCategories and then
 * addCategories replaces the stored set.
 */
package com.calsabex.hotnews247.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.calsabex.hotnews247.bean.Channel;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻频道类别表，增删改查操作
 */
public class CategoryDao {

    /**
     * Static and refreshed by each getInstance call.
     */
    private static NewsDatabaseHelper dbHelper = null;
    private static CategoryDao instance = null;

    private CategoryDao(Context context) {
    }

    /**
     * The singleton is created once; later calls reuse it and only refresh dbHelper.
     */
    public static CategoryDao getInstance(Context context) {
        dbHelper = NewsDatabaseHelper.getInstance(context);
        if (instance == null) {
            instance = new CategoryDao(context);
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
     * 将频道列表加入到新闻频道表中
     *
     * @param categoryList 新闻频道列表
     * @return 1 操作成功 0 操作失败
     */
    public int addCategories(List<Channel> categoryList) {
        SQLiteDatabase sdb = dbHelper.getReadableDatabase();
        sdb.beginTransaction();
        try {
            // A null or empty list inserts nothing but still commits and returns 1.
            if (categoryList != null && categoryList.size() > 0) {
                String sql = "insert into NEWS_CATEGORY (ti,nav,pa,cover) values (?,?,?,?)";
                SQLiteStatement sqLiteStatement = sdb.compileStatement(sql); // 预编译SQL语句，批量插入用
                for (Channel category : categoryList) {
                    // bindString rejects null with IllegalArgumentException, which neither catch
                    // below handles, so every Channel must have all four fields set.
                    sqLiteStatement.bindString(1, category.getTi());
                    sqLiteStatement.bindString(2, category.getNav());
                    sqLiteStatement.bindString(3, category.getPa());
                    sqLiteStatement.bindString(4, category.getCover());
                    // The bindings stay on the statement between runs and are overwritten by the
                    // next row's four bindString calls.
                    sqLiteStatement.executeInsert();
                }
                sqLiteStatement.close();
            }
            // This line runs only after every row has been inserted. A duplicate pa anywhere in
            // the list throws first, so endTransaction rolls back the whole batch and none of the
            // list is kept.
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
     * 获得新闻频道列表
     *
     * @return 频道列表
     */
    public ArrayList<Channel> getCategories() {
        SQLiteDatabase sdb = dbHelper.getReadableDatabase();
        Cursor cursor = null;
        ArrayList<Channel> categoryList = new ArrayList<>();
        sdb.beginTransaction();
        try {
            String sql = "select * from NEWS_CATEGORY";
            // There is no ORDER BY, so rows come back in whatever order SQLite returns them.
            cursor = sdb.rawQuery(sql, null);
            if (cursor.getCount() != 0) {
                while (cursor.moveToNext()) {
                    Channel category = new Channel();
                    // Columns are read by name and must match the schema in
                    // NewsDatabaseHelper.onCreate.
                    category.setTi(cursor.getString(cursor.getColumnIndex("ti")));
                    category.setNav(cursor.getString(cursor.getColumnIndex("nav")));
                    category.setPa(cursor.getString(cursor.getColumnIndex("pa")));
                    category.setCover(cursor.getString(cursor.getColumnIndex("cover")));
                    categoryList.add(category);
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

        return categoryList;
    }

    /**
     * 将新闻频道加入到频道表中
     *
     * @param category 频道对象
     * @return 1 操作成功 0 操作失败
     */
    public int addCategory(Channel category) {
        SQLiteDatabase sdb = dbHelper.getReadableDatabase();
        sdb.beginTransaction();
        try {
            String sql = "insert into NEWS_CATEGORY (ti,nav,pa,cover) values (?,?,?,?)";
            // execSQL binds the Object array, so a null field is stored as SQL NULL, unlike in
            // addCategories. A pa that is already present raises SQLiteConstraintException and
            // returns 0.
            sdb.execSQL(sql,
                    new Object[]{category.getTi(), category.getNav(),
                            category.getPa(), category.getCover()});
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
     * 根据频道ID从频道表中移除新闻频道
     *
     * @param pa 频道ID
     * @return 1 操作成功 0 操作失败
     */
    public int removeCategory(String pa) {
        SQLiteDatabase sdb = dbHelper.getReadableDatabase();
        sdb.beginTransaction();
        try {
            String sql = "delete from NEWS_CATEGORY where pa = ?";
            // A pa that is not present matches no rows and still returns 1.
            sdb.execSQL(sql, new String[]{pa});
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
     * 清空新闻频道表
     *
     * @return 1 操作成功 0 操作失败
     */
    public int clearCategories() {
        SQLiteDatabase sdb = dbHelper.getReadableDatabase();
        sdb.beginTransaction();
        try {
            String sql = "delete from NEWS_CATEGORY";
            // Removes every row; a table that is already empty still returns 1.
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
