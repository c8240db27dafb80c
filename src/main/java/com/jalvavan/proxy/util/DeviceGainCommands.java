/*
 * Turns the integer codes from CommandUtil into fixed byte frames and hands each frame to a shared
 * CommandInterface. All state is static: the sender installed by setCommandSender, the sample-rate
 * code stored by setSampleRateCommand, and a device type that selects between a short legacy frame
 * set and a newer set of ten-byte frames. setCommandSender must run before any send method, and
 * setSampleRateCommand must run before sendInitCommands if a rate other than the default is
 * wanted. Every send method catches any exception, prints its stack trace and returns normally, so
 * callers get no signal that a frame failed.
 */
package com.jalvavan.proxy.util;

import com.jalvavan.proxy.cb.CommandInterface;

public final class DeviceGainCommands {

    /**
     * Shared by every send method and set only through setCommandSender. While it is null, each
     * send throws a NullPointerException inside its try block, which is printed and swallowed, so
     * nothing is sent.
     */
    private static CommandInterface commandSender ;

    /**
     * Sample-rate code read by sendInitCommands. The default 102 equals
     * CommandUtil.COMMAND_SAMPLE_RATE_256, so without a call to setSampleRateCommand the 256 frame
     * is chosen.
     */
    private static int sampleRateCommand = 102;
    
    /**
     * Compared against deviceTypeLegacy and deviceTypeNew in every send method, and with the
     * initial value 1 the legacy branches are taken. A value equal to neither makes each method
     * send nothing.
     */
    private static byte deviceType = 1;
    
    private static byte deviceTypeLegacy = 1;
    
    private static byte deviceTypeNew = 2;

    private static byte reservedByteA, reservedByteB, reservedByteC, reservedByteD, reservedByteE, reservedByteF;
    private static byte reservedByteG, reservedByteH, reservedByteI, reservedByteJ, reservedByteK, reservedByteL;
    private static byte reservedByteM, reservedByteN, reservedByteO, reservedByteP, reservedByteQ, reservedByteR;
    private static byte reservedByteS, reservedByteT, reservedByteU, reservedByteV, reservedByteW, reservedByteX;
    private static byte reservedByteY, reservedByteZ, reservedByteExtra;
    
    /**
     * Two-byte frames used only on legacy devices. sendInitCommands sends the start frame before
     * the sample-rate frame, and sendStopCommand sends the stop frame.
     */
    private static byte[] sessionStartCommand = {0x01, 0x01};
    private static byte[] sessionStopCommand = {0x01, 0x02};
    
    /**
     * Legacy sample-rate frames, chosen by sendSampleRateCommand for codes 101 to 104 in that
     * order.
     */
    private static byte[] legacySampleRate128 = {0x01, 0x04, 0x00};
    private static byte[] legacySampleRate256 = {0x01, 0x04, 0x01};
    private static byte[] legacySampleRate512 = {0x01, 0x04, 0x02};
    private static byte[] legacySampleRate1024 = {0x01, 0x04, 0x03};

    /**
     * Legacy gain frames for levels 1 to 16. sendGainCommand sends one of them on its own, with no
     * prefix frame.
     */
    private static byte[] legacyGain1 = {0x01, 0x03, 0x01};
    private static byte[] legacyGain2 = {0x01, 0x03, 0x02};
    private static byte[] legacyGain3 = {0x01, 0x03, 0x03};
    private static byte[] legacyGain4 = {0x01, 0x03, 0x04};
    private static byte[] legacyGain5 = {0x01, 0x03, 0x05};
    private static byte[] legacyGain6 = {0x01, 0x03, 0x06};
    private static byte[] legacyGain7 = {0x01, 0x03, 0x07};
    private static byte[] legacyGain8 = {0x01, 0x03, 0x08};
    private static byte[] legacyGain9 = {0x01, 0x03, 0x09};
    private static byte[] legacyGain10 = {0x01, 0x03, 0x0A};
    private static byte[] legacyGain11 = {0x01, 0x03, 0x0B};
    private static byte[] legacyGain12 = {0x01, 0x03, 0x0C};
    private static byte[] legacyGain13 = {0x01, 0x03, 0x0D};
    private static byte[] legacyGain14 = {0x01, 0x03, 0x0E};
    private static byte[] legacyGain15 = {0x01, 0x03, 0x0F};
    private static byte[] legacyGain16 = {0x01, 0x03, 0x10};

