/*
 * Reads the Android contacts provider in two ways. After a contact-picker result, it loads that
 * contact's phone numbers and passes a name and number to a caller's listener. With one number it
 * does so at once; with several it waits until the user picks one in a single-choice dialog. Given
 * a number, it looks up the matching contact's display name. The static selectedIndex links three
 * steps: getContactData resets it, dialog item clicks set it, and the confirm button reads it.
 * Cursors are closed in finally blocks, and exceptions are logged rather than thrown.
 */
package com.caltario.contact;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.util.Log;

/**
 * 通讯录相关
 * 
 */
public class ContactUtil {

	/**
	 * Index of the number picked in the dialog. It starts at 0 to match the dialog's initially
	 * checked item, and as a static field it is shared by every call.
	 */
	static int selectedIndex = 0;
	private static final String TAG = "ContactUtil";
	private static final String PRE_86 = "86";
	private static final String PRE_862 = "+86";

	/**
	 * Called at most once per getContactData call, either at once for a single number or later
	 * from the dialog's confirm button.
	 */
	public interface OnChooseContactListener {

		public void setConnect(String name, String phone);

	}

	/**
	 * 处理选择联系人后返回的数据, 在onActivityResult中调用
	 */
	public static void getContactData(Context context, Intent resultIntent, OnChooseContactListener chooseListener) {
		// Reset so a new dialog's default choice matches its pre-checked first item, even if an
		// earlier dialog left another index.
		selectedIndex = 0;
		Cursor cursor = null;
		Cursor phone = null;
		String contactData = resultIntent.getData().toString();
		Log.i("contactData", contactData);

		try {
			// 查询所选的联系人
			cursor = context.getContentResolver().query(resultIntent.getData(),
					null, null, null, null);
			// A null or empty result leaves the listener uncalled.
			if (cursor != null && cursor.moveToFirst()) {
				// 获取索引
				int hasPhone = cursor.getInt(cursor
						.getColumnIndex(Contacts.HAS_PHONE_NUMBER)); // 是否有电话（有电话为1，没电话为0）

				int personId = cursor.getInt(cursor
						.getColumnIndex(Contacts._ID)); // 联系人id
				// 如果这个用户有手机号码,取出手机号码
				if (hasPhone > 0) {

					// 查询该联系人的手机号码
					phone = context.getContentResolver().query(
							Phone.CONTENT_URI,
							null, Phone.CONTACT_ID + " = " + personId, null,
							null);
					int phoneNum = phone.getCount();
					// Exactly one number goes straight to the listener, more than one opens the
					// dialog, and zero is only logged.
					if (phone != null && phoneNum == 1) {// 仅有一个号码
						hasOnePhone(phone, chooseListener);
					} else if (phone != null && phoneNum > 1) {// 多号码让用户选择要发送的号码
						hasMorePhone(context, phone, chooseListener);
					} else {
						Log.e(TAG, "获取联系人失败");
					}
				} else {
					Log.w(TAG, "此联系人没有号码");
				}

			}

		} catch (Exception e) {
			Log.e(TAG, "获取联系人数据出现异常", e);
		} finally {
			// Closing here does not affect an open dialog, because hasMorePhone has already copied
			// the numbers into an array.
			closeCursor(phone);
			closeCursor(cursor);
		}
	}

	/**
	 * 一个手机号码 直接传值给监听器
	 * 
	 * @param phoneCursor
	 * @param chooseListener
	 */
	private static void hasOnePhone(Cursor phoneCursor,
			OnChooseContactListener chooseListener) {
		// The caller has checked that the count is 1, so this row exists.
		phoneCursor.moveToFirst();
		String phoneNum = phoneCursor.getString(phoneCursor
				.getColumnIndex(Phone.NUMBER));
		String phoneName = phoneCursor.getString(phoneCursor
				.getColumnIndex(Phone.DISPLAY_NAME));
		chooseListener.setConnect(phoneName, phoneNum);
	}

