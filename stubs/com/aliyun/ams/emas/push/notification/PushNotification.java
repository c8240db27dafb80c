// Stand-in for Aliyun EMAS push's (com.aliyun.ams.emas.push.notification) shown-notification record.
package com.aliyun.ams.emas.push.notification;

public class PushNotification {
}