    /**
     * Each of these frames is sent unchanged for either device type, by sendGainQuery and
     * sendGainStop respectively.
     */
    private static byte[] gainQueryCommand = {0x01, 0x05, 0x01};
    private static byte[] gainStopCommand = {0x01, 0x06, 0x01};
    
    /**
     * Frames for the newer device type, sent by sendInitCommands in the order 1 to 4 after the
     * sample-rate setup frame.
     */
    private static byte[] setupCommand1 = {0x02, 0x01, 0x55, 0x55, 0x02, (byte) 0xFD, 0x5A, 0x0D, 0x00, (byte) 0xA8};
    private static byte[] setupCommand2 = {0x02, 0x01, 0x55, 0x55, 0x02, (byte) 0xFD, 0x5A, 0x40, 0x20, (byte) 0xC5};
    private static byte[] setupCommand3 = {0x02, 0x01, 0x55, 0x55, 0x02, (byte) 0xFD, 0x5A, 0x10, 0x0E, (byte) 0xBB};
    private static byte[] setupCommand4 = {0x02, 0x01, 0x55, 0x55, 0x02, (byte) 0xFD, 0x5A, 0x01, (byte) 0xF7, 0x53};
    
    /**
     * Sample-rate frames for the newer device type. Rate 128 needs both A and B, sent A first,
     * while each other rate uses a single frame.
     */
    private static byte[] sampleRate128SetupA = {0x02, 0x04, 0x55, 0x55, 0x02, (byte) 0xFD, 0x5A, (byte) 0xE4, 0x01, 0x40};
    private static byte[] sampleRate128SetupB = {0x02, 0x04, 0x55, 0x55, 0x02, (byte) 0xFD, 0x5A, (byte) 0xE5, 0x67, 0x27};
    private static byte[] sampleRate256Setup = {0x02, 0x04, 0x55, 0x55, 0x02, (byte) 0xFD, 0x5A, (byte) 0xE5, (byte) 0xB3, (byte) 0xF3};
    private static byte[] sampleRate512Setup = {0x02, 0x04, 0x55, 0x55, 0x02, (byte) 0xFD, 0x5A, (byte) 0xE5, 0x59, 0x19};
    private static byte[] sampleRate1024Setup = {0x02, 0x04, 0x55, 0x55, 0x02, (byte) 0xFD, 0x5A, (byte) 0xE5, 0x2C, 0x6C};
    
    /**
     * Sent by sendStopCommand when the device type is the newer one.
     */
    private static byte[] newTypeStartCommand = {0x02, 0x02, 0x55, 0x55, 0x02, (byte) 0xFD, 0x5A, 0x01, 0x00, (byte) 0xA4};

    /**
     * Sent immediately before every newGain frame. In the newer-type branches of sendGainCommand
     * and sendCoarseGainCommand the pair always goes prefix first, then level.
     */
    private static byte[] newGainPrefixCommand = {0x02, 0x03, 0x55, 0x55, 0x02, (byte) 0xFD, 0x5A, (byte) 0xE1, (byte) 0xC1, (byte) 0x85};
    
