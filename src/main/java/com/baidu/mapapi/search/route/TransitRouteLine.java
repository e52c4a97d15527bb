/*
 * Carries a public transit route line plus taxi info through an Android Parcel; the base route
 * fields go first and the taxi info after them.
 */
package com.baidu.mapapi.search.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteLine$TYPE;
import com.baidu.mapapi.search.core.TaxiInfo;

/**
 * <p>Title: TransitRouteLine.class</p>
 * <p/>
 * <p>Description: 公交路线数据</p>
 */
public final class TransitRouteLine extends RouteLine<TransitRouteLine$TransitStep> implements
        Parcelable {

    TransitRouteLine() {

    }

    protected TransitRouteLine(Parcel in) {
        super(in);
        // This read must follow super(in) to mirror the write order in writeToParcel.
        taxiInfo = in.readParcelable(TaxiInfo.class.getClassLoader());
    }

    private TaxiInfo taxiInfo;

    /**
     * 获取打车信息
     *
     * @return 打车信息
     */
    public TaxiInfo getTaxitInfo() {
        return this.taxiInfo;
    }

    public static final Creator<TransitRouteLine> CREATOR = new TransitRouteLineCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Tags the line as a transit route before the base class writes its fields.
        super.setType(RouteLine$TYPE.TRANSITSTEP);
        super.writeToParcel(dest, flags);
        dest.writeParcelable(taxiInfo, 1);
    }

}
