/*
 * Parcelable creator that rebuilds TitlePageIndicator.SavedState from a parcel and allocates typed
 * arrays of it for the parcelling framework.
 */
package com.belvimex.hxticool.widget;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator<TitlePageIndicator.SavedState> {
    @Override
    public final TitlePageIndicator.SavedState createFromParcel(Parcel in) {
        return new TitlePageIndicator.SavedState(in);
    }

    @Override
    public final TitlePageIndicator.SavedState[] newArray(int size) {
        return new TitlePageIndicator.SavedState[size];
    }
}
