/*
 * Watches the location stream for implausible jumps and reports counters through UpTunnel. The
 * singleton keeps the last accepted location and at most one pending suspect point. Each location
 * is stamped with jumpTime. A move of 1200 km/h or more within 15 s makes the new point pending
 * and records a jump. The next point then either shows a zigzag, so the suspect is dropped, or the
 * suspect is accepted. Recorded jumps are counted by source-type pair, by distance band, and by
 * frequency. onLocation is synchronized, so the state changes one location at a time.
 */
package com.amap.location.fusion.iod;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.uptunnel.UpTunnel;

import java.util.LinkedList;

public class JumpDetector {

    /**
     * Keeps the last 10 jump times. Removing the oldest before adding keeps the size at 10 or
     * less. Ten jumps within 60 s of elapsed time bump the frequent-jump counter, and so does
     * every further jump while that still holds.
     */
    class JumpHistory {
        private LinkedList<Long> timestamps = new LinkedList<>();

        public void record() {
            if (timestamps.size() == 10) {
                timestamps.removeFirst();
            }

            long cur = AmapContext.getPlatformStatus().getElapsedRealtime();
            timestamps.add(cur);
            if (timestamps.size() == 10 && cur - timestamps.get(0) < 1 * 60 * 1000) {
                ALLog.i("locJumpStatisticsUtil", "jump frequently");
                // #itemid=100702
                UpTunnel.addCount(100702);
            }
        }
    }

    private JumpHistory history = new JumpHistory();
    private AmapLocation lastLocation;
    private AmapLocation pendingLocation;

    private static volatile JumpDetector instance;
    private static Object lock = new Object();

    private JumpDetector() {
    }

