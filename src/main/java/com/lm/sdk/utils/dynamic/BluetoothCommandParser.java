/*
 * Splits a byte stream into length-prefixed frames and decodes each one into a BluetoothCommand.
 * parseMultiple reads a length byte and slices that byte plus the bytes it counts. It passes the
 * slice to parseSingleCommand, which reads the same length byte as the count and the next byte as
 * the type code. parseSingleCommand looks the type up in DataType, and parseDataByType then routes
 * the payload after those two bytes to a typed reader. Each reader appends unsigned values and
 * returns false on short input, which drops that frame without stopping the stream.
 */
package com.lm.sdk.utils.dynamic;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BluetoothCommandParser {

    private static final String TAG = "BluetoothCommandParser";

    /**
     * Formats bytes as space-separated uppercase hex pairs for logging, e.g. {0x0A, (byte) 0xFF}
     * gives "0A FF"; a null array gives "null".
     */
    private String bytesToHex(byte[] bytes) {
        if (bytes == null) return "null";
        StringBuilder result = new StringBuilder();
        for (byte b : bytes) {
            result.append(String.format("%02X ", b));
        }
        return result.toString().trim();
    }

    /**
     * 根据数据类型解析数据
     */
    private boolean parseDataByType(BluetoothCommand command, DataType dataType, byte[] data, int dataLength) {
        // Every payload starts at offset 2, after the count and type bytes; any exception from a
        // reader becomes false, so a malformed frame is discarded instead of propagating.
        try {
            switch (dataType) {
                case TYPE_01: // Uint8_t - 1字节
                case TYPE_03:
                case TYPE_04:
                case TYPE_06:
                case TYPE_07:
                case TYPE_08:
                case TYPE_0C:
                    return parseFixedLength(command, data, 2, dataLength);

                case TYPE_02: // Uint16_t - 2字节
                case TYPE_05:
                case TYPE_0E:
                    return parseUint16(command, data, 2, dataLength);

                case TYPE_09: // Uint16_t * N + 1
                    return parseTemperatureData(command, data, 2, dataLength);

                case TYPE_0A: // Uint8_t * 2
                case TYPE_0B:
                    return parseUint8Array(command, data, 2, dataLength, 2);

                case TYPE_0D: // Uint16_t * 3
                    return parseUint16Array(command, data, 2, dataLength, 3);

                default:
                    // Every DataType constant has a case above, so this runs only for a constant
                    // that lacks one here; its payload is then read one byte per value.
                    Log.w(TAG, "Unhandled data type: " + dataType);
                    return parseFixedLength(command, data, 2, dataLength);
            }
        } catch (Exception e) {
            Log.e(TAG, "Error parsing data for type " + dataType + ": " + e.getMessage());
            return false;
        }
    }

    /**
     * 解析固定长度的数据
     */
    private boolean parseFixedLength(BluetoothCommand command, byte[] data, int offset, int length) {
        // Turns every payload byte into an unsigned int, so a one-byte type with extra bytes
        // yields one value per byte, e.g. payload 07 08 09 gives 7, 8, 9; an empty payload
        // succeeds with no values.
        if (length <= 0) {
            return true; // 没有数据需要解析
        }
        
        if (data.length < offset + length) {
            Log.e(TAG, "Data too short for fixed length parsing");
            return false;
        }
        
        for (int i = 0; i < length; i++) {
            if (offset + i < data.length) {
                int value = data[offset + i] & 0xFF;
                command.addParsedValue(value);
            }
        }
        return true;
    }

    /**
     * 解析完整的指令数据
     */
    private BluetoothCommand parseSingleCommand(byte[] data) {
        // Frames shorter than two bytes, with an unknown type code, or rejected by their reader
        // yield null, so callers must check for null.
        if (data == null || data.length < 2) {
            Log.e(TAG, "Invalid command data: null or too short");
            return null;
        }

        int count = data[0] & 0xFF;
        int dataTypeValue = data[1] & 0xFF;
        DataType dataType = DataType.fromValue(dataTypeValue);

        if (dataType == null) {
            Log.e(TAG, "Unknown data type: 0x" + String.format("%02X", dataTypeValue));
            return null;
        }
        
        int dataLength = data.length - 2; // 减去count字节和dataType字节
        if (dataLength < 0) {
            dataLength = 0;
        }

        // The command keeps the whole frame, both header bytes included, as its raw data.
        BluetoothCommand command = new BluetoothCommand(dataTypeValue, data);
        command.setCount(count);

        boolean parseSuccess = parseDataByType(command, dataType, data, dataLength);
        if (!parseSuccess) {
            Log.e(TAG, "Failed to parse data for type: " + dataType);
            return null;
        }

        return command;
    }


    /**
     * 解析温度数据（Uint16_t * N + 1）
     */
    private boolean parseTemperatureData(BluetoothCommand command, byte[] data, int offset, int dataLength) {
        // The payload is a point count N followed by N little-endian 16-bit values; at least three
        // bytes are needed, one for N and one value.
        if (dataLength < 3) {
            Log.e(TAG, "Data too short for temperature data parsing, dataLength=" + dataLength);
            return false;
        }
        
        int count = data[offset] & 0xFF; // 第一个字节是温度点数量（N）
        
        // 确保有足够的数据
        if (dataLength < 1 + count * 2) {
            // 如果数据不足，尝试根据实际数据长度计算
            count = (dataLength - 1) / 2;
        }
        
        // Skips the count byte before reading pairs low byte first. When N promises more pairs
        // than the payload holds, N is cut to the whole pairs present: payload 05 10 01 20 01 has
        // dataLength 5, so N becomes (5-1)/2 = 2, giving 0x0110 = 272 and 0x0120 = 288.
        offset++;
        for (int i = 0; i < count; i++) {
            if (offset + i * 2 + 1 < data.length) {
                int byte1 = data[offset + i * 2] & 0xFF;
                int byte2 = data[offset + i * 2 + 1] & 0xFF;
                int value = byte1 | (byte2 << 8);
                Log.d("parseTemperatureData", String.format("Temperature[%d]: bytes=[0x%02X, 0x%02X], value=%d (0x%04X)", 
                    i, byte1, byte2, value, value));
                command.addParsedValue(value);
            } else {
                Log.e(TAG, "Data out of bounds at offset: " + (offset + i * 2));
                break;
            }
        }
        return true;
    }

    /**
     * 解析单个Uint16_t值
     */
    private boolean parseUint16(BluetoothCommand command, byte[] data, int offset, int dataLength) {
        // Reads only the first two payload bytes, low byte first, e.g. payload 34 12 gives 0x1234
        // = 4660; any later bytes add no values.
        if (dataLength < 2) {
            Log.e(TAG, "Data too short for Uint16 parsing, dataLength=" + dataLength);
            return false;
        }
        
        int byte1 = data[offset] & 0xFF;
        int byte2 = data[offset + 1] & 0xFF;
        int value = byte1 | (byte2 << 8);
        command.addParsedValue(value);
        return true;
    }

    /**
     * 解析Uint16_t数组（如Uint16_t * 3）
     */
    private boolean parseUint16Array(BluetoothCommand command, byte[] data, int offset, int dataLength, int count) {
        // Needs count*2 bytes (6 for TYPE_0D) and appends count little-endian values; bytes past
        // that are not read.
        int requiredLength = count * 2; // 每个Uint16_t占2字节
        
        if (dataLength < requiredLength) {
            Log.e(TAG, String.format("Data too short for Uint16_t*%d parsing, required=%d, actual=%d", 
                count, requiredLength, dataLength));
            return false;
        }
        
        for (int i = 0; i < count; i++) {
            if (offset + i * 2 + 1 < data.length) {
                int byte1 = data[offset + i * 2] & 0xFF;
                int byte2 = data[offset + i * 2 + 1] & 0xFF;
                int value = byte1 | (byte2 << 8);
                Log.d("parseUint16Array", String.format("Uint16[%d]: bytes=[0x%02X, 0x%02X], value=%d (0x%04X)", 
                    i, byte1, byte2, value, value));
                command.addParsedValue(value);
            } else {
                Log.e(TAG, "Data out of bounds at offset: " + (offset + i * 2));
                break;
            }
        }
        return true;
    }

    /**
     * 解析Uint8_t数组
     */
    private boolean parseUint8Array(BluetoothCommand command, byte[] data, int offset, int dataLength, int count) {
        // Appends the first count payload bytes as unsigned ints; a payload shorter than count
        // fails the frame.
        if (dataLength < count) {
            Log.e(TAG, String.format("Data too short for Uint8_t*%d parsing, dataLength=%d", 
                count, dataLength));
            return false;
        }
        
        for (int i = 0; i < count && i < dataLength; i++) {
            if (offset + i < data.length) {
                int value = data[offset + i] & 0xFF;
                command.addParsedValue(value);
                Log.d("parseUint8Array", String.format("Uint8[%d]: value=%d (0x%02X)", i, value, value));
            }
        }
        return true;
    }

    /**
     * 解析多个连续的指令
     */
    public List<BluetoothCommand> parseMultiple(byte[] data) {
        // Example: input 03 02 34 12 02 01 05 gives frame 03 02 34 12 (type 0x02, value 4660),
        // then frame 02 01 05 (type 0x01, value 5), ending at position 7. The list is empty when
        // no frame parses; data must not be null, since data.length is read.
        List<BluetoothCommand> commands = new ArrayList<>();
        int currentPosition = 0;
        int commandCount = 0;

        while (currentPosition < data.length) {
            // 检查是否有至少1个字节来读取命令长度
            if (currentPosition + 1 > data.length) {
                Log.e(TAG, "Incomplete command header at position " + currentPosition);
                break;
            }

            // 获取指令的总长度
            int declaredLength = data[currentPosition] & 0xFF;
            Log.d("parseMultiple", String.format("Position %d: declaredLength=%d (0x%02X)",
                currentPosition, declaredLength, declaredLength));
                
            // 检查长度是否合理
            if (declaredLength == 0) {
                // A zero length byte ends the whole scan, so anything after it stays unparsed.
                Log.w(TAG, "Zero length command at position " + currentPosition + ", skipping");
                break;
            }
            
            if (declaredLength < 1) {
                Log.e(TAG, "Invalid command length: " + declaredLength + " at position " + currentPosition);
                currentPosition++;
                continue;
            }

            // 总命令长度 = declaredLength(1字节) + declaredLength字节数据
            int totalCommandLength = 1 + declaredLength;

            // 确保不会超出数据范围
            if (currentPosition + totalCommandLength > data.length) {
                // A frame that claims more bytes than remain is clamped to the rest of the input;
                // its reader may then reject it as too short, and the position still moves to the
                // end.
                totalCommandLength = data.length - currentPosition;
                Log.d("parseMultiple", String.format("Adjusting totalCommandLength to %d due to data limit", 
                    totalCommandLength));
            }

            // 读取指令类型
            if (currentPosition + 1 < data.length) {
                // The type byte is read here only for logging; a lone trailing length byte with no
                // type after it stops the scan.
                int commandType = data[currentPosition + 1] & 0xFF;
                Log.d("parseMultiple", "Command type: 0x" + String.format("%02X", commandType));
            } else {
                Log.e(TAG, "Incomplete command, cannot read type at position " + currentPosition);
                break;
            }

            // 提取指令数据
            byte[] commandData = Arrays.copyOfRange(data, currentPosition, currentPosition + totalCommandLength);
            Log.d("parseMultiple", String.format("Extracted command data (%d bytes): %s",
                commandData.length, bytesToHex(commandData)));

            // A frame that fails to parse is logged and skipped, and the scan goes on with the
            // next frame.
            BluetoothCommand command = parseSingleCommand(commandData);
            if (command != null) {
                commands.add(command);
                Log.d("parseMultiple", "Successfully parsed command type 0x" + 
                    String.format("%02X", data[currentPosition + 1] & 0xFF));
            } else {
                Log.e(TAG, "Failed to parse command at position " + currentPosition);
            }

            // 移动到下一个命令位置
            int oldPosition = currentPosition;
            // Advancing by the possibly clamped frame length always moves forward, since
            // declaredLength is at least 1 here.
            currentPosition += totalCommandLength;
            Log.d("parseMultiple", 
                String.format("Moving from position %d to %d", oldPosition, currentPosition));
            
            // 安全机制：防止无限循环
            commandCount++;
            // The counter is checked after each frame, so at most 21 frames are examined per call
            // and any later ones are dropped.
            if (commandCount > 20) { // 限制最多解析20个命令
                Log.e(TAG, "Too many commands, breaking loop");
                break;
            }
        }

        return commands;
    }
}
