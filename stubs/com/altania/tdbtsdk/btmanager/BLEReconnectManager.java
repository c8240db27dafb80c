// Stand-in for the altania wear SDK: BLEReconnectManager, with the members the SDK's sources call.
package com.altania.tdbtsdk.btmanager;

public class BLEReconnectManager {
}
