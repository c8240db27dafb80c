/*
 * Parses an Intel HEX text file into Partition objects when the object is constructed, then gives
 * a status code, the partition list and their summed length. Each type 04 record starts a
 * partition, and data records append their payload hex to it. A type 05 or 01 record closes the
 * last partition and ends reading. The code is 200 on success, 100 if the file is missing and 101
 * on other read errors.
 */
package com.galnodor.otalib.model;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

public class SHBFile {

    private final ArrayList<Partition> list = new ArrayList<>();
    private final String path;
    private final int mtu;
    private int code;

    public SHBFile(String path, int mtu) {
        this.path = path;
        this.mtu = mtu;
        analyzeFile(path);
    }

    private void analyzeFile(String path) {
        // 0 until the first data record after a 04 record has added its address to the head.
        int isPartition = 0;
        String partitionHead = "";
        StringBuffer partitionBody = new StringBuffer();
        File hexFile = new File(path);

        try (BufferedReader reader = new BufferedReader(new FileReader(hexFile))) {
            String line;
            while ((line = reader.readLine()) != null) {

                String newLine = line.trim();
                // Byte count from the two hex digits after the colon; for example, ":10" gives 16,
                // so 32 data characters are taken below.
                int lineLengthValue = Integer.parseInt(newLine.substring(1, 3), 16);//读取本行数据长度

                if (newLine.substring(7, 9).equals("04")) {     //04的时候，代表分割开始

                    // The first 04 record finds an empty body and adds nothing.
                    if (partitionBody.length() > 0) {
                        list.add(new Partition(partitionHead, partitionBody.toString(), mtu));
                    }
                    partitionHead = newLine.substring(9, 13);   //04的时候，结构是:数据长度+分割序号+00+04+分割码+ck
                    partitionBody = new StringBuffer();
                    isPartition = 0;
                } else if (newLine.substring(7, 9).equals("05") || newLine.substring(7, 9).equals("01")) {//05/01的时候，代表分割结束
                    list.add(new Partition(partitionHead, partitionBody.toString(), mtu));
                    break;
                } else {
                    //去掉每一行的开头和结尾
                    if (isPartition == 0) {
                        // Adds the record's 16-bit address, so a head such as "0001" becomes
                        // "00012000".
                        partitionHead += (newLine.substring(3, 7));
                        isPartition = 1;
                    }
                    partitionBody.append(newLine.substring(9, 9 + (lineLengthValue * 2)));//截取所需的数据
                }
            }
            // Also reached when no 05 or 01 record appears, in which case the open partition is
            // not added.
            code = 200;

        } catch (FileNotFoundException e) {
            code = 100;
        } catch (IOException e) {
            code = 101;
        }
    }

    public int getCode() {
        return code;
    }

    /**
     * Returns 0 when the list is empty, as after a read error.
     */
    public long getLength() {
        long total = 0;
        for (Partition partition : list) {
            total += partition.getPartitionLength();
        }
        return total;
    }

    /**
     * Returns the internal list itself, so changes the caller makes alter this object.
     */
    public ArrayList<Partition> getList() {
        return list;
    }

    public String getPath() {
        return path;
    }
}
