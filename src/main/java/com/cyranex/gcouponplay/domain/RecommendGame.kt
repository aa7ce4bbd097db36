/*
 * Holds one recommended game's banner, store-page and reward details and lets it travel between
 * Android components as a Parcelable. writeToParcel writes the fields in one fixed order, and
 * Creator.createFromParcel reads them back in that same order. The reward type is stored by its
 * constant name and display as 1 or 0. The companion's CREATOR hands the Creator to the framework,
 * which calls it when a parcel is unpacked.
 */
package com.cyranex.gcouponplay.domain

import android.os.Parcel
import android.os.Parcelable

data class RecommendGame(
    var rewardType: RecommendGameRewardType = RecommendGameRewardType.NOTHING, //보상종류
    var howReceive: String = "",                //보상수령방법
    var display: Boolean = true,            //노출여부
    var imageUrl: String = "",              //배너이미지
    var targetUrl: String = "",             //이동링크
    var title: String = "",                 //게임제목
    var description: String = "",           //게임설명
    var gameId: String = "",             	//게임ID
    var appName: String = "",           	//앱명(제목)
    var appIcon: String = "",           	//아이콘
    var genre: String = "",             	//장르
    var packageNm: String = "",         	//패키지명
    var developer: String = "",         	//개발사
    var openDt: String = "",            	//오픈일자
    var no: Int = 0,                    	//순번
    var order: Int = 0,                 	//노출순서
    var promotionId: String = "99999",   	//프로모션ID
    var landingType: String = "store"       //앱설치페이지 ( 스토어, 브라우저 )
): Parcelable {

    class Creator : Parcelable.Creator<RecommendGame> {

        /**
         * Each read must match writeToParcel in order and type, one for one; adding or moving a
         * field on only one side shifts every later read. valueOf throws if the stored name
         * matches no RecommendGameRewardType constant.
         */
        override fun createFromParcel(parcel: Parcel ) =
            RecommendGame(
                rewardType = RecommendGameRewardType.valueOf(parcel.readString()!!),
                howReceive = parcel.readString()!!,
                display = (parcel.readInt() != 0),
                imageUrl = parcel.readString()!!,
                targetUrl = parcel.readString()!!,
                title = parcel.readString()!!,
                description = parcel.readString()!!,
                gameId = parcel.readString()!!,
                appName = parcel.readString()!!,
                appIcon = parcel.readString()!!,
                genre = parcel.readString()!!,
                packageNm = parcel.readString()!!,
                developer = parcel.readString()!!,
                openDt = parcel.readString()!!,
                no = parcel.readInt(),
                order = parcel.readInt(),
                promotionId = parcel.readString()!!,
                landingType = parcel.readString()!!
            )


        override fun newArray(size: Int): Array<RecommendGame?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecommendGame> = Creator()
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int { return 0 }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Stored by name rather than ordinal, so renaming a constant breaks reading parcels
        // written before the rename.
        out.writeString(rewardType.name)
        out.writeString(howReceive)
        // Read back as readInt() != 0, so true becomes 1 and false becomes 0.
        out.writeInt(if (display) 1 else 0)
        out.writeString(imageUrl)
        out.writeString(targetUrl)
        out.writeString(title)
        out.writeString(description)
        out.writeString(gameId)
        out.writeString(appName)
        out.writeString(appIcon)
        out.writeString(genre)
        out.writeString(packageNm)
        out.writeString(developer)
        out.writeString(openDt)
        out.writeInt(no)
        out.writeInt(order)
        out.writeString(promotionId)
        out.writeString(landingType)
    }

}
