/*
 * Opens one database file with a fixed name through SQLiteOpenHelper and runs table creation,
 * insert, query, update and delete on it. These methods share the db field: each opens a writable
 * handle on first use or after close, and close() releases it. Tables come only from createTable,
 * since onCreate just stores the handle, and a version increase drops every user table. Most
 * failures are logged and returned as false, -1 or null, but insert throws.
 */
package com.caltario.persistence;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;

/**
 * 程序启动时，只需new DatabaseHelperUtil(Context context, int version);
 * 即可自动创建数据库以及 可进行相关CRUD
 */
public class DatabaseHelperUtil extends SQLiteOpenHelper{
	
	private static final String defaultDB_Name = "defdb.db";

	/**
	 * Cached handle, set by onCreate or lazily by the CRUD methods, and reopened whenever it is
	 * null or closed.
	 */
	private SQLiteDatabase db;
	
	/**
	 * @param context	上下文
	 * @param version	版本号
	 */
	public DatabaseHelperUtil(Context context, int version)
	{
		// A null factory gives default cursors; a version above the one stored in the file
		// triggers onUpgrade on the next open.
		super(context, defaultDB_Name, null, version);
	}
	
	/**
	 * 获取默认数据库名
	 */
	   
	public static String getDefaultdbName(){
		return defaultDB_Name;
	}
	
	/**
	 * 转换资料
	 * @param cursor
	 * @return ArrayList<String[]>
	 */
	public static ArrayList<String[]> converCursorToList(Cursor cursor)
	{
		final ArrayList<String[]> result = new ArrayList<String[]>();
		
		// Starts before the first row, so an empty cursor yields an empty list, and every column
		// is read as a string. The cursor is left open here; query closes it.
		while (cursor.moveToNext())
		{
			final String[] row = new String[cursor.getColumnCount()];
			
			for (int i=0; i < cursor.getColumnCount(); i++)
				row[i] = cursor.getString(i);
			
			result.add(row);
		}
		return result;
	}
	
	/**
	 * 关闭数据库
	 */
	@Override
	public void close(){
		if(null != db){
			if(db.isOpen()){
				db.close();
			}
		}
	}
	
	/**
	 * 创建表
	 * @param sqls 创建表
	 * @return boolean true: 成功，false：失败
	 */
	public boolean createTable(String[] sqls) {
		try {
			if(null == db || !db.isOpen()){
				db = super.getWritableDatabase();
			}
			// Statements run in array order without a transaction, so if one fails, those before
			// it stay applied and false is returned.
			for(String sql:sqls){
				db.execSQL(sql);
			}
			return true;
		} catch (SQLException e) {
			Log.e("创建数据表错误",String.valueOf(e.getMessage()));
			e.printStackTrace();
			return false;
		}catch(NullPointerException e1){
			Log.e("创建数据表错误-请确认Context是否有效",e1.getMessage());
			e1.printStackTrace();
			return false;
		}catch (Exception e) {
			Log.e("未知错误-E",String.valueOf(e.getMessage()));
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * 删除数据
	 * @param tableName
	 * @param key
	 * @param value
	 * @return 删除的行数
	 */
	public int del(final String tableName,final String key,final Integer value){
		if(null == db || !db.isOpen()){
			db = super.getWritableDatabase();
		}
		int count = -1;
		try {
			// A null key deletes every row; otherwise value is bound as text, so a null value
			// matches the string "null". Returns rows removed, or -1 if delete threw.
			if(null == key){
				count = db.delete(tableName, null, null);
			}else{
				count = db.delete(tableName, key+"=?", new String[]{String.valueOf(value)});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return count;
	}
	
	/**
	 * 获取数据库的文件
	 * @param context
	 * @return File
	 */
	public File getDefaultDBFile(final Context context) {
		return context.getDatabasePath(this.getDefaultdbName());
	}
	
	/**
	 * 插入语句
	 * @param tName 表名
	 * @param values
	 * @return long id
	 */
	public long insert(final String tName,final ContentValues values){
		 try {
			if(null == db || !db.isOpen()){
				db = super.getWritableDatabase();
			}
			 long id = -1l;
			 // SQLiteDatabase.insert reports failure as -1 instead of throwing; that becomes a
			 // RuntimeException, which the catch prints and rethrows.
			 if((id = db.insert(tName, null, values)) == -1){
	        	 throw (new RuntimeException());
			 }
            return id;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * 修改数据
	 * @param tableName
	 * @param key
	 * @param id
	 * @param values
	 * @return int row
	 */
	public int modify(final String tableName,final String key,final int id, final ContentValues values){
		if(null == db || !db.isOpen()){
			db = super.getWritableDatabase();
		}
		int userCount = -1;
		try {
			// Returns rows changed, 0 when no row has key equal to id, or -1 if update threw.
			userCount = db.update(tableName, values, key + "=?", 
					new String[]{String.valueOf(id)});  
		} catch (Exception e) {
			Log.e("修改数据出错",String.valueOf(e.getMessage()));
		}
		return userCount;
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only when the file is first created and creates no tables itself.
		this.db = db;
	}
	/**
	 * 删除所有的表
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Lists every table except the SQLite and Android bookkeeping ones and drops each, losing
		// its data; onCreate is not called afterwards, so tables must be made again through
		// createTable.
		Cursor cursor = db.rawQuery("select name from sqlite_master where type='table' and name!='sqlite_sequence' and name!='android_metadata' order by name;", null);
		while(cursor.moveToNext()){
			String tableName = cursor.getString(0);
			Log.e("表名-----------", tableName + "," + oldVersion +"->"+ newVersion);
			db.execSQL("drop table if exists '"+tableName+"'");//删除已经存在的表  
		}  
	}
	
	/**
	 * 查询数据
	 * @param tableName
	 * @return ArrayList<String[]>
	 */
	public ArrayList<String[]> query(final String tableName){
		if(null == db || !db.isOpen()){
			db = super.getWritableDatabase();
		}
		// Stays null when the query throws, unlike the empty list returned for an empty table.
		ArrayList<String[]> result = null;
		try {
			final String table = tableName;
			final Cursor c = db.query(table, null, null, null, null, null,null);
			try {
				result =  converCursorToList(c);
			} finally {
				c.close();
			}
		} catch (Exception e) {
			Log.e("查询数据出错",String.valueOf(e.getMessage()));
		}
		return result;
	}
}
