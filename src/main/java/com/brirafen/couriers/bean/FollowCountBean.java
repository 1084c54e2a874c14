/*
 * Holds two int counts, LikeCount and NearCount, each 0 until set; nothing links or validates
 * them.
 */
package com.brirafen.couriers.bean;

public class FollowCountBean {
    private int LikeCount;
    private int NearCount;

    public int getLikeCount() {
        return LikeCount;
    }

    public int getNearCount() {
        return NearCount;
    }

    public void setLikeCount(int likeCount) {
        LikeCount = likeCount;
    }

    public void setNearCount(int nearCount) {
        NearCount = nearCount;
    }
}
