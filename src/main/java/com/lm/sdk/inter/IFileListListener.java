/*
 * Delivers file list entries with their position, total, sequence, name and full content, then
 * text or audio content and a finish signal.
 */
package com.lm.sdk.inter;

/**
 * 文件列表相关信息回调
 */
public interface IFileListListener {

    void file(int num, int total, int seq, String name, byte[] allContent);

    void fileContent(String value);

    void getFileContentFinish();

    void AudioFileContent(byte[] value);
}
