/*
 * Reports whether user info was saved, and returns the stored gender, age, height, weight, stride
 * and the calorie and step targets.
 */
package com.lm.sdk.inter;

public interface IGoMoreUserListener {
    void setUserInfoResult(boolean isSuccess);

    /**
     * 用户详细信息
     */
    void getUserInfoResult(int gender, int age, int height, int weight, int stride, int targetKcal, int targetStep);
}