    /**
     * Gain frames for levels 1 to 16 on the newer device type, numbered the same way as the legacy
     * gain frames.
     */
    private static byte[] newGain1 = {0x02, 0x03, 0x55, 0x55, 0x02, (byte) 0xFD, 0x5A, (byte) 0xE2, (byte) 0x8C, (byte) 0xCB};
    private static byte[] newGain2 = {0x02, 0x03, 0x55, 0x55, 0x02, (byte) 0xFD, 0x5A, (byte) 0xE2, (byte) 0x8D, (byte) 0xCA};
    private static byte[] newGain3 = {0x02, 0x03, 0x55, 0x55, 0x02, (byte) 0xFD, 0x5A, (byte) 0xE2, (byte) 0x8E, (byte) 0xC9};
    private static byte[] newGain4 = {0x02, 0x03, 0x55, 0x55, 0x02, (byte) 0xFD, 0x5A, (byte) 0xE2, (byte) 0x8F, (byte) 0xC8};
    private static byte[] newGain5 = {0x02, 0x03, 0x55, 0x55, 0x02, (byte) 0xFD, 0x5A, (byte) 0xE2, (byte) 0x88, (byte) 0xCF};
    private static byte[] newGain6 = {0x02, 0x03, 0x55, 0x55, 0x02, (byte) 0xFD, 0x5A, (byte) 0xE2, (byte) 0x89, (byte) 0xCE};
    private static byte[] newGain7 = {0x02, 0x03, 0x55, 0x55, 0x02, (byte) 0xFD, 0x5A, (byte) 0xE2, (byte) 0x8A, (byte) 0xCD};
    private static byte[] newGain8 = {0x02, 0x03, 0x55, 0x55, 0x02, (byte) 0xFD, 0x5A, (byte) 0xE2, (byte) 0x8B, (byte) 0xCC};
    private static byte[] newGain9 = {0x02, 0x03, 0x55, 0x55, 0x02, (byte) 0xFD, 0x5A, (byte) 0xE2, (byte) 0x84, (byte) 0xC3};
    private static byte[] newGain10 = {0x02, 0x03, 0x55, 0x55, 0x02, (byte) 0xFD, 0x5A, (byte) 0xE2, (byte) 0x85, (byte) 0xC2};
    private static byte[] newGain11 = {0x02, 0x03, 0x55, 0x55, 0x02, (byte) 0xFD, 0x5A, (byte) 0xE2, (byte) 0x86, (byte) 0xC1};
    private static byte[] newGain12 = {0x02, 0x03, 0x55, 0x55, 0x02, (byte) 0xFD, 0x5A, (byte) 0xE2, (byte) 0x87, (byte) 0xC0};
    private static byte[] newGain13 = {0x02, 0x03, 0x55, 0x55, 0x02, (byte) 0xFD, 0x5A, (byte) 0xE2, (byte) 0x80, (byte) 0xC7};
    private static byte[] newGain14 = {0x02, 0x03, 0x55, 0x55, 0x02, (byte) 0xFD, 0x5A, (byte) 0xE2, (byte) 0x81, (byte) 0xC6};
    private static byte[] newGain15 = {0x02, 0x03, 0x55, 0x55, 0x02, (byte) 0xFD, 0x5A, (byte) 0xE2, (byte) 0x82, (byte) 0xC5};
    private static byte[] newGain16 = {0x02, 0x03, 0x55, 0x55, 0x02, (byte) 0xFD, 0x5A, (byte) 0xE2, (byte) 0x83, (byte) 0xC4};

    /**
     * Sends the opening sequence for the current device type using the stored sampleRateCommand.
     * Legacy devices get the session start frame, then the matching rate frame via
     * sendSampleRateCommand. The newer type gets its rate frame or frames, then setupCommand1 to
     * setupCommand4. An exception from any send skips the frames after it in that sequence.
     */
    public static void sendInitCommands() {
        try {
            if(deviceType==deviceTypeLegacy) {
                commandSender.sendCommand(sessionStartCommand);
                // sendSampleRateCommand has its own try block, so a failure there is printed
                // inside it and never reaches the outer catch.
                sendSampleRateCommand(sampleRateCommand);
            }else if(deviceType==deviceTypeNew) {
                
                // Same choice as the newer-type branch of sendSampleRateCommand, written out
                // inline. A code outside 101 to 104 sends no rate frame, but the four setup frames
                // below still go out in fixed order.
                if(sampleRateCommand == CommandUtil.COMMAND_SAMPLE_RATE_128) {
                    commandSender.sendCommand(sampleRate128SetupA);
                    commandSender.sendCommand(sampleRate128SetupB);
                }else if(sampleRateCommand == CommandUtil.COMMAND_SAMPLE_RATE_256) {
                    commandSender.sendCommand(sampleRate256Setup);
                }else if(sampleRateCommand == CommandUtil.COMMAND_SAMPLE_RATE_512) {
                    commandSender.sendCommand(sampleRate512Setup);
                }else if(sampleRateCommand == CommandUtil.COMMAND_SAMPLE_RATE_1024) {
                    commandSender.sendCommand(sampleRate1024Setup);
                }
                
                commandSender.sendCommand(setupCommand1);
                commandSender.sendCommand(setupCommand2);
                commandSender.sendCommand(setupCommand3);
                commandSender.sendCommand(setupCommand4);
                
            }
        } catch (Exception e) {
            // Failures are only printed, and the caller continues as if all frames were sent.
            e.printStackTrace();
        }
    }
    
    /**
     * Stores the code without checking it. It takes effect at the next sendInitCommands and does
     * not itself send a frame. The expected values are CommandUtil's 101 to 104.
     */
    public static void setSampleRateCommand(int sampleRate) {
        DeviceGainCommands.sampleRateCommand = sampleRate;
    }

    /**
     * Replaces the shared sender for all later calls and must be called before any send method.
     */
    public static void setCommandSender(CommandInterface commandSender) {
        DeviceGainCommands.commandSender = commandSender;
    }

