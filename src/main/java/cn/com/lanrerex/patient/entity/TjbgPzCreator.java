/*
 * Parcelable.Creator for TJ_TJBG_LR_PZ: createFromParcel builds an instance through its Parcel
 * constructor, and newArray allocates a typed array of the given size.
 */
package cn.com.lanrerex.patient.entity;

import android.os.Parcel;
import android.os.Parcelable;

class TjbgPzCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		return parseParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	public TJ_TJBG_LR_PZ parseParcel(Parcel source) {
		return new TJ_TJBG_LR_PZ(source);
	}

	
	/**
	 * Every slot of the new array starts as null.
	 */
	public TJ_TJBG_LR_PZ[] createArray(int size) {
		return new TJ_TJBG_LR_PZ[size];
	}

}
