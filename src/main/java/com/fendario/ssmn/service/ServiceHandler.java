package com.fendario.ssmn.service;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.util.Log;

import com.fendario.ssmn.client.ContactSyncThread;
import com.fendario.ssmn.client.ContactsDb;
import com.fendario.ssmn.util.DbHelper;

import java.util.ArrayList;

/**
 * Message 0 syncs the changed contact, then removes local rows whose system entries are gone.
 */
final class ServiceHandler extends Handler {

	final MyService service;

	ServiceHandler(MyService service) {
		this.service = service;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 0:

			String contactId = ContactSyncThread.setContact(this.service, "update");

			// 未返回联系人id时，清理本地已在系统中删除的联系人
			if (contactId == null) {
				ArrayList<String[]> contacts = null;
				ContentResolver contentResolver = service.getContentResolver();
				ContactsDb contactsDb = ContactsDb.getInstance(service);
				contacts = contactsDb.query("contacts", new String[] { "_id", "contactid", "phone" }, null,
						null, null, null, null);

				if (contacts != null && contacts.size() > 0) {

					// Each row is [local _id, system contact id, phone]. The loop ends at the
					// first row whose contact is missing, after deleting that row, or at a null
					// cursor. So at most one row is removed per message.
					for (int i = 0; i < contacts.size(); i++) {
						Cursor cursor = null;
						try {
							cursor = contentResolver.query(ContactsContract.Contacts.CONTENT_URI,
									new String[] { "_id" }, "_id = ? ", new String[] { contacts.get(i)[1] },
									null);

							if (cursor == null) {
								Log.e("MyService", "获取联系人失败");
								return;
							} else if (cursor.getCount() <= 0) {
								contactsDb.delete("contacts", " _id", Integer.valueOf(contacts.get(i)[0]));
								return;
							}

						} catch (Exception e) {
							Log.e("MyService", "删除联系人失败", e);
						} finally {
							DbHelper.cursorClose(cursor);
						}

					}

				}

			} else {

				// 清理该联系人下已在系统中删除的号码
				ArrayList<String[]> contactPhones = null;

				ContentResolver contentResolver = service.getContentResolver();

				ContactsDb contactsDb = ContactsDb.getInstance(service);

				try {
					contactPhones = contactsDb.query("contacts", new String[] { "_id", "contactid", "phone" },
							" contactid = ? ", new String[] { contactId }, null, null, null);

					// Here every phone of the contact is checked. A null cursor skips only that
					// row.
					if (contactPhones != null && contactPhones.size() > 0) {
						for (int i = 0; i < contactPhones.size(); i++) {
							Cursor cursor = null;
							try {
								// The match needs both this contact id and this number, so a
								// number moved to another contact counts as deleted.
								cursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
										new String[] { "data1" },
										"contact_id = ? and data1 = ?", new String[] { contactId,
												contactPhones.get(i)[2] }, null);

								if (cursor != null) {

									if (cursor.getCount() <= 0) {

										contactsDb.delete("contacts", "_id ",
												Integer.valueOf(contactPhones.get(i)[0]));
									}
								}
							} catch (Exception e) {
								Log.e("Myservice", "删除联系人失败", e);
							} finally {
								DbHelper.cursorClose(cursor);
							}
						}

					}

				} catch (Exception e) {
					Log.e("Myservice", "删除联系人失败", e);
				}

			}

		}
	}
}