    /**
     * 发送关闭数据采集命令
     */
    public static void sendStopCommand() {
        // Legacy devices get the two-byte stop frame, while newer devices get newTypeStartCommand
        // as a single ten-byte frame.
        try {
            if (deviceType == deviceTypeLegacy ){
                commandSender.sendCommand(sessionStopCommand);
            }else if (deviceType == deviceTypeNew ) {
                commandSender.sendCommand(newTypeStartCommand);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送采样率命令
     * @param command 采样率命令
     */
    public static void sendSampleRateCommand(int command) {
        // Maps codes 101 to 104 to the rate frame for the current device type. For example, on a
        // legacy device 103 sends legacySampleRate512, and on the newer type 101 sends
        // sampleRate128SetupA then sampleRate128SetupB. Any other code, such as SampleRateUtil's 0
        // to 3, matches no branch and sends nothing. It does not update the stored
        // sampleRateCommand, so a later sendInitCommands still uses the previously stored code.
        try {
            if(deviceType==deviceTypeLegacy) {
                if (command == CommandUtil.COMMAND_SAMPLE_RATE_128) {
                    commandSender.sendCommand(legacySampleRate128);
                } else if (command == CommandUtil.COMMAND_SAMPLE_RATE_256) {
                    commandSender.sendCommand(legacySampleRate256);
                } else if (command == CommandUtil.COMMAND_SAMPLE_RATE_512) {
                    commandSender.sendCommand(legacySampleRate512);
                } else if (command == CommandUtil.COMMAND_SAMPLE_RATE_1024) {
                    commandSender.sendCommand(legacySampleRate1024);
                }
            }else if(deviceType==deviceTypeNew){
                if (command == CommandUtil.COMMAND_SAMPLE_RATE_128) {
                    commandSender.sendCommand(sampleRate128SetupA);
                    commandSender.sendCommand(sampleRate128SetupB);
                } else if (command == CommandUtil.COMMAND_SAMPLE_RATE_256) {
                    commandSender.sendCommand(sampleRate256Setup);
                } else if (command == CommandUtil.COMMAND_SAMPLE_RATE_512) {
                    commandSender.sendCommand(sampleRate512Setup);
                } else if (command == CommandUtil.COMMAND_SAMPLE_RATE_1024) {
                    commandSender.sendCommand(sampleRate1024Setup);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询增益
     */
    public static void sendGainQuery() {
        // Both branches send the same gainQueryCommand frame. The device type matters only when it
        // equals neither value, in which case nothing is sent.
        try {
            if(deviceType==deviceTypeLegacy) {
                commandSender.sendCommand(gainQueryCommand);
            }else if (deviceType==deviceTypeNew) {
                commandSender.sendCommand(gainQueryCommand);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送增益命令
     * @param gainCommand 增益命令
     */
    public static void sendGainCommand(int gainCommand) {
        // Accepts gain levels 1 to 16 only; zero, negative or larger values fall through every
        // branch and send nothing. For level 10, a legacy device gets legacyGain10 alone, and the
        // newer type gets newGainPrefixCommand followed by newGain10.
        try {
            if(deviceType==deviceTypeLegacy) {
                if (gainCommand == 1) {
                    commandSender.sendCommand(legacyGain1);
                } else if (gainCommand == 2) {
                    commandSender.sendCommand(legacyGain2);
                } else if (gainCommand == 3) {
                    commandSender.sendCommand(legacyGain3);
                } else if (gainCommand == 4) {
                    commandSender.sendCommand(legacyGain4);
                } else if (gainCommand == 5) {
                    commandSender.sendCommand(legacyGain5);
                } else if (gainCommand == 6) {
                    commandSender.sendCommand(legacyGain6);
                } else if (gainCommand == 7) {
                    commandSender.sendCommand(legacyGain7);
                } else if (gainCommand == 8) {
                    commandSender.sendCommand(legacyGain8);
                } else if (gainCommand == 9) {
                    commandSender.sendCommand(legacyGain9);
                } else if (gainCommand == 10) {
                    commandSender.sendCommand(legacyGain10);
                } else if (gainCommand == 11) {
                    commandSender.sendCommand(legacyGain11);
                } else if (gainCommand == 12) {
                    commandSender.sendCommand(legacyGain12);
                } else if (gainCommand == 13) {
                    commandSender.sendCommand(legacyGain13);
                } else if (gainCommand == 14) {
                    commandSender.sendCommand(legacyGain14);
                } else if (gainCommand == 15) {
                    commandSender.sendCommand(legacyGain15);
                } else if (gainCommand == 16) {
                    commandSender.sendCommand(legacyGain16);
                }
            }else if(deviceType==deviceTypeNew) {
                // Prefix and level share one try block, so if the prefix send throws, the level
                // frame is not sent.
                if (gainCommand == 1) {
                    commandSender.sendCommand(newGainPrefixCommand);
                    commandSender.sendCommand(newGain1);
                } else if (gainCommand == 2) {
                    commandSender.sendCommand(newGainPrefixCommand);
                    commandSender.sendCommand(newGain2);
                } else if (gainCommand == 3) {
                    commandSender.sendCommand(newGainPrefixCommand);
                    commandSender.sendCommand(newGain3);
                } else if (gainCommand == 4) {
                    commandSender.sendCommand(newGainPrefixCommand);
                    commandSender.sendCommand(newGain4);
                } else if (gainCommand == 5) {
                    commandSender.sendCommand(newGainPrefixCommand);
                    commandSender.sendCommand(newGain5);
                } else if (gainCommand == 6) {
                    commandSender.sendCommand(newGainPrefixCommand);
                    commandSender.sendCommand(newGain6);
                } else if (gainCommand == 7) {
                    commandSender.sendCommand(newGainPrefixCommand);
                    commandSender.sendCommand(newGain7);
                } else if (gainCommand == 8) {
                    commandSender.sendCommand(newGainPrefixCommand);
                    commandSender.sendCommand(newGain8);
                } else if (gainCommand == 9) {
                    commandSender.sendCommand(newGainPrefixCommand);
                    commandSender.sendCommand(newGain9);
                } else if (gainCommand == 10) {
                    commandSender.sendCommand(newGainPrefixCommand);
                    commandSender.sendCommand(newGain10);
                } else if (gainCommand == 11) {
                    commandSender.sendCommand(newGainPrefixCommand);
                    commandSender.sendCommand(newGain11);
                } else if (gainCommand == 12) {
                    commandSender.sendCommand(newGainPrefixCommand);
                    commandSender.sendCommand(newGain12);
                } else if (gainCommand == 13) {
                    commandSender.sendCommand(newGainPrefixCommand);
                    commandSender.sendCommand(newGain13);
                } else if (gainCommand == 14) {
                    commandSender.sendCommand(newGainPrefixCommand);
                    commandSender.sendCommand(newGain14);
                } else if (gainCommand == 15) {
                    commandSender.sendCommand(newGainPrefixCommand);
                    commandSender.sendCommand(newGain15);
                } else if (gainCommand == 16) {
                    commandSender.sendCommand(newGainPrefixCommand);
                    commandSender.sendCommand(newGain16);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止增益
     */
    public static void sendGainStop() {
        // Like sendGainQuery, both branches send the same frame, here gainStopCommand.
        try {
            if(deviceType==deviceTypeLegacy) {
                commandSender.sendCommand(gainStopCommand);
            }else if(deviceType==deviceTypeNew) {
                commandSender.sendCommand(gainStopCommand);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Coarse steps 1-4 map to gain levels 1, 5, 9 and 13.
     */
    public static void sendCoarseGainCommand(int gainCommand) {
        // Accepts steps 1 to 4 only; other values send nothing. On the newer type each step sends
        // the prefix frame and then the mapped level frame. For example, step 3 sends
        // newGainPrefixCommand then newGain9, the same pair that sendGainCommand(9) sends.
        try {
            if(deviceType==deviceTypeLegacy) {
                if (gainCommand == 1) {
                    commandSender.sendCommand(legacyGain1);
                } else if (gainCommand == 2) {
                    commandSender.sendCommand(legacyGain5);
                } else if (gainCommand == 3) {
                    commandSender.sendCommand(legacyGain9);
                } else if (gainCommand == 4) {
                    commandSender.sendCommand(legacyGain13);
                }
            }else if(deviceType==deviceTypeNew) {
                if (gainCommand == 1) {
                    commandSender.sendCommand(newGainPrefixCommand);
                    commandSender.sendCommand(newGain1);
                } else if (gainCommand == 2) {
                    commandSender.sendCommand(newGainPrefixCommand);
                    commandSender.sendCommand(newGain5);
                } else if (gainCommand == 3) {
                    commandSender.sendCommand(newGainPrefixCommand);
                    commandSender.sendCommand(newGain9);
                } else if (gainCommand == 4) {
                    commandSender.sendCommand(newGainPrefixCommand);
                    commandSender.sendCommand(newGain13);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
