/*
 * Plain public-field settings for a segmented workout with rest, whose defaults the constructor
 * sets; only totalDuration and segmentTime feed the derived values.
 */
package com.lm.sdk.mode;

/**
 * 运动配置类
 * 用于配置循环运动的参数
 */
public class ExerciseConfig {
    /** 总运动时长(秒) */
    public int totalDuration;
    
    /** 每段运动时长(秒) */
    public int segmentTime;
    
    /** 是否自动开始下一段 */
    public boolean autoStart;
    
    /** 是否启用休息时间 */
    public boolean enableRest;
    
    /** 休息时长（秒） */
    public int restTime;
    
    /**
     * 构造函数，设置默认值
     */
    public ExerciseConfig() {
        this.totalDuration = 5 * 60;  // 默认5分钟
        this.segmentTime = 60;        // 默认每段60秒
        this.autoStart = false;       // 默认手动开始
        this.enableRest = true;       // 默认启用休息
        this.restTime = 30;           // 默认休息30秒
    }
    
    /**
     * 获取运动总段数
     * @return 总段数
     */
    public int getTotalSegments() {
        // Ceiling division: 300 s in 60 s segments gives 359/60 = 5, while 330 s gives 389/60 = 6.
        // A segmentTime of zero throws ArithmeticException.
        return (totalDuration + segmentTime - 1) / segmentTime; // 向上取整
    }
    
    /**
     * 获取配置描述
     * @return 配置描述字符串
     */
    public String getExerciseDescription() {
        // For 330 and 60, the placeholders read 5, 30, 60 and 6.
        return String.format("总时长: %d分%d秒，每段: %d秒，共%d段",
                totalDuration / 60, totalDuration % 60,
                segmentTime, getTotalSegments());
    }
}