    public static JumpDetector getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new JumpDetector();
                }
            }
        }
        return instance;
    }

    /**
     * Maps providers to 1–6: new cache 1, mem 3, file or wifioff 4, gps 5, indoor 6. A null
     * location, an unknown provider or another cache type gives 0, which recordJump skips.
     */
    private int getLocationType(AmapLocation location) {
        if (location == null) {
            return 0;
        }

        int locType = 0;
        String type = location.getProvider();
        if ("indoor".equals(type)) {
            locType = 6;
        } else if ("gps".equals(type)) {
            locType = 5;
        } else if ("network".equals(type)) {
            AmapLocationNetwork networkLocation = (AmapLocationNetwork) location;
            String cacheType = networkLocation.getCacheType();
            if ("new".equals(cacheType)) {
                locType = 1;
            } else if ("mem".equals(cacheType)) {
                locType = 3;
            } else if ("file".equals(cacheType) || "wifioff".equals(cacheType)) {
                locType = 4;
            }
        } else {
            ALLog.w("locJumpStatisticsUtil", "unknow type " + type);
        }
        return locType;
    }

    /**
     * Compares coordinates truncated to 1e-7 degree. A longitude of 180 becomes 1.8e9, which still
     * fits in an int.
     */
    private boolean isSamePosition(AmapLocation l1, AmapLocation l2) {
        if (l1 != null && l2 != null) {
            int lat1 = (int) (l1.getLatitude() * 1e7);
            int lon1 = (int) (l1.getLongitude() * 1e7);
            int lat2 = (int) (l2.getLatitude() * 1e7);
            int lon2 = (int) (l2.getLongitude() * 1e7);
            return lat1 == lat2 && lon1 == lon2;
        }
        return false;
    }

    public synchronized void onLocation(AmapLocation location) {
        try {
            if (location != null) {
                //存放定位时间
                location.putOptAttr("jumpTime", location.getLocationUtcTime());
            }

            //第一次定位，不处理
            if (lastLocation == null) {
                lastLocation = location;
                return;
            }

            // Later points are compared against the pending suspect when there is one, otherwise
            // against the last accepted point.
            AmapLocation sourceLocation = pendingLocation == null ? lastLocation : pendingLocation;

            //位置未变，只更新时间
            if (isSamePosition(sourceLocation, location)) {
                // Moves the baseline time forward, so a long stay in one place does not shrink the
                // next measured speed.
                sourceLocation.putOptAttr("jumpTime", location.getLocationUtcTime());
                return;
            }

            //尖点在跳
            if (pendingLocation != null) {
                // A zigzag means last → pending → new has two legs of at least 1000 each and a
                // turn angle of at most 10. The pending point is then dropped and the new point
                // becomes the baseline.
                if (isZigzag(lastLocation, pendingLocation, location)) {
                    //zigzag
                    reportJumpType(getLocationType(pendingLocation));
                    recordJump(pendingLocation, location);
                    lastLocation = location;
                    pendingLocation = null;
                    return;
                }

                //重新全部使用
                lastLocation = pendingLocation;
                pendingLocation = null;
            }

            //最新点的速度超了
            if (isSpeedJump(lastLocation, location)) {
                // The new point is held as a suspect rather than accepted, so that the next
                // location can decide whether it was a spike.
                pendingLocation = location;
                recordJump(lastLocation, location);
            } else {
                //继续追加点
                lastLocation = location;
            }

        } catch (Exception e) {
            ALLog.d(e);
        }
    }

    private void recordJump(AmapLocation location1, AmapLocation location2) {
        int type1 = getLocationType(location1);
        int type2 = getLocationType(location2);

        if ((type1 == 0) || (type2 == 0)) {
            return;
        }

        type1 -= 1;
        type2 -= 1;
        // Types 1–6 become 0–5, giving a 6×6 counter grid. Example: gps (5) to new-cache network
        // (1) gives 100120 + 4·6 + 0 = 100144.
        UpTunnel.addCount(100120 + type1 * 6 + type2);
        double dist = GeoUtils2.distance(location1.getLongitude(), location1.getLatitude(), location2.getLongitude(),
                location2.getLatitude());
        // Jumps over 50 km also request a log upload. Jumps between 5 and 50 km only count.
        if (dist > 50 * 1000) {
            // #itemid=100701
            UpTunnel.addCount(100701);
            UpTunnel.uploadLogCmd();
        } else if (dist > 5 * 1000) {
            // #itemid=100700
            UpTunnel.addCount(100700);
        }

        //调用每一次都统计下最近频繁程度
        history.record();
    }

    private boolean isSpeedJump(AmapLocation l1, AmapLocation l2) {
        long firstJumpTime = l1.getOptAttrLong("jumpTime", -1);

        // Whole seconds by integer division, so a gap under 1 s gives 0 and is never a jump;
        // neither is a gap over 15 s.
        long diff = (l2.getOptAttrLong("jumpTime", -1) - firstJumpTime) / 1000;
        if (diff > 15 || diff <= 0) {
            return false;
        }

        double dist = GeoUtils2.distance(l1.getLongitude(), l1.getLatitude(), l2.getLongitude(), l2.getLatitude());

        //计算速度
        double speed = dist * 3.6 / diff;
        return !(speed < 1200);
    }

    private boolean isZigzag(AmapLocation lastOne, AmapLocation point1, AmapLocation point2) {
        double dist1 = GeoUtils2.distance(lastOne.getLongitude(), lastOne.getLatitude(), point1.getLongitude(),
                point1.getLatitude());
        if (dist1 < 1000) {
            return false;
        }

        double dist2 = GeoUtils2.distance(point1.getLongitude(), point1.getLatitude(), point2.getLongitude(),
                point2.getLatitude());
        if (dist2 < 1000) {
            return false;
        }

        double wearAngle = WearManagerFactory.turnAngle(lastOne, point1, point2);
        if (wearAngle > 10) {
            return false;
        }

        return true;
    }

    private void reportJumpType(int sourceType) {
        switch (sourceType) {
            case 1:
                // #itemid=100200
                UpTunnel.addCount(100200);
                break;
            case 2:
                // #itemid=100201
                UpTunnel.addCount(100201);
                break;
            case 3:
                // #itemid=100202
                UpTunnel.addCount(100202);
                break;
            case 4:
                // #itemid=100203
                UpTunnel.addCount(100203);
                break;
            case 5:
                // #itemid=100204
                UpTunnel.addCount(100204);
                break;
            case 6:
                // #itemid=100205
                UpTunnel.addCount(100205);
                break;
            default:
                break;
        }
    }
}
