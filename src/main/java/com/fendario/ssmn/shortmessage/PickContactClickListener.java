/*
 * Click handler that first moves any typed number from numberEdit into the contacts with
 * addContact, then opens the system contact picker.
 */
package com.fendario.ssmn.shortmessage;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

final class PickContactClickListener implements View.OnClickListener {
	final SendSMS owner;

	PickContactClickListener(SendSMS owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		String inputData = this.owner.numberEdit.getText().toString();
		if (!"".equals(inputData)) {
			this.owner.addContact(inputData);
			// The field is cleared only after its text has been added, so nothing typed is lost.
			this.owner.numberEdit.setText("");
		}
		Intent intent = new Intent("android.intent.action.PICK",
				ContactsContract.Contacts.CONTENT_URI);
		// Request code 4 marks this pick when the result comes back to the owner activity.
		this.owner.startActivityForResult(intent, 4);
	}
}
