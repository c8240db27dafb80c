package com.lm.sdk.mode;

/**
 * 测量配置类
 */
public class MeasurementConfig {
    /**
     * These public fields can be assigned directly, which bypasses the clamping in setLedCurrents.
     */
    public int collectTime = 30; // 采集时间 (秒)
    public int collectFreq = 25; // 采集频率 (Hz)

    // LED电流设置 (0-50, 步长0.392mA, 即实际电流 = 设置值 * 0.392mA)
    public int ledGreenCurrent = 20; // 绿光LED电流 (默认20 * 0.392mA = 7.84mA)
    public int ledIrCurrent = 20;    // 红外光LED电流 (默认20 * 0.392mA = 7.84mA)
    public int ledRedCurrent = 20;   // 红光LED电流 (默认20 * 0.392mA = 7.84mA)

    // 开关设置 - 控制哪些数据类型需要返回
    public boolean progressResponse = true;     // 实时进度数据
    public boolean waveformResponse = true;     // 波形PPG数据

    /**
     * 获取当前LED电流的描述字符串
     */
    public String getCurrentDescription() {
        // Scales each setting by 0.392, so the default setting of 20 prints as 7.84mA.
        return String.format("Green: %.2fmA, IR: %.2fmA, Red: %.2fmA",
                ledGreenCurrent * 0.392, ledIrCurrent * 0.392, ledRedCurrent * 0.392);
    }

    /**
     * 设置LED电流值
     *
     * @param greenCurrent 绿光LED电流 (0-50)
     * @param irCurrent    红外LED电流 (0-50)
     * @param redCurrent   红光LED电流 (0-50)
     */
    public void setLedCurrents(int greenCurrent, int irCurrent, int redCurrent) {
        // Clamps each value into 0..50, the only range rule enforced here. For example, 80 becomes
        // 50 (19.60mA) and -3 becomes 0.
        this.ledGreenCurrent = Math.max(0, Math.min(50, greenCurrent));
        this.ledIrCurrent = Math.max(0, Math.min(50, irCurrent));
        this.ledRedCurrent = Math.max(0, Math.min(50, redCurrent));
    }
}
