/*
 * Wraps a DbHelper built from the db_version string resource and forwards table-level insert,
 * delete, update and query calls to it. The list-returning queries convert the cursor with
 * converCursorToList, close it in a finally block and return null if the query or conversion
 * throws. queryCursor instead hands the open cursor to the caller, who must close it, and returns
 * null on failure. queryCount returns 0 both for no matching rows and for a failed query.
 */
package com.fendario.ssmn.login.help;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.fendario.ssmn.R;
import com.fendario.ssmn.util.DbHelper;

import java.util.ArrayList;

/**
 * 数据存储层的实现基类
 * 
 */
public class DbBase 
{
	public DbHelper dbHelper = null;
	
	public DbBase(Context context)
	{
		// The resource must hold a decimal integer; otherwise parseInt throws
		// NumberFormatException and the constructor fails.
		Integer version=Integer.parseInt(context.getResources().getString(R.string.db_version));
		dbHelper = new DbHelper(context,version);
	}
	
	/**
	 * 创建一行数据
	 * @param table
	 * @param values
	 */
	public void create(String table,ContentValues values)
	{
		// Performs the same insert as createReturnId but discards DbHelper's return value.
		dbHelper.insert(table, values);
	}

	/**
	 * 创建一行数据并返回主键值
	 * @param table
	 * @param values
	 */
	public long createReturnId(String table,ContentValues values)
	{
		return dbHelper.insert(table, values);
	}

	/**
	 * 删除一行数据
	 * @param table
	 */
	public void delete(String table,String primaryKey,int id)
	{
		dbHelper.del(table,primaryKey,id);
	}

	/**
	 * 修改数据
	 * @param table
	 * @param whereClause
	 * @param whereArgs
	 * @return
	 */
	public int modify(String table,String whereClause, String[] whereArgs,ContentValues values)
	{
		return dbHelper.modify(table, whereClause, whereArgs,values);
	}

	/**
	 * 查询全表数据
	 * @return
	 */
	public ArrayList<String[]> queryAll(String table)
	{
		return dbHelper.query(table);
	}
	
	/**
	 * 自定义查询，返回游标
	 * @return
	 */
	public Cursor queryCursor (String table, String[] columns, String selection,String[] selectionArgs, 
            String groupBy, String having,String orderBy)
	{
		Cursor cursor =null;
		try 
		{
			cursor = dbHelper.getDb().query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return cursor;
	}
	

	/**
	 * 自定义查询
	 * @return
	 */
	public ArrayList<String[]> query(String table, String[] columns, String selection,String[] selectionArgs, 
            String groupBy, String having,String orderBy)
	{
		Cursor cursor =null;
		ArrayList<String[]> list = null;  
		try 
		{
			cursor = dbHelper.getDb().query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
			list = dbHelper.converCursorToList(cursor);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		finally {
			// This runs even when the query threw, in which case cursor is still null when passed
			// to cursorClose.
			dbHelper.cursorClose(cursor);
		}
		return list;
	}
	
	/**
	 * 查询表，并按指定字段排序
	 * @param table
	 * @param orderBy
	 * @return
	 */
	public ArrayList<String[]> query(String table,String orderBy)
	{
		Cursor cursor =null;
		ArrayList<String[]> list = null;  
		try 
		{
			cursor = dbHelper.getDb().query( table, null, null, null, null, null,orderBy);
			list = dbHelper.converCursorToList(cursor);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		finally {
			dbHelper.cursorClose(cursor);
		}
		return list;
	}
	
	/**
	 * 根据条件查询表中的数据量
	 * @param table
	 * @param whereClause
	 * @param args
	 * @return
	 */
	public int queryCount(String table,String whereClause,String[] args)
	{
		Cursor cursor =null;
		try {
			// The count comes from a cursor over all matching rows. The finally block still closes
			// that cursor after this return value is computed.
			cursor = dbHelper.getDb().query(table, null, whereClause, args, null, null, null);
			return cursor.getCount();
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
		finally 
		{
			dbHelper.cursorClose(cursor);
		}
		// This is reached only when the query or getCount threw, so a failure is indistinguishable
		// from zero matches.
		return 0;
	}
}
