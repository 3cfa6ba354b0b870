/*
 * Removes one recipient button. It takes the button out of its row layout and out of
 * owner.contactButtons, deletes the matching messages from owner.msgList, refreshes the list and
 * then recomputes the scroll height.
 */
package com.fendario.ssmn.shortmessage;

import android.view.View;
import android.widget.Button;

final class RemoveItemClickListener implements View.OnClickListener {
	final SendSMS owner;

	private final Button button;

	RemoveItemClickListener(SendSMS owner, Button button) {
		this.owner = owner;
		this.button = button;
	}

	@Override
	public final void onClick(View v) {
		MsgRow row = (MsgRow) this.owner.contactButtons.get(this.button);

		// The height is read before removeView, and totalHeight is reduced only when the row is
		// left with no children.
		int height = row.container.getHeight();
		row.container.removeView(this.button);

		if (row.container.getChildCount() == 0) {
			owner.totalHeight = owner.totalHeight - height;
		}
		owner.contactButtons.remove(this.button);

		if (owner.msgList != null) {
			for (int i = 0; i < owner.msgList.size(); i++) {
				String address = row.address;
				if (owner.showType == 2) {
					// With showType 2, stored message numbers carry the access code, so it is
					// added before comparing; e.g. row address 138 with code P matches number
					// P138.
					address = SendSMS.smsAccessCode + address;
				}
				if (address.equals(((MsgModel) owner.msgList.get(i)).number)) {
					owner.msgList.remove(i);
					// The index steps back after a removal so that the element shifted into slot i
					// is also checked.
					i--;
				}
			}

			owner.logAdapter.notifyDataSetChanged();
		}

		owner.adjustScrollHeight();

	}
}
