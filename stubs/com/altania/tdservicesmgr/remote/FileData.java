// Stand-in for the altania wear SDK: FileData, with the members the SDK's sources call.
package com.altania.tdservicesmgr.remote;

public class FileData {
}
