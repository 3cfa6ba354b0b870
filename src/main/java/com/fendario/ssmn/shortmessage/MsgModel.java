package com.fendario.ssmn.shortmessage;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 写短信界面的一条短信记录：收信人、内容、发送时间和发送状态
 */
public final class MsgModel implements Parcelable {
	public static final Parcelable.Creator<MsgModel> CREATOR = new MsgModelCreator();

	/**是否自己发送*/
	boolean self;
	/**短信内容*/
	String content;
	/**发送时间（毫秒）*/
	String time;
	/**收信人显示名称*/
	String displayName;
	/**收信人号码*/
	String number;
	/**是否通过主号码发送*/
	boolean fromMain;
	/**发送状态*/
	int status;

	MsgModel(boolean self, String content, String time, String displayName, String number, boolean fromMain) {
		this.self = self;
		this.content = content;
		this.time = time;
		this.displayName = displayName;
		this.number = number;
		this.fromMain = fromMain;
	}

	MsgModel(Parcel parcel) {
		self = parcel.readInt() == 1;
		content = parcel.readString();
		time = parcel.readString();
		displayName = parcel.readString();
		number = parcel.readString();
		fromMain = parcel.readInt() == 1;
		status = parcel.readInt();
	}

	void setStatus(int status) {
		this.status = status;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(self ? 1 : 0);
		dest.writeString(content);
		dest.writeString(time);
		dest.writeString(displayName);
		dest.writeString(number);
		dest.writeInt(fromMain ? 1 : 0);
		dest.writeInt(status);
	}
}
