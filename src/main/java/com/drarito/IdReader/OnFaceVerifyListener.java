/*
 * A single-method callback that HolyReader.faceVerify passes on to the card-reading helper.
 */
package com.drarito.IdReader;

//人脸对比结果回调接口
public interface OnFaceVerifyListener {
    void onFinish(int verifyResult);
}
