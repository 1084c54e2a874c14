/*
 * A callback passed through HolyReader's NFC, Bluetooth and USB reads, taking a status and an
 * IdCard.
 */
package com.drarito.IdReader;

import com.drarito.IdReader.domain.IdCard;

public interface OnReadCardListener {
    void onFinish(int status, IdCard idCard);
}
