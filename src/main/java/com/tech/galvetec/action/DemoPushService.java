package com.tech.galvetec.action;

import com.igexin.sdk.PushService;

/**
 * 继承 PushService 自定义service
 */
public class DemoPushService extends PushService {


}
