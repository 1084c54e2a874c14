/*
 * Declares a JPush common service with no added behavior; everything comes from JCommonService.
 */
package com.brirafen.couriers.service;

import cn.jpush.android.service.JCommonService;

public class JPushService extends JCommonService {
}
