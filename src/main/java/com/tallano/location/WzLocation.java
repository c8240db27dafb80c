/*
 * Builds a location result on top of android.location.Location, filled from a Report2 that is
 * either passed in directly or deserialized from a Bundle byte array. Position, altitude, accuracy
 * and time go into the inherited Location state, while address, scenes, place, tags, nearby
 * places, id and source are kept in this class's fields. Address getters read one field each from
 * the held Address. The scene, place and bounding-area getters build a new WzPlace on every call,
 * defaulting a missing category to id 0 and name "".
 */
package com.tallano.location;

import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tallano.location.toolkit.util.SerializationUtil;
import com.tallano.location.toolkit.model.Address;
import com.tallano.location.toolkit.model.NearbyPlace;
import com.tallano.location.toolkit.model.Place;
import com.tallano.location.toolkit.model.Report2;
import com.tallano.location.toolkit.model.Tag;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class WzLocation extends Location implements Serializable, Cloneable {
    private List<WzPlace> businessAreas;
    private List<WzPlace> nearbyPlaces;
    private List<WzTag> tags;
    /**
     * Stays 0 unless a report supplies a position; the Report2 constructor also skips a zero
     * value.
     */
    private float confidence = 0;
    /**
     * Starts as an empty Address, and every constructor replaces it only with a non-null one, so
     * the address getters see an object even when no report was parsed.
     */
    private Address address = new Address();
    private Place subScene;
    private Place mainScene;
    private Place place;
    private String id = "";
    private String source;

    public WzLocation() {
        // Sets the provider returned by getProvider to "WZ"; the id-only constructor at the end
        // does the same.
        super("WZ");
    }

    /**
     * 根据Location初始化WzLocation
     *
     * @param location Location对象
     */
    public WzLocation(Location location) {
        // Copies only the inherited Location state; this class's fields keep their defaults: an
        // empty address, id "", zero confidence, and null lists, scenes, place and source.
        super(location);
    }

    /**
     * 根据位置包信息初始化
     *
     * @param extra 位置包信息
     */
    public WzLocation(Bundle extra) {
        super("WZ");
        // The Bundle carries a serialized Report2 under this key; when deserialization gives null,
        // the result holds only the provider and the field defaults.
        byte[] byteArray = extra.getByteArray("BUNDLE_TRACK_BYTE_ARRAY");
        Report2 report = SerializationUtil.getFromSerializableBytes(byteArray, Report2.class);
        if (report != null) {
            id = report.id;
            if (report.location != null) {
                // Coordinates, altitude, bearing, speed, time, accuracy and confidence are taken
                // only when both position and point exist; otherwise the Location values stay at
                // their defaults.
                if (report.location.position != null && report.location.position.point != null) {
                    setLatitude(report.location.position.point.latitude);
                    setLongitude(report.location.position.point.longitude);
                    setAltitude(report.location.position.point.altitude);
                    setBearing((float) report.location.position.heading);
                    setSpeed((float) report.location.position.velocity);
                    // Position time wins unless it is 0: with position.timestamp 0 and
                    // location.timestamp 5000, the time is set to 5000.
                    setTime(report.location.position.timestamp == 0 ? report.location.timestamp : report.location.position.timestamp);
                    setAccuracy((float) report.location.position.accuracy);
                    confidence = (float) report.location.position.confidence;
                }
                if (report.location.address != null) {
                    address = report.location.address;
                }
                if (report.location.main != null) {
                    mainScene = report.location.main;
                }
                if (report.location.sub != null) {
                    subScene = report.location.sub;
                }
                if (report.location.place != null) {
                    place = report.location.place;
                }
                // Tags and nearby places are read only inside the report.location check, and an
                // absent or empty source list leaves the field null rather than an empty list.
                if (report.tags != null && report.tags.size() > 0) {
                    tags = new ArrayList<>();
                    // Each Tag becomes a WzTag built from its id and name only.
                    for (Tag item : report.tags) {
                        tags.add(new WzTag(item.id, item.name));
                    }
                }
                if (report.location.nearbyPlaces != null && report.location.nearbyPlaces.size() > 0) {
                    nearbyPlaces = new ArrayList<>();
                    for (NearbyPlace place : report.location.nearbyPlaces) {
                        // Each nearby place gets an empty id and only its first category:
                        // categories [{7, "food"}, {9, "shop"}] give category id 7 and name
                        // "food", while no categories give 0 and "".
                        nearbyPlaces.add(new WzPlace("", place.name,
                                place.categories == null || place.categories.size() <= 0 ? 0 : place.categories.get(0).id,
                                place.categories == null || place.categories.size() <= 0 ? "" : place.categories.get(0).name,
                                place.type));
                    }

                }
                source = report.source;
            }
        }
    }

    /**
     * 根据上报的定位结果初始化
     *
     * @param report 定位结果
     */
    public WzLocation(Report2 report) {
        super("WZ");
        // A null report, like a null location below, returns with only the provider set.
        if (report == null) {
            return;
        }
        // Any throwable is swallowed, so fields assigned before a failure keep their values and
        // the rest keep their defaults.
        try {
            // Unlike the Bundle constructor, this path reads no bearing, speed, tags, sub scene or
            // place, so those getters return defaults or null.
            if (report.location == null) {
                return;
            }
            if (report.location.address != null) {
                address = report.location.address;
            }
            if (report.location.main != null) {
                // The report's main scene is stored as mainScene, as in the Bundle constructor.
                mainScene = report.location.main;
            }
            if (report.location.position != null) {
                // Zero confidence and zero accuracy are treated as absent and are not applied.
                if (report.location.position.confidence != 0) {
                    confidence = (float) report.location.position.confidence;
                }
                if (report.location.position.accuracy != 0) {
                    setAccuracy((float) report.location.position.accuracy);
                }
                if (report.location.position.point != null) {
                    setLongitude(report.location.position.point.longitude);
                    setLatitude(report.location.position.point.latitude);
                    setAltitude(report.location.position.point.altitude);
                }
                // The time is applied whenever a position exists, even without a point, using the
                // same zero-timestamp fallback as the Bundle constructor.
                setTime(report.location.position.timestamp == 0 ? report.location.timestamp : report.location.position.timestamp);
            }
            // An empty report id keeps the default "" instead of overwriting it.
            if (!TextUtils.isEmpty(report.id)) {
                id = report.id;
            }
            if (report.location.nearbyPlaces != null && report.location.nearbyPlaces.size() > 0) {
                nearbyPlaces = new ArrayList<>();
                for (int i = 0; i < report.location.nearbyPlaces.size(); i++) {
                    NearbyPlace place = report.location.nearbyPlaces.get(i);
                    WzPlace wzPlace = new WzPlace("",
                            place.name,
                            place.categories == null || place.categories.size() <= 0 ? 0 : place.categories.get(0).id,
                            place.categories == null || place.categories.size() <= 0 ? "" : place.categories.get(0).name,
                            place.type);
                    nearbyPlaces.add(wzPlace);
                }
            }

            // Source is copied as is, null included.
            source = report.source;
        } catch (Throwable ignore) {
        }

    }

    public WzLocation(String id) {
        super("WZ");
        this.id = id;
    }

    /**
     * 获取纬度, 单位：度
     *
     * @return 纬度
     */
    @Override
    public double getLatitude() {
        return super.getLatitude();
    }

    /**
     * 获取经度, 单位：度
     *
     * @return 经度
     */
    @Override
    public double getLongitude() {
        return super.getLongitude();
    }

    /**
     * 获取海拔高度
     *
     * @return 海拔高度, 单位：米
     */
    @Override
    public double getAltitude() {
        return super.getAltitude();
    }

    /**
     * 获取定位结果可信度
     *
     * @return 可信度
     */
    public float getConfidence() {
        return confidence;
    }

    /**
     * 获取定位精度
     *
     * @return 定位精度
     */
    @Override
    public float getAccuracy() {
        return super.getAccuracy();
    }

    /**
     * 获取方向（朝北方向夹角度数）
     *
     * @return 方向角度[0,360)
     */
    @Override
    public float getBearing() {
        return super.getBearing();
    }

    /**
     * 获取速度
     *
     * @return 速度
     */
    @Override
    public float getSpeed() {
        return super.getSpeed();
    }

    /**
     * 获取定位结果的来源
     *
     * @return 位置来源
     */
    @Override
    public String getProvider() {
        return super.getProvider();
    }

    /**
     * 获取WzLocation地址文本描述字符串
     *
     * @return WzLocation地址文本描述字符串
     */
    public String getAddress() {
        // Each address getter returns the stored Address field as is, and that field may itself be
        // null; the "" branch applies only if address is null.
        return address != null ? address.name : "";
    }

    public String getAddressDescription() {
        return address != null ? address.description : "";
    }

    /**
     * 获取WzLocation对应的国家名
     *
     * @return 国家名称
     */
    public String getCountry() {
        return address != null ? address.country : "";
    }

    /**
     * 获取WzLocation对应的国家代码
     *
     * @return 国家代码
     */
    public String getCountryCode() {
        return address != null ? address.countryCode : "";
    }

    /**
     * 获取WzLocation对应的省份代码
     *
     * @return 省份代码
     */
    public String getProvinceCode() {
        return address != null ? address.provinceCode : "";
    }

    /**
     * 获取WzLocation对应的省级行政区名
     *
     * @return 省级行政区名，可能为空。
     */
    public String getProvince() {
        return address != null ? address.province : "";
    }

    /**
     * 获取WzLocation对应的地级市名
     *
     * @return 地级市名，可能为空。
     */
    public String getCity() {
        return address != null ? address.city : "";
    }

    /**
     * 获取WzLocation对应的地级市代码
     *
     * @return 地级市代码
     */
    public String getCityCode() {
        return address != null ? address.cityCode : "";
    }

    /**
     * 获取WzLocation对应的县级市/区级市名
     *
     * @return 县级市/区级市名，可能为空。
     */
    public String getDistrict() {
        return address != null ? address.district : "";
    }

    /**
     * 获取WzLocation对应的县级市/区级市代码
     *
     * @return 县级市/区级市代码
     */
    public String getDistrictCode() {
        return address != null ? address.districtCode : "";
    }

    /**
     * 获取当前位置所在的乡/镇名
     *
     * @return 乡/镇名，可能为空。
     */
    public String getTownship() {
        return address != null ? address.township : "";
    }

    /**
     * 获取WzLocation定位结果对应的路名
     *
     * @return 路名。可能为空。
     */
    public String getStreet() {
        return address != null ? address.street : "";
    }

    /**
     * 当前位置所在的门牌号
     *
     * @return 门牌号。可能为空。
     */
    public String getHouseNumber() {
        return address != null ? address.houseNumber : "";
    }

    /**
     * 当前位置电子围栏范围
     *
     * @return 电子围栏范围。
     */
    public WzPlace getBoundingArea() {
        try {
            // Any throwable while building, including one from a null address, ends in null, as
            // does a missing bounding area.
            return address.boundingArea == null ? null : new WzPlace(address.boundingArea.id, address.boundingArea.name,
                    address.boundingArea.category == null ? 0 : address.boundingArea.category.id,
                    address.boundingArea.category == null ? "" : address.boundingArea.category.name,
                    address.boundingArea.type);
        } catch (Throwable ignore) {
        }
        return null;
    }

    /**
     * 当前位置所在的房间号
     *
     * @return 房间号。可能为空。
     */
    public String getRoom() {
        return address != null ? address.room : "";
    }

    /**
     * 获取WzLocation定位结果对应的楼层号
     *
     * @return 楼层号。可能为空。
     */
    public String getFloor() {
        return address != null ? address.floor : "";
    }

    /**
     * WzLocation所在大楼ID
     *
     * @return 大楼ID
     */
    public String getBuildingId() {
        // Both address and building must be present; otherwise "" is returned.
        return address != null && address.building != null ? address.building.id : "";
    }

    /**
     * WzLocation所在大楼名
     *
     * @return 大楼名
     */
    public String getBuildingName() {
        return address != null && address.building != null ? address.building.name : "";
    }

    /**
     * WzLocation所在商圈
     *
     * @return 商圈列表
     */
    public List<WzPlace> getBusinessAreas() {
        return businessAreas;
    }

    /**
     * 获取WzLocation的业务标签
     *
     * @return 标签列表
     */
    public List<WzTag> getTags() {
        return tags;
    }

    /**
     * 获取WzLocation附近的一些POI
     *
     * @return POI列表
     */
    public List<WzPlace> getNearbyPlaces() {
        return nearbyPlaces;
    }

    /**
     * 获取WzLocation的ID
     *
     * @return ID
     */
    public String getId() {
        // Maps a null or empty id to "", so callers never get null here.
        return TextUtils.isEmpty(id) ? "" : id;
    }

    /**
     * WzLocation所在的邮编
     *
     * @return 邮编
     */
    public String getPostCode() {
        return address != null ? address.postCode : "";
    }

    /**
     * 获取WzLocation定位的场景
     *
     * @return 返回场景
     */
    @Deprecated
    public WzPlace getScenario() {
        // Builds its result from subScene, so it returns the same value as getSubScene.
        try {
            return subScene == null ? null : new WzPlace(subScene.id, subScene.name,
                    subScene.category == null ? 0 : subScene.category.id,
                    subScene.category == null ? "" : subScene.category.name,
                    subScene.type);
        } catch (Throwable ignore) {
        }
        return null;
    }

    /**
     * 当前位置围栏
     *
     * @return 返回场景
     */
    public WzPlace getPlace() {
        try {
            // Each call builds a new WzPlace from the stored Place, using category id 0 and name
            // "" when the category is null; any throwable gives null.
            return place == null ? null : new WzPlace(place.id, place.name,
                    place.category == null ? 0 : place.category.id,
                    place.category == null ? "" : place.category.name,
                    place.type);
        } catch (Throwable ignore) {
        }
        return null;
    }

    /**
     * 获取WzLocation定位的二级场景
     *
     * @return 返回二级场景
     */
    public WzPlace getSubScene() {
        try {
            return subScene == null ? null : new WzPlace(subScene.id, subScene.name,
                    subScene.category == null ? 0 : subScene.category.id,
                    subScene.category == null ? "" : subScene.category.name,
                    subScene.type);
        } catch (Throwable ignore) {
        }
        return null;
    }

    /**
     * 获取WzLocation定位的一级场景
     *
     * @return 返回一级场景
     */
    public WzPlace getMainScene() {
        try {
            return mainScene == null ? null : new WzPlace(mainScene.id, mainScene.name,
                    mainScene.category == null ? 0 : mainScene.category.id,
                    mainScene.category == null ? "" : mainScene.category.name,
                    mainScene.type);
        } catch (Throwable ignore) {
        }
        return null;
    }

    /**
     * 获取位置的来源
     *
     * @return 位置来源
     */
    public String getSource() {
        // Null when no report was read or the report carried none; setSource lets package code
        // overwrite it.
        return source;
    }

    void setSource(String source) {
        this.source = source;
    }

    @Override
    public int describeContents() {
        // A value of 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Only the inherited Location state is written; confidence, address, scenes, place, lists,
        // id and source are not part of the parcel.
        super.writeToParcel(out, flags);
    }

    public static final Parcelable.Creator<WzLocation> CREATOR = new WzLocationCreator();

    @Override
    public WzLocation clone() {
        Location location = null;
        // A throwable from cloning is swallowed and leaves location null, which is then passed to
        // the copying constructor.
        try {
            location = (Location) super.clone();
        } catch (Throwable ignore) {
        }
        // The shallow copy keeps all fields; the copying constructor is used only when cloning
        // did not yield a WzLocation.
        return location instanceof WzLocation ? (WzLocation) location : new WzLocation(location);
    }

}
