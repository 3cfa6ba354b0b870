/*
 * Turns a picked contact, given as the data URI of an Intent, into a name and phone number for a
 * ConnectCallback. A contact with one number is delivered at once. With several numbers, a
 * single-choice dialog lists them, and the choice listener and the confirm listener share
 * selectedIndex to pick the one delivered. selectedIndex is reset to 0 on each call to match the
 * dialog's preselected first row.
 */
package com.fendario.ssmn.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.Log;

public final class ContactResultUtil {
	static int selectedIndex = 0;

	private static void showContactChoice(Context context, Cursor cursor,
			ConnectCallback connectCallback) {
		String name = null;
		// The array is sized to the row count, and the loop starts at the cursor's current
		// position, so the caller must pass a cursor not yet moved, as getContactData does.
		String[] phones = new String[cursor.getCount()];
		int i = 0;
		while (cursor.moveToNext()) {
			String phone = cursor.getString(cursor
					.getColumnIndex("data1"));
			// The dialog title comes from the first row only, and a null name becomes empty.
			if (i == 0) {
				name = cursor.getString(cursor
						.getColumnIndex("display_name"));
				if (name == null) {
					name = "";
				}
			}
			phones[i] = phone;
			i++;
		}
		if (phones.length > 0) {
			new AlertDialog.Builder(context).setTitle(name)
					.setSingleChoiceItems(phones, 0,
							new ContactChoiceClickListener())
					.setPositiveButton("确定",
							new ConnectClickListener(connectCallback, name,
									phones)).create().show();
		}
	}

	public static void getContactData(Context context, Intent intent,
			ConnectCallback connectCallback) {
		Cursor cursor = null;
		Cursor phones = null;
		selectedIndex = 0;
		Uri contactData = intent.getData();
		Log.i("contactData", contactData.toString());
		try {
			cursor = context.getContentResolver().query(contactData, null,
					null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				int HAS_PHONE_NUMBER = cursor.getInt(cursor
						.getColumnIndex("has_phone_number"));
				int CONTACT_ID = cursor.getInt(cursor
						.getColumnIndex("_id"));
				if (HAS_PHONE_NUMBER > 0) {
					// Lists the contact's phone data rows; each row's data1 column holds one
					// number.
					phones = context.getContentResolver().query(
							ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
							"contact_id = " + CONTACT_ID, null, null);
					int count = phones.getCount();
					if (phones != null && count == 1) {
						phones.moveToFirst();
						String phoneNum = phones.getString(phones
								.getColumnIndex("data1"));
						connectCallback.setConnect(
								phones.getString(phones
										.getColumnIndex("display_name")),
								phoneNum);
						DbHelper.phoneCursorClose(phones);
						DbHelper.phoneCursorClose(cursor);
						return;
					} else if (phones != null && count > 1) {
						showContactChoice(context, phones, connectCallback);
					} else {
						Log.e("ChooseContactResultUtil", "获取联系人失败");
					}
				} else {
					Log.w("ChooseContactResultUtil", "此联系人没有号码");
				}
				// phoneCursorClose skips null or closed cursors, so repeating it in finally has no
				// further effect.
				DbHelper.phoneCursorClose(phones);
				DbHelper.phoneCursorClose(cursor);
				return;
			}
			DbHelper.phoneCursorClose(phones);
			DbHelper.phoneCursorClose(cursor);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DbHelper.phoneCursorClose(phones);
			DbHelper.phoneCursorClose(cursor);
		}
	}
}
