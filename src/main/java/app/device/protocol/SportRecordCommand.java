/*
 * Collects one sport record from a series of reply frames after sending major, minor and 1. Each
 * frame passed to handleReply has a type byte at index 2 that picks what it fills. Type 1 fills
 * start time and average pace; type 2 fills type, steps, duration, calories and distance. Type 3
 * fills heart-rate zones, stride and speed, and any other type adds a batch of heart-rate samples.
 * The record and heartRates fields accumulate across calls, and getResult returns the record as it
 * stands.
 */
package app.device.protocol;

import android.os.Build;

import app.protocol.frame.CommandFrame.HandshakeFrame;
import com.talbeto.sdk.bean.TGSportRecord;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 获取记录运动记录详情片段.
 */
public final class SportRecordCommand extends HandshakeFrame {

    /**
     * Only a type-1 frame creates this record, while the other frame types dereference it, so a
     * type-1 frame must arrive first.
     */
    public TGSportRecord record;
    public List<TGSportRecord.HeartRateItem> heartRates;

    public SportRecordCommand(byte major, byte minor, int maxCacheSize) {
        super(major, minor, maxCacheSize);
    }

    @Override
    public boolean isAck(byte[] data) {
        return data[2] == 0x00;
    }

    @Override
    public byte[] buildPacket(int protocol, byte major, byte minor) {
        byte[] data = new byte[3];
        data[0] = major;
        data[1] = minor;
        data[2] = 1;
        return data;
    }

    @Override
    public void handleReply(byte[] data) {
        // The view starts at index 2, skipping the two leading bytes; multi-byte values are
        // little-endian.
        ByteBuffer buffer = ByteBuffer.wrap(data, 2, data.length - 2);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        int type = buffer.get() & 0xFF;
        if (type == 1) {
            if (this.record == null) {
                this.record = new TGSportRecord();
            }
            buffer.get();
            // The year is an unsigned offset from 2000, so 24 gives 2024.
            int year = 2000 + (buffer.get() & 0xFF);
            byte month = buffer.get();
            byte mDay = buffer.get();
            Date date;
            // Calendar.Builder exists only from API 26. Both branches take a zero-based month,
            // hence month - 1, and both start at midnight before the time fields are set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                date = new Calendar.Builder()
                        .setDate(year, month - 1, mDay)
                        .build()
                        .getTime();
            } else {
                date = new Date(year - 1900, month - 1, mDay);
            }
            byte hours = buffer.get();
            byte minutes = buffer.get();
            byte seconds = buffer.get();
            date.setHours(hours);
            date.setMinutes(minutes);
            date.setSeconds(seconds);
            this.record.setDate(date);
            buffer.get();
            record.setAvgPaceSecs(buffer.getShort() & 0xFFFF);
            buffer.getShort();    // Min pace
            buffer.getShort();    // Max pace
        } else if (type == 2) {
            buffer.get();    // totalFrame
            this.record.setType(buffer.get());
            record.setStep(buffer.getInt());
            record.setDuration(buffer.getShort() & 0xFFFF);
            record.setCalories(buffer.getShort() & 0xFFFF);
            record.setDistance(buffer.getInt());
        } else if (type == 3) {
            buffer.get();    // totalFrame
            record.setAvgHr(buffer.get() & 0xFF);
            record.setMaxHr(buffer.get() & 0xFF);
            record.setWarmUp(buffer.get() & 0xFF);
            record.setFatBurning(buffer.get() & 0xFF);
            record.setAerobicExercise(buffer.get() & 0xFF);
            record.setAnaerobicExercise(buffer.get() & 0xFF);
            record.setExtremeExercise(buffer.get() & 0xFF);
            record.setAvgStrideFrequency(buffer.getShort() & 0xFFFF);
            record.setAvgStrideLength(buffer.get() & 0xFF);
            // Speeds are scaled by 10, so a raw 350 is stored as 3500.
            record.setAvgSpeed((buffer.getShort() & 0xFFFF) * 10);
            record.setMaxSpeed((buffer.getShort() & 0xFFFF) * 10);
            record.setMinSpeed((buffer.getShort() & 0xFFFF) * 10);
        } else {
            // The list is created once and attached to the record, so later sample frames append
            // to the same list.
            if (heartRates == null) {
                heartRates = new ArrayList<>();
                record.setHearts(heartRates);
            }
            // The count is a signed byte, so 0x80 or more reads no samples.
            byte total = buffer.get();
            for (int i = 0; i < total; i++) {
                TGSportRecord.HeartRateItem item = new TGSportRecord.HeartRateItem();
                item.setHeartrate(buffer.get() & 0xFF);
                heartRates.add(item);
            }
        }
    }

    @Override
    public Object getResult() {
        return record;
    }
}
