/*
 * Reads and writes rows of the pushinfo table through the dbHelper inherited from DbBase. query
 * looks rows up by _id and returns them converted to a list, and save inserts one PushItem
 * together with the msisdn it belongs to; both print any exception and carry on.
 */
package com.fendario.ssmn.service.db;

import android.content.Context;
import android.database.Cursor;

import com.fendario.ssmn.login.help.DbBase;
import com.fendario.ssmn.message.PushItem;
import com.fendario.ssmn.util.DbHelper;

import java.util.ArrayList;

/**
 * <p>
 * 消息存储处理类
 * </p>
 */
public final class PushInfoStore extends DbBase {



    public PushInfoStore(Context context) {
	super(context);
    }

    /**
     * 查询消息
     */
    public final ArrayList<String[]> query(String _id) {
	// Stays null when the query throws, so callers get null rather than an empty list on failure.
	ArrayList<String[]> list = null;
	Cursor cursor = null;
	try {
	    cursor = dbHelper.getDb()
		    .rawQuery("SELECT * FROM pushinfo where _id = ?", new String[] { String.valueOf(_id) });
	    list = DbHelper.converCursorToList(cursor);
	} catch (Exception e) {
	    e.printStackTrace();
	} finally {
	    // Runs in finally, so the cursor is closed whether or not the query or the conversion
	    // threw.
	    DbHelper.cursorClose(cursor);
	}

	return list;
    }

    /**
     * save pushInfo
     * 
     * @param pushItem
     * @param msisdn
     */
    public final void save(PushItem pushItem, String msisdn) {
	try {
	    // The five placeholders are bound in column order: id, msisdn, title, content, intime.
	    dbHelper.getDb().execSQL(
		    "insert into pushinfo(_id,msisdn,title,content,intime) values(?,?,?,?,?)",
		    new Object[] { pushItem.getId(), msisdn, pushItem.getTitle(),
			    pushItem.getContent(), pushItem.getIntime() });
	} catch (Exception e) {
	    e.printStackTrace();
	} finally {
	    DbHelper.cursorClose(null);
	}
    }

}
