/*
 * Copies the phone's contacts that have numbers into the app's local contacts table. It reads each
 * contact, its raw-contact version and each of its numbers from the Android contacts provider. It
 * stores one ContactsDb row per number, with digit-keypad forms of the pinyin sort key. The work
 * can run on a background thread started through startThread.
 */
package com.fendario.ssmn.client;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.RawContacts;
import android.util.Log;

import com.fendario.ssmn.util.DbHelper;

public final class ContactSyncThread implements Runnable
{
	private volatile Thread thread;
	Activity activity;
	/**
	 * Column order matters: setContact reads index 0 as the id, 2 as the display name and 3 as the
	 * pinyin sort key.
	 */
	public static final String[] CONTACT_PROJECTION = new String[] { "_id", "has_phone_number", "display_name", "sort_key_alt" };

	public ContactSyncThread(Activity mActivity)
	{
		this.activity = mActivity;
	}

	/**
	 * Contacts are read newest id first. With pFunc "create" every number is saved, and the method
	 * returns null. With any other value each number goes through ContactsDb.update, and the
	 * method returns the id of the first contact for which an update reported a change, after all
	 * of that contact's numbers are handled. Failures for one contact are logged, and the loop
	 * moves on to the next.
	 */
	public static String setContact(Context pContext, String pFunc)
	{
		Cursor mContactCursor = null;
	    try
	    {
	        ContentResolver mResolver=pContext.getContentResolver();
	        mContactCursor = mResolver.query(Contacts.CONTENT_URI,CONTACT_PROJECTION ,"has_phone_number > ? ",new String[]{"0"},"_id desc ");
	        ContactsDb cdb = ContactsDb.getInstance(pContext);
	        if (mContactCursor!=null){
	          // Set once before the loop and replaced only when a raw-contact row is found for the
	          // current contact.
	          String version="-1";
	          Cursor mRawContacrsCursor=null;
	          Cursor mNumberCursor=null;

	          while (mContactCursor.moveToNext())
	          {
	            try{
	              mRawContacrsCursor = mResolver.query(RawContacts.CONTENT_URI,new String[] { "version" }, "contact_id =  ?", new String[] { mContactCursor.getString(mContactCursor.getColumnIndex("_id")) }, null);
	              if (mRawContacrsCursor.moveToFirst()){
	                version = mRawContacrsCursor.getString(mRawContacrsCursor.getColumnIndex("version"));
	              }
	            }catch(Exception e){
	              Log.e("SetContactThread", "获取联系人对应的version失败", e);
	            }finally{
	              DbHelper.cursorClose(mRawContacrsCursor);
	            }

	            try
	            {
                  mNumberCursor = mResolver.query(Phone.CONTENT_URI,new String[] { "data1" }, "contact_id = ? ", new String[] { mContactCursor.getString(mContactCursor.getColumnIndex("_id")) }, null);
                  String id=null;

                  while(mNumberCursor.moveToNext()){
                    // Full pinyin as keypad digits, for example "ZHANG SAN" gives "94264726". The
                    // initials version below gives "97".
                    String quanpin = PinyinUtil.getString(mContactCursor.getString(3),1);
                    String jianpin = PinyinUtil.getString(mContactCursor.getString(3),0);

                    if (pFunc.equals("create")){
                        cdb.save(mContactCursor.getString(0), version, mNumberCursor.getString(0), mContactCursor.getString(2), jianpin, quanpin);
                    }else{
                        String str = cdb.update(mContactCursor.getString(0), version, mNumberCursor.getString(0), mContactCursor.getString(2), jianpin, quanpin);
                        if (str != null)
                            id= mContactCursor.getString(0);
                    }
	              }
                   if (id != null)
                      return id;
	              }catch (Exception e){
	                Log.e("SetContactThread", "获取联系人对应的手机号失败", e);
	              }finally{
                    DbHelper.cursorClose(mNumberCursor);
                  }
	          }
	        }else{
	          Log.w("SetContactThread", "未获取到通讯录信息");
	        }
	    }
	    catch(Exception e){
	    	e.printStackTrace();
	    }finally{
	    	DbHelper.cursorClose(mContactCursor);
	    }
		return null;
	}

	@Override
	public void run()
	{
      String opType="create";
	    setContact(activity, opType);
	}

	/**
	 * Synchronized with stopThread. A second start while a thread is recorded does nothing.
	 */
	public synchronized void startThread()
	{
		if(thread == null)
		{
			thread = new Thread(this);
			thread.start();
		}
	}

	/**
	 * Clearing the field before interrupting lets a later startThread create a fresh thread.
	 */
	public synchronized void stopThread()
	{
		if(thread != null)
		{
			Thread t = thread;
			thread = null;
			t.interrupt();
		}
	}
}
