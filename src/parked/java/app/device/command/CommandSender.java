/*
 * Builds Packet objects and routes each through sendPacket, which passes it to the device's
 * transmit only when a device is present. Most methods either convert a given entity with
 * toCEDevData or fill a Packet by hand with its command, data type, length, item count and
 * payload. The constructor registers command handlers that all share this device, and
 * dispatchToCommands offers an incoming code and value to each of them. sendInitialSync gathers
 * tagged settings into one batch and sends it through the device's data sender instead of
 * sendPacket.
 */
package app.device.command;

import android.util.Log;

import app.device.api.CommandSenderApi;
import app.protocol.Packet;
import app.device.store.HealthDataStore;
import app.device.util.ByteUtil;
import app.device.util.ConfigUtils;
import app.device.util.FileLogger;
import app.device.util.LogUtil2;
import app.music.DeviceContext;
import ce.com.cenewbluesdk.entity.schedule.K6_SendUserInfo;
import ce.com.cenewbluesdk.entity.schedule.c_2;
import ce.com.cenewbluesdk.entity.schedule.d0_2;
import ce.com.cenewbluesdk.entity.schedule.g_2;
import ce.com.cenewbluesdk.entity.schedule.i0_2;
import ce.com.cenewbluesdk.entity.schedule.j0_2;
import ce.com.cenewbluesdk.entity.schedule.j_2;
import ce.com.cenewbluesdk.entity.schedule.o0_2;
import ce.com.cenewbluesdk.entity.schedule.o_2;
import ce.com.cenewbluesdk.entity.schedule.q0_2;
import ce.com.cenewbluesdk.entity.schedule.q_2;
import ce.com.cenewbluesdk.entity.schedule.r;
import ce.com.cenewbluesdk.entity.schedule.w_2;
import ce.com.cenewbluesdk.entity.schedule.x_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class CommandSender implements CommandSenderApi {
    /**
     * Raw list that the constructor fills only with BaseCommand instances. dispatchToCommands
     * casts its elements, so adding any other type would throw ClassCastException there.
     */
    public ArrayList commands = new ArrayList();
    /**
     * May be null. In that case sendPacket drops every packet, and sendInitialSync throws
     * NullPointerException.
     */
    public DeviceContext device;

    public CommandSender(DeviceContext device) {
        this.device = device;
        // Registration order is dispatch order. AlarmCommand and AlarmSyncCommand both use 0x6a,
        // and WeatherStructCommand and RealEcgCommand both use 0x69, so either code triggers two
        // responses, the earlier-registered one first. No callback is set here, so each command
        // skips onProgress until one is assigned.
        commands.add(new AsyncInfoCommand(device));
        commands.add(new AlarmCommand(device));
        commands.add(new AppSportCommand(device));
        commands.add(new FindPhoneCommand(device));
        commands.add(new HandRiseSwitchCommand(device));
        commands.add(new DevGoalCommand(device));
        commands.add(new UnitSetCommand(device));
        commands.add(new ForgetDisturbCommand(device));
        commands.add(new DrinkAlarmCommand(device));
        commands.add(new HeartAutoSwitchCommand(device));
        commands.add(new RealBpCommand(device));
        commands.add(new RealEcgExtraCommand(device));
        commands.add(new RealO2Command(device));
        commands.add(new MessageNoticeCommand(device));
        commands.add(new MusicControlCommand(device));
        commands.add(new PairFinishCommand(device));
        commands.add(new RestartSetCommand(device));
        commands.add(new DataSwitchCommand(device));
        commands.add(new PhotoSwitchCommand(device));
        commands.add(new SittingRemindCommand(device));
        commands.add(new TimeCommand(device));
        commands.add(new TargetAlarmCommand(device));
        commands.add(new UserInfoCommand(device));
        commands.add(new WeatherStructCommand(device));
        commands.add(new MixInfoCommand(device));
        commands.add(new RealEcgCommand(device));
        commands.add(new WomanStageCommand(device));
        commands.add(new ContactSyncCommand(device));
        commands.add(new ContactDeleteCommand(device));
        commands.add(new ContactAddCommand(device));
        commands.add(new RealTimeWeatherCommand(device));
        commands.add(new RealTimeWeatherExtraCommand(device));
        commands.add(new QrCodeInfoCommand(device));
        commands.add(new QrCodeDelCommand(device));
        commands.add(new QrCodeClearCommand(device));
        commands.add(new PhotoWatchfaceDelCommand(device));
        commands.add(new PowerLogoDelCommand(device));
        commands.add(new AlarmSyncCommand(device));
        commands.add(new CurrentLocationCommand(device));
        commands.add(new RealHrvSwitchCommand(device));
    }

    @Override
    public void sendRealBpData(int subType) {
        ce.com.cenewbluesdk.entity.k6.y_2 data = new ce.com.cenewbluesdk.entity.k6.y_2(subType);
        Packet packet = data.toCEDevData();
        sendPacket(packet);
    }

    @Override
    public void sendDeviceEntity(j_2 entity) {
        Packet packet = entity.toCEDevData();
        sendPacket(packet);
    }

    @Override
    public void sendMode(boolean mode) {
        Packet packet = new Packet(0x01, 0x38);
        packet.setDataLength(1);
        packet.setItemCount(1);
        packet.setData(new byte[]{mode ? (byte) 1 : (byte) 0});
        sendPacket(packet);
    }

    @Override
    public void sendStatusQuery() {
        // Only the command and data type are set. The payload, length and item count stay at
        // whatever Packet defaults to.
        Packet packet = new Packet();
        packet.setCmd(0x03);
        packet.setDataType(0x02);
        sendPacket(packet);
    }

    @Override
    public void sendRestartEntity(i0_2 entity) {
        // Checking first means toCEDevData is not even called when there is no device.
        if (this.device != null) {
            Packet packet = entity.toCEDevData();
            sendPacket(packet);
        }
    }

    @Override
    public void sendDeviceInfoRequest() {
        d0_2 data = new d0_2();
        Packet packet = data.toCEDevData();
        sendPacket(packet);
    }

    @Override
    public void sendFileChunk(byte[] fileContent, int packetIndex, int totalPackets) {
        Packet packet = new Packet(0x01, 0x1a);
        packet.setItemCount(1);

        int dataLength = fileContent.length;
        // Data length counts the 6-byte header plus the chunk, so a 100-byte chunk gives 106.
        packet.setDataLength(dataLength + 6);

        // Header: total packets, packet index and chunk length, two bytes each
        byte[] countHeader = new byte[6];
        System.arraycopy(ByteUtil.shortToBytes(totalPackets), 0, countHeader, 0, 2);
        System.arraycopy(ByteUtil.shortToBytes(packetIndex), 0, countHeader, 2, 2);
        System.arraycopy(ByteUtil.shortToBytes(fileContent.length), 0, countHeader, 4, 2);

        byte[] fullData = new byte[dataLength + 6];
        System.arraycopy(countHeader, 0, fullData, 0, 6);
        System.arraycopy(fileContent, 0, fullData, 6, fileContent.length);

        packet.setData(fullData);
        sendPacket(packet);
    }

    @Override
    public void sendHandshake() {
        Packet packet = new Packet(0x03, 0xc9);
        sendPacket(packet);
    }

    @Override
    public void sendDataSwitchBytes(j0_2 scheduleData) {
        byte[] rawData = scheduleData.getBytes();
        Packet packet = new Packet();
        packet.setCmd(0x01);
        packet.setDataType(0x6e);
        packet.setDataLength(rawData.length);
        packet.setItemCount(1);
        packet.setData(rawData);
        packet = scheduleData.toCEDevData();
        sendPacket(packet);
    }

    @Override
    public void sendGoalEntity(o_2 entity) {
        Packet packet = entity.toCEDevData();
        sendPacket(packet);
    }

    /**
     * Synchronized, so progress reporting and packet building for concurrent chunks run one at a
     * time on this sender.
     */
    @Override
    public synchronized void sendFileDownloadChunk(byte[] packetHeader, int totalLength, int offset, byte[] chunkData) {
        // Truncated percentage of the bytes sent before this chunk: offset 512 of 2048 gives 25. A
        // totalLength of 0 gives NaN or infinity, which the int cast turns into 0 or
        // Integer.MAX_VALUE.
        int progressPercentage = (int) (((float) offset / (float) totalLength) * 100.0f);

        LogUtil2.error("FileTransControl", "" + progressPercentage);

        if (this.device != null) {
            // Only a chunk that ends exactly at totalLength posts 100 to the event bus. The device
            // packet still gets the pre-chunk figure, so offset 1536 plus 512 of 2048 sends 75 to
            // the device and 100 to the event.
            if (chunkData.length + offset == totalLength) {
                this.device.send(this.device.createPacket(-325001435, progressPercentage));
                this.device.getEventBus().event("RCVD_BLE_FILE_DOWNLOAD_PROGRESS").setValue(100);
            } else {
                this.device.send(this.device.createPacket(-325001435, progressPercentage));
                this.device.getEventBus().event("RCVD_BLE_FILE_DOWNLOAD_PROGRESS").setValue(progressPercentage);
            }
        }

        Packet packet = new Packet(0x01, 0x83);
        packet.setItemCount(1);

        int payloadLength = chunkData.length;
        // For example, a 512-byte chunk gives a data length of 521.
        packet.setDataLength(payloadLength + 9);

        // Header: packet header, total length (4 bytes at 1) and offset (4 bytes at 5)
        byte[] headerBytes = new byte[9];
        // Bytes 1 to 8 are overwritten next, so only packetHeader's first byte survives. A header
        // longer than 9 bytes makes arraycopy throw IndexOutOfBoundsException.
        System.arraycopy(packetHeader, 0, headerBytes, 0, packetHeader.length);
        System.arraycopy(ByteUtil.intToBytes(totalLength), 0, headerBytes, 1, 4);
        System.arraycopy(ByteUtil.intToBytes(offset), 0, headerBytes, 5, 4);

        byte[] fullData = new byte[headerBytes.length + chunkData.length];
        System.arraycopy(headerBytes, 0, fullData, 0, headerBytes.length);
        System.arraycopy(chunkData, 0, fullData, headerBytes.length, chunkData.length);

        packet.setData(fullData);
        packet.setTimeout(-1);

        LogUtil2.error("FileTransControl", "传输data =  " + Arrays.toString(fullData));
        sendPacket(packet);
    }

    @Override
    public void sendPairFinish(byte state) {
        FileLogger.info("sendDevicePairFinish");
        Packet packet = new Packet();
        packet.setCmd(0x01);
        packet.setDataType(0x78);
        packet.setData(new byte[]{state, (byte) 0x00});
        packet.setFlag(0x00);
        packet.setDataLength(1);
        sendPacket(packet);
    }

    @Override
    public void sendRealEcgRequest(int flag) {
        w_2 data = new w_2(flag);
        Packet packet = data.toCEDevData();
        sendPacket(packet);
    }

    @Override
    public void sendPowerLogoDelete(int type) {
        x_2 data = new x_2(type);
        Packet packet = data.toCEDevData();
        sendPacket(packet);
    }

    @Override
    public void sendFileTransferStart() {
        Packet packet = new Packet(0x03, 0x84);
        sendPacket(packet);
    }

    @Override
    public void sendStructData(r s) {
        Packet packet = s.toCEDevData();
        sendPacket(packet);
    }

    @Override
    public void sendUserInfoEntity(o0_2 entity) {
        Packet packet = entity.toCEDevData();
        sendPacket(packet);
    }

    /**
     * Offers the code to every command without stopping at the first match, and ignores dispatch's
     * result. Each command whose code matches notifies its listener and sends its own response. A
     * code that matches no command does nothing.
     */
    public void dispatchToCommands(int code, int data) {
        for (BaseCommand cmd : (ArrayList<BaseCommand>) this.commands) {
            cmd.dispatch(code, data);
        }
    }

    /**
     * The exit for packets built by hand or from entities here. It is final, so subclasses cannot
     * skip the null check.
     */
    public final void sendPacket(Packet packet) {
        if (this.device != null) {
            this.device.transmit(packet);
        }
    }

    /**
     * Collects entries tagged 0x66, 0x68, 0x7C, 0x7a, 0x7B, 0x67, 0x6D and 0x6F, in that order,
     * wraps them in one j0_2 and hands it to the device's data sender.
     */
    public void sendInitialSync() {
        ArrayList<j0_2.a_2> dataList = new ArrayList<>();

        try {
            HashMap userInfo = HealthDataStore.getUserInfo();
            // The user entry has its own try. If a value is missing or not an Integer, unboxing
            // throws, only this entry is skipped, and the time and later entries are still added.
            if (userInfo != null) try {
                int userId = (int) userInfo.get("userId");
                int gender = (int) userInfo.get("") == 1 ? 0 : 1;
                int age = (int) userInfo.get("userAge");
                // Ages below 1, including negatives, fall back to 20. Larger values are not
                // range-checked.
                if (age < 1) age = 20;
                int height = (int) userInfo.get("userHeight");
                int weight = (int) userInfo.get("userWeight");

                FileLogger.debug("", "userID: " + userId + "" + gender + " age: " + age + " height: " + height + " weight: " + weight);

                K6_SendUserInfo userInfoData = new K6_SendUserInfo(userId, gender, age, height, weight, 0x00);
                dataList.add(new j0_2.a_2((byte) 0x66, userInfoData.getBytes()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            c_2 timeData = c_2.getCurrentTime();
            dataList.add(new j0_2.a_2((byte) 0x68, timeData.getBytes()));

            dataList.add(new j0_2.a_2((byte) 0x7C, new byte[]{}));

            g_2 weatherData = new g_2(1);
            dataList.add(new j0_2.a_2((byte) 0x7a, weatherData.getBytes()));

            q_2 unitData = new q_2(1);
            dataList.add(new j0_2.a_2((byte) 0x7B, unitData.getBytes()));

            Packet displayPacket = new Packet(0x01, 0x67);
            // The mask keeps only the low 8 bits, so 0x1FF becomes 0xFF. This entry carries the
            // whole serialized packet from toBytes, not just the byte.
            displayPacket.setData(new byte[]{(byte) (ConfigUtils.getDisplayMode() & 0xFF)});
            dataList.add(new j0_2.a_2((byte) 0x67, displayPacket.toBytes()));

            int front = HealthDataStore.getAppFront();
            Log.e("", "AppFront: " + front);

            Packet frontPacket = new Packet(0x01, 0x6D);
            // Any value other than 1, such as 0 or 2, is sent as 0.
            frontPacket.setData(new byte[]{front == 1 ? (byte) 1 : (byte) 0});
            dataList.add(new j0_2.a_2((byte) 0x6D, frontPacket.toBytes()));

            // As the last entry, a failure in any getter here leaves every earlier entry in the
            // batch.
            q0_2 dataSwitchInfo = new q0_2(
                    HealthDataStore.getStepGoal(),
                    HealthDataStore.getCalorieGoal(),
                    HealthDataStore.getDistanceGoal(),
                    HealthDataStore.getSleepGoal(),
                    HealthDataStore.getActiveTimeGoal()
            );
            dataList.add(new j0_2.a_2((byte) 0x6F, dataSwitchInfo.getBytes()));

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs even after an exception above, so the batch can hold fewer than eight entries. The
        // call sits outside both try blocks, so a null device throws here.
        j0_2 scheduleData = new j0_2(dataList);
        device.getDataSender().sendDataSwitchBytes(scheduleData);
    }
}