	/**
	 * 多个手机号码 使用者选择号码后再传值给监听器
	 * 
	 * @param context
	 * @param phoneCursor
	 * @param chooseListener
	 */
	private static void hasMorePhone(Context context, Cursor phoneCursor,
			OnChooseContactListener chooseListener) {
		int index = 0;
		String[] phoneNums = new String[phoneCursor.getCount()];
		String name = null;
		// The fresh cursor sits before the first row, so the first moveToNext reads row 0. The
		// name comes from that row only, with null turned into "" for the dialog title.
		while (phoneCursor.moveToNext()) {
			if (index == 0) {
				name = phoneCursor.getString(phoneCursor
						.getColumnIndex(Phone.DISPLAY_NAME));
				if (null == name) {
					name = "";
				}
			}
			phoneNums[index] = phoneCursor.getString(phoneCursor
					.getColumnIndex(Phone.NUMBER));
			++index;
		}
		selectNum(context, name, phoneNums, chooseListener);
	}

	/**
	 * 选择号码
	 * 
	 * @param context
	 * @param title
	 * @param phoneNums
	 * @param chooseListener
	 */
	private static void selectNum(Context context, String title,
			final String[] phoneNums,
			final OnChooseContactListener chooseListener) {
		// With an empty array no dialog appears and the listener is never called.
		if (null != phoneNums && phoneNums.length > 0) {
			final String name = title;
			android.content.DialogInterface.OnClickListener onSeleteListener = new android.content.DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialogsp, int which) {
					// Only records the tap. Nothing is sent until the confirm button is pressed.
					selectedIndex = which;
				}
			};
			/**
			 * 确定按钮 点击后将所选号码传给监听器
			 */
			android.content.DialogInterface.OnClickListener sureFinished = new android.content.DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// If the user confirms without tapping an item, the index is still 0 from the
					// reset, so the first number is sent.
					String phoneNum = phoneNums[selectedIndex];
					chooseListener.setConnect(name, phoneNum);
				}
			};
			AlertDialog.Builder builder = new AlertDialog.Builder(context)
					.setTitle(title).setSingleChoiceItems(phoneNums, 0,
							onSeleteListener).setPositiveButton("确定",
							sureFinished);
			builder.create().show();
		}
	}

	/**
	 * Accepts null or already-closed cursors, and logs any error from close instead of throwing.
	 */
	private static void closeCursor(Cursor cursor) {
		try {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		} catch (Exception e) {
			Log.e(TAG, "关闭游标出现异常", e);
		}
	}

	/**
	 * 根据手机号获取联系人名称
	 * 
	 * @param context
	 * @param phone
	 * @return
	 */
	public static String getPhoneName(Context context, String phone) {
		Cursor cursor = null;
		Cursor contactCursor = null;

		try {

			String[] projection = { Phone.NUMBER, Phone.CONTACT_ID };

			// 号码带或不带86前缀都匹配
			String selection = Phone.NUMBER + "=?" + " or "
					+ Phone.NUMBER + "=?"
					+ " or " + Phone.NUMBER + "=?";

			// String.replace removes every occurrence, so for "+8612345" the three arguments are
			// "+8612345", "+12345" and "12345".
			String[] selectionArgs = { phone, phone.replace(PRE_86, ""),
					phone.replace(PRE_862, "") };

			String sortOrder = null;

			// 按号码查询
			cursor = context.getContentResolver().query(
					ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
					projection, selection, selectionArgs, sortOrder);

			// Only the first matching row is used. With no match, the method returns the input
			// number unchanged.
			if (cursor.moveToNext()) {

				String contactId = cursor.getString(cursor
						.getColumnIndex(Phone.CONTACT_ID));// 查询到的联系人的ID

				/************************ 查询联系人 **********************************/
				String[] projection01 = { ContactsContract.Contacts._ID,
						ContactsContract.Contacts.DISPLAY_NAME, };

				String selection01 = ContactsContract.Contacts._ID + "="
						+ contactId;
				String[] selectionArgs01 = null;

				String sortOrder01 = null;

				// 获取数据
				contactCursor = context.getContentResolver().query(
						ContactsContract.Contacts.CONTENT_URI, projection01,
						selection01, selectionArgs01, sortOrder01);

				// 取联系人名称
				if (contactCursor.moveToNext()) {
					// Overwrites the parameter, so the method returns the display name when one is
					// found and the original number otherwise, including after a caught exception.
					phone = contactCursor.getString(contactCursor
							.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
				}
			}
		} catch (Exception e) {
			Log.e(TAG, "通过手机号获取联系人名称出现异常", e);
		} finally {
			closeCursor(cursor);
			closeCursor(contactCursor);
		}
		return phone;
	}

}
