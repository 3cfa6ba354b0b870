/*
 * Parcelable.Creator for MsgModel: it rebuilds one instance through MsgModel's Parcel constructor
 * and allocates typed arrays, logging each call under an empty tag.
 */
package com.fendario.ssmn.shortmessage;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

final class MsgModelCreator implements Parcelable.Creator<MsgModel> {

	@Override
	public final MsgModel createFromParcel(Parcel parcel) {
		Log.d("", "createFromParcel()");
		return new MsgModel(parcel);
	}

	@Override
	public final MsgModel[] newArray(int i) {
		Log.d("", "createFromParcel() newArray ");
		return new MsgModel[i];
	}
}
