/*
 * Stores and searches the app's local contacts table through the DbBase helpers. ContactSyncThread
 * fills it through save and update. The query methods match a typed digit string against the
 * keypad-encoded initials (jianpin), full pinyin (quanpin) and phone columns. Each query returns
 * null on empty input or on an exception.
 */
package com.fendario.ssmn.client;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.fendario.ssmn.login.help.DbBase;
import com.fendario.ssmn.util.DbHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class ContactsDb extends DbBase
{
	/**
	 * One shared instance; getInstance keeps whichever context was passed first.
	 */
	private static ContactsDb instance = null;

	private ContactsDb(Context context)
	{
		super(context);
	}

	public static  synchronized ContactsDb getInstance(Context context)
	{
		if (instance == null)
			instance = new ContactsDb(context);
		return instance;
	}

	/**
	 * Deletes every row, since no where clause is given.
	 */
	public final void clear()
	{
		super.delete("contacts", null, 0);
	}

	/**
	 * Local time as text, for example "2020-01-31 08:05:09", stored in the created column.
	 */
	public final String createdTime()
	{
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
	}

	 public final ArrayList<String[]> queryByMsisdn(String mPhone)
	  {
	    ArrayList list = null;
	    try
	    {
	      SQLiteDatabase db = dbHelper.getDb();
	      // A null or empty input skips the query, so the method returns null, not an empty list.
	      if ((mPhone != null) && (mPhone.length() > 0))
	     {
	    	  String str = "SELECT DISTINCT *  FROM contacts where  jianpin like ? or quanpin GLOB ? or phone GLOB ? or phone like ?  ";
	    	  // For input "94", initials and phone must contain "94", while full pinyin and phone
	    	  // may start with it. GLOB is case-sensitive and LIKE is not.
	    	  String[] args=new String[]{"%"+mPhone+"%",mPhone+"*",mPhone+"*","%"+mPhone+"%"};
          list = DbHelper.converCursorToList(db.rawQuery(str, args));
    	  }
	    }
	    catch (Exception e)
	    {
	      e.printStackTrace();
	    }
	    return list;
	  }

	 public final ArrayList<String[]> queryByPinyin(String keyword)
	  {
	    ArrayList list = null;
	    try
	    {
	      SQLiteDatabase db = dbHelper.getDb();
	      if ((keyword != null) && (keyword.length() > 0))
	      {
	        String str = "";
	        // A single digit matches only as a prefix of the initials or the full pinyin. Longer
	        // input may match anywhere in the initials.
	        if ((keyword.length() == 1))
            {
              str = "SELECT DISTINCT *  FROM contacts where jianpin GLOB ?  or quanpin GLOB ?   ";
              list = DbHelper.converCursorToList(db.rawQuery(str, new String[]{keyword+"*",keyword+"*"}));
            }else{
            str = "SELECT DISTINCT *  FROM contacts where jianpin like ? or quanpin GLOB ?   ";
          list = DbHelper.converCursorToList(db.rawQuery(str, new String[]{"%"+keyword+"%",keyword+"*"}));
            }
	      }
	    }
	    catch (Exception e)
	    {
	      e.printStackTrace();
	    }
	    return list;
	  }

	public final void save(String pContactId, String pVerionId, String pPhone, String pName, String pJianpin, String pQuanpin)
	{
	  try
	  {
		// A phone already in the table is skipped, so saving a duplicate number changes nothing.
		int i=queryCount("contacts", "phone = ?", new String[] { pPhone });
	      if (i<=0)
	      {
	        ContentValues initialValues = new ContentValues();
	        initialValues.put("contactid", pContactId);
	        initialValues.put("quanpin", pQuanpin);
	        initialValues.put("jianpin", pJianpin);
	        initialValues.put("name", pName);
	        initialValues.put("phone", pPhone);
	        initialValues.put("created",createdTime());
	        initialValues.put("version",pVerionId);

	        create("contacts", initialValues);
	      }
	  }
	  catch (Exception e)
	  {
	    e.printStackTrace();
	  }
	}

	/**
	 * Returns pContactId when a row was inserted or modified, and null when nothing changed, when
	 * the lookup returned null, or on an exception. The created timestamp is refreshed in either
	 * write.
	 */
	public final String update(String pContactId, String pVerionId, String pPhone, String pName, String pJianpin, String pQuanpin)
	{
		String str = null;
		try
		{
        ContentValues values = new ContentValues();
        values.put("contactid", pContactId);
        values.put("quanpin", pQuanpin);
        values.put("jianpin", pJianpin);
        values.put("name", pName);
        values.put("phone", pPhone);
        values.put("created",createdTime());
        values.put("version",pVerionId);

		  	ArrayList list = query("contacts", new String[] { "_id" }, "   phone = ? ", new String[] { pPhone }, null, null, null);
		    if (list == null)
		      return str;

		    String _id = null;

	      // An unknown phone is inserted as a new row and counts as a change.
	      if (list.size() <= 0){
	        this.create("contacts", values);
	        str = pContactId;
		  }else{
	        _id = ((String[])list.get(0))[0];
	        values.put("_id", _id);

	        // Only the first row with this phone is rewritten, and only when its stored version is
	        // lower than the new one.
	        int i = modify("contacts", " _id = ? and phone = ? and version < ?", new String [] { _id,pPhone,pVerionId}, values);
	        if (i > 0)
	          str = pContactId;
      }
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return str;
	}
}
