/*
 * Provides static helpers over the app's SQLite database, which has user, message, variety and
 * profile tables. getInstance lazily builds one shared MessageSQLiteOpenHelper from
 * AppConstans.context, and callers pass a database from it into the other methods. Every helper
 * does nothing when given null, and every one closes the database it receives in a finally block,
 * so each call needs its own freshly opened database. Most helpers wrap their work in a
 * transaction that commits only when setTransactionSuccessful is reached.
 */
package com.brivitia.app.common;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brivitia.app.bean.MarketTabTitleBean;
import com.brivitia.app.bean.ProfileBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取一个SQLiteOpenHelper 实例
 */
public class DBManager {

    /**
     * Marked volatile so a helper written inside the lock is fully seen by threads that read it
     * without taking the lock.
     */
    private static volatile MessageSQLiteOpenHelper instance;

    /**
     * Double-checked: only the first callers take the class lock, and later calls return the
     * stored helper directly.
     */
    public static MessageSQLiteOpenHelper getInstance() {
        if (instance == null) {
            synchronized (DBManager.class) {
                if (instance == null) {
                    instance = new MessageSQLiteOpenHelper(AppConstans.context);
                }
            }
        }
        return instance;
    }


    /**
     * Inserts a user row for userId only when a lookup finds none. The lookup and the insert share
     * one transaction.
     */
    public static void queryUser(SQLiteDatabase sqLiteDatabase, int userId) {
        if (sqLiteDatabase != null) {
            Cursor cursor = null;
            try {
                sqLiteDatabase.beginTransaction();
                cursor = sqLiteDatabase.rawQuery("select u_id from user where u_id = " + userId, null);
                int id = 0;
                while (cursor.moveToNext()) {
                    id = cursor.getInt(cursor.getColumnIndex("u_id"));
                }
                // id keeps its initial 0 when the cursor is empty, and that case triggers the
                // insert.
                if (id == 0) {
                    sqLiteDatabase.execSQL("insert into user( u_id ) values (" + userId + ")");
                }
                sqLiteDatabase.setTransactionSuccessful();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                // The transaction is ended before the database is closed. If an exception skipped
                // setTransactionSuccessful, ending it rolls the work back.
                sqLiteDatabase.endTransaction();
                sqLiteDatabase.close();
            }
        }
    }

    /**
     * 注销用户
     *
     * @param sqLiteDatabase mDatabase
     * @param userId         用户id userId
     */
    public static void deleteUser(SQLiteDatabase sqLiteDatabase, int userId) {
        // Runs the delete without a transaction and closes the database even when the statement
        // throws.
        if (sqLiteDatabase != null) {
            try {
                sqLiteDatabase.execSQL("delete from user where u_id = " + userId);
            } finally {
                sqLiteDatabase.close();
            }
        }
    }

    /**
     * Adds a message row for the pair (userId, messageId) unless one already exists. The alert
     * value is stored in the message_from column.
     */
    public static void insertMessage(SQLiteDatabase sqLiteDatabase, int userId, long messageId, String messageType, int alert) {
        if (sqLiteDatabase != null) {
            Cursor cursor = null;
            try {
                sqLiteDatabase.beginTransaction();
                cursor = sqLiteDatabase.rawQuery("select message_id from message where user_id = " + userId
                        + " and message_id = " + messageId, null);
                int id = 0;
                while (cursor.moveToNext()) {
                    id = cursor.getInt(cursor.getColumnIndex("message_id"));
                }
                if (id == 0) {
                    // messageType is passed as a bound argument for the ? placeholder, and the
                    // numbers are written directly into the SQL text.
                    sqLiteDatabase.execSQL("insert into message( message_id ,user_id ,message_type,message_from) " +
                            "values (" + messageId + "," + userId + ", ?, " + alert + ")", new Object[]{messageType});
                }
                sqLiteDatabase.setTransactionSuccessful();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                sqLiteDatabase.endTransaction();
                sqLiteDatabase.close();
            }
        }
    }

