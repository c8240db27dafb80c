/*
 * Acts as a single shared registry that records the IDs of posted notifications and, separately,
 * lists of PushNotification objects keyed by group name. cancelAll hands every recorded ID to the
 * system NotificationManager, newest first, and empties the ID list. It then empties every group
 * list and the group map. clearGroup drops one group only. The ID list is a plain ArrayList, while
 * the group map is a ConcurrentHashMap shared across all callers because it is static.
 */
package com.aliyun.ams.emas.push.manager;

import android.app.NotificationManager;
import android.content.Context;

import com.aliyun.ams.emas.push.notification.PushNotification;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/*
 * The NotificationRegistry keeps the shown notification IDs and the grouped
 * notifications, so they can be cancelled and cleared together.
 */
public class NotificationRegistry {

    /**
     * Static, yet assigned only in the private constructor, so it stays null until getInstance has
     * run once; addNotificationId reaches it through the instance, which ensures that.
     */
    private static List<Integer> notificationIds;
    private static NotificationRegistry instance = null;
    private static final ConcurrentHashMap<String, List<PushNotification>> groupedNotifications = new ConcurrentHashMap<String, List<PushNotification>>();

    private NotificationRegistry() {
        notificationIds = new ArrayList<Integer>();
    }

    public static NotificationRegistry getInstance() {
        if (instance == null) {
            instance = new NotificationRegistry();
        }
        return instance;
    }

    public void addNotificationId(int id) {
        notificationIds.add(id);
    }

    public void cancelAll(Context context) {
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Taking from the end cancels IDs in reverse order of addition, and the loop ends only
        // when the list is empty, so an ID added twice is cancelled twice.
        while (!notificationIds.isEmpty()) {
            notificationManager.cancel(notificationIds.get(notificationIds
                    .size() - 1));
            notificationIds.remove(notificationIds.size() - 1);
        }
        clearAllGroups();
    }

    private void clearAllGroups() {
        if (groupedNotifications.isEmpty()) {
            return;
        }
        try {
            Iterator<Map.Entry<String, List<PushNotification>>> it = groupedNotifications.entrySet().iterator();
            while (it.hasNext()) {
                List<PushNotification> notifications = it.next().getValue();
                if (notifications != null) {
                    notifications.clear();
                }
            }
            groupedNotifications.clear();
        } catch (Exception e) {
            // ignore
        }
    }

    public void addNotification(String groupName, PushNotification notification) {
        List<PushNotification> pushNotifications = groupedNotifications.get(groupName);
        // An empty list left in the map is replaced by a fresh one rather than appended to.
        if (pushNotifications == null || pushNotifications.isEmpty()) {
            pushNotifications = new ArrayList<PushNotification>();
            pushNotifications.add(notification);
            groupedNotifications.put(groupName, pushNotifications);
        } else {
            pushNotifications.add(notification);
        }
    }

    public void clearGroup(String groupName) {
        List<PushNotification> pushNotifications = groupedNotifications.get(groupName);
        if (pushNotifications != null) {
            // Clearing empties the list object itself, not just its map entry, so any other
            // reference to the same list also sees it empty.
            pushNotifications.clear();
            groupedNotifications.remove(groupName);
        }
    }
}
