/*
 * Positive-button handler of the save-to-store dialog: it reads name and number from the form,
 * saves them under the owner's login name in ContactsStore and shows a toast with the outcome. It
 * relies on the owning menu's activity and loginModel fields, still set even though the menu was
 * cancelled when the dialog opened.
 */
package com.fendario.ssmn.calllog;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.fendario.ssmn.R;
import com.fendario.ssmn.store.dao.ContactsStore;
import com.caltario.text.StringUtil;

//保存到我的联系人
final class SaveToStoreListener implements DialogInterface.OnClickListener {
	final CallLogMenuDialog owner;
	private final View view;

	 SaveToStoreListener(CallLogMenuDialog owner, View view) {
		this.owner = owner;
		this.view = view;
	}

	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
		EditText nickEditText = (EditText)this.view.findViewById(R.id.username_edit);
		EditText msisdnEditText = (EditText)this.view.findViewById(R.id.msisdn_edit);
		// Both fields must be non-empty; otherwise nothing is saved and only an error toast
		// appears.
		if (StringUtil.isEmptyOrNull(nickEditText.getText().toString()) == false
				&& StringUtil.isEmptyOrNull(msisdnEditText.getText().toString()) == false) {
			ContactsStore store = new ContactsStore(owner.activity);
			store.save(owner.loginModel.getLoginName(), 
					msisdnEditText.getText().toString(),nickEditText.getText().toString());
			// The success toast uses the application context.
			Toast.makeText(owner.activity.getApplicationContext(), 
					"添加到收藏成功", Toast.LENGTH_SHORT).show();

		} else {
			Toast.makeText(owner.activity, "姓名或电话不可为空", Toast.LENGTH_SHORT)
					.show();
		}
	}
}