    /**
     * Returns true only when no message row matches both userId and messageId. When a matching row
     * exists, or the database is null, it returns false.
     */
    public static boolean isRead(SQLiteDatabase sqLiteDatabase, int userId, long messageId) {
        boolean isHas = false;
        if (sqLiteDatabase != null) {
            Cursor cursor = null;
            try {
                sqLiteDatabase.beginTransaction();
                cursor = sqLiteDatabase.rawQuery("select message_id from message where user_id = " + userId
                        + " and message_id = " + messageId, null);
                int id = 0;
                while (cursor.moveToNext()) {
                    id = cursor.getInt(cursor.getColumnIndex("message_id"));
                }
                sqLiteDatabase.setTransactionSuccessful();
                if (id == 0) {
                    isHas = true;
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                sqLiteDatabase.endTransaction();
                sqLiteDatabase.close();
            }
        }
        return isHas;
    }

    /**
     * 查询指定类型的消息id
     *
     * @param sqLiteDatabase mDatabase
     * @param type           消息类型
     * @return 该类型的消息id列表
     */
    public static List<Integer> queryMessageCount(SQLiteDatabase sqLiteDatabase, String type) {
        // Collects the ids of every message of the given type whose user_id matches a row in the
        // user table, in cursor order. The list comes back empty when the database is null.
        List<Integer> ids = new ArrayList<>();
        if (sqLiteDatabase != null) {
            Cursor cursor = null;
            try {
                sqLiteDatabase.beginTransaction();
                cursor = sqLiteDatabase.rawQuery("select message.message_id from message inner join " +
                        "user on user.u_id = message.user_id and  message.message_type = ? ", new String[]{type});
                while (cursor.moveToNext()) {
                    ids.add(cursor.getInt(cursor.getColumnIndex("message_id")));
                }
                sqLiteDatabase.setTransactionSuccessful();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                sqLiteDatabase.endTransaction();
                sqLiteDatabase.close();
            }
        }
        return ids;
    }

    /**
     * Counts, for each given type, the messages joined to a user row that have message_from equal
     * to 0. It returns the count for type i in slot i.
     */
    public static int[] queryAllReadMessageCount(SQLiteDatabase sqLiteDatabase, int userId, String... type) {
        Cursor cursor = null;
        // The result has two slots, so callers pass at most two types. Slots for types that are
        // not passed stay 0.
        int[] count = new int[2];
        if (sqLiteDatabase != null) {
            try {

                sqLiteDatabase.beginTransaction();
                for (int i = 0; i < type.length; i++) {
                    cursor = sqLiteDatabase.rawQuery("select message.message_id from message inner join " +
                            "user on user.u_id = message.user_id and  message.message_type = ? and message_from = 0 ",
                            new String[]{type[i]});
                    int notReadCount = 0;
                    while (cursor.moveToNext()) {
                        notReadCount++;
                    }
                    count[i] = notReadCount;


                }
                sqLiteDatabase.setTransactionSuccessful();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                sqLiteDatabase.endTransaction();
                sqLiteDatabase.close();
            }
        }
        return count;
    }

    /**
     * Looks up messageId and deletes the row by the id it read back. If no row is found, id stays
     * 0 and nothing is deleted.
     */
    public static void removeMessage(SQLiteDatabase sqLiteDatabase, long messageId) {
        if (sqLiteDatabase != null) {
            sqLiteDatabase.beginTransaction();
            Cursor cursor = null;
            int id = 0;
            try {
                cursor = sqLiteDatabase.rawQuery("select message_id from message where message_id = " + messageId, null);
                while (cursor.moveToNext()) {
                    id = cursor.getInt(cursor.getColumnIndex("message_id"));
                }
                if (id != 0) {
                    sqLiteDatabase.execSQL("delete from message where message_id = " + id);
                }

                sqLiteDatabase.setTransactionSuccessful();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                sqLiteDatabase.endTransaction();
                sqLiteDatabase.close();
            }
        }
    }


    /*         variety表数据库操作           */

    /**
     * 更新表的TabDataList数据
     *
     * @param sqLiteDatabase mDatabase
     * @param tabList        list
     */
    public static void updateTabDataList(SQLiteDatabase sqLiteDatabase, List<MarketTabTitleBean> tabList) {
        // Replaces the whole variety table with tabList in one transaction.
        if (sqLiteDatabase != null) {
            try {
                sqLiteDatabase.beginTransaction();
                // If anything throws before setTransactionSuccessful, this delete is rolled back
                // together with the inserts, so the old rows remain.
                sqLiteDatabase.delete("variety", null, null);
                for (MarketTabTitleBean bean : tabList) {
                    ContentValues values = new ContentValues();
                    values.put("id", bean.id);
                    values.put("type", bean.type);
                    values.put("status", bean.status);
                    values.put("name", bean.name);
                    sqLiteDatabase.insert("variety", null, values);
                }
                sqLiteDatabase.setTransactionSuccessful();
            } finally {
                sqLiteDatabase.endTransaction();
                sqLiteDatabase.close();
            }
        }
    }

    /**
     * 查询表的TabDataList数据
     *
     * @param sqLiteDatabase mDatabase
     */
    public static List<MarketTabTitleBean> queryTabList(SQLiteDatabase sqLiteDatabase) {
        // Reads every variety row into MarketTabTitleBean objects, with no transaction.
        Cursor cursor = null;
        // Stays null when the database is null. Otherwise the result is a list, which is empty
        // when the table has no rows.
        List<MarketTabTitleBean> tabTitleBeanList = null;
        if (sqLiteDatabase != null) {
            try {
                tabTitleBeanList = new ArrayList<>();
                cursor = sqLiteDatabase.rawQuery("select * from variety", null);
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(cursor.getColumnIndex("id"));
                    String type = cursor.getString(cursor.getColumnIndex("type"));
                    String status = cursor.getString(cursor.getColumnIndex("status"));
                    String name = cursor.getString(cursor.getColumnIndex("name"));
                    MarketTabTitleBean tabTitle = new MarketTabTitleBean(id, type, status, name);
                    tabTitleBeanList.add(tabTitle);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                sqLiteDatabase.close();
            }
        }
        return tabTitleBeanList;
    }

    /**
     * Returns true only when the first variety row for type has status "1". A missing row leaves
     * the default "0", which gives false.
     */
    public static boolean queryStatus(SQLiteDatabase sqLiteDatabase, String type) {
        boolean isHas = false;
        if (sqLiteDatabase != null) {
            Cursor cursor = null;
            String status = "0";
            try {
                cursor = sqLiteDatabase.rawQuery("select status from variety where type = ? ", new String[]{type});
                if (cursor.moveToNext()) {
                    status = cursor.getString(cursor.getColumnIndex("status"));

                }
                if ("1".equals(status)) {
                    isHas = true;
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                sqLiteDatabase.close();
            }
        }

        return isHas;
    }

    /**
     * Replaces the whole profile table with mList in one transaction, with the same rollback
     * behaviour as updateTabDataList.
     */
    public static void insertProfileData(SQLiteDatabase sqLiteDatabase, List<ProfileBean> mList) {
        if (sqLiteDatabase != null) {
            try {
                sqLiteDatabase.beginTransaction();
                sqLiteDatabase.delete("profile", null, null);
                for (ProfileBean profileBean : mList) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("id", profileBean.getId());
                    contentValues.put("parent", profileBean.getParent());
                    contentValues.put("child", profileBean.getChild());
                    contentValues.put("content", profileBean.getContent());
                    sqLiteDatabase.insert("profile", null, contentValues);
                }
                sqLiteDatabase.setTransactionSuccessful();
            } finally {
                sqLiteDatabase.endTransaction();
                sqLiteDatabase.close();
            }
        }
    }

    /**
     * Clears the profile table and writes two fixed rows, ids 1 and 2. Both have parent
     * WITHDRAWAL, with children ACDATE and EXPLAIN. Each content value is a JSON object with a
     * single text field.
     */
    public static void insertDefaultProfileData(SQLiteDatabase sqLiteDatabase) {
        if (sqLiteDatabase != null) {
            try {
                sqLiteDatabase.beginTransaction();
                sqLiteDatabase.delete("profile", null, null);
                ContentValues contentValues;
                ProfileBean profileBean;
                {
                    profileBean = new ProfileBean();
                    profileBean.setId(1);
                    profileBean.setParent("WITHDRAWAL");
                    profileBean.setChild("ACDATE");
                    profileBean.setContent("{\"text\":\"2~3个工作日\"}");
                    contentValues = new ContentValues();
                    contentValues.put("id", profileBean.getId());
                    contentValues.put("parent", profileBean.getParent());
                    contentValues.put("child", profileBean.getChild());
                    contentValues.put("content", profileBean.getContent());
                    sqLiteDatabase.insert("profile", null, contentValues);
                }
                {
                    profileBean = new ProfileBean();
                    profileBean.setId(2);
                    profileBean.setParent("WITHDRAWAL");
                    profileBean.setChild("EXPLAIN");
                    profileBean.setContent("{\"text\":\"提现手续费:\n1.每月前两笔，提现免手续费\n2.每月超出两笔，每笔收取20美金手续费\n3.单笔提取金额不得少于30美金\\n到账时间:\\n1.提现申请提交后,2-3个工作日受理\\n2.节假日顺延\"}");
                    contentValues = new ContentValues();
                    contentValues.put("id", profileBean.getId());
                    contentValues.put("parent", profileBean.getParent());
                    contentValues.put("child", profileBean.getChild());
                    contentValues.put("content", profileBean.getContent());
                    sqLiteDatabase.insert("profile", null, contentValues);
                }

                sqLiteDatabase.setTransactionSuccessful();
            } finally {
                sqLiteDatabase.endTransaction();
                sqLiteDatabase.close();
            }
        }
    }

    /**
     * Returns the content of the first profile row matching both child and parent. Note the
     * argument order in the query: child comes before parent.
     */
    public static String queryProfileData(SQLiteDatabase sqLiteDatabase, String parent, String child) {
        String content;
        if (sqLiteDatabase != null) {
            Cursor cursor = null;
            try {
                cursor = sqLiteDatabase.rawQuery("select content from profile where child = ? and parent = ?",
                        new String[]{child, parent});
                // null is returned when no row matches, which is distinct from the empty string
                // returned for a null database.
                content = null;
                if (cursor.moveToNext()) {
                    content = cursor.getString(cursor.getColumnIndex("content"));
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                sqLiteDatabase.close();
            }
        } else {
            content = "";
        }
        return content;
    }

}
