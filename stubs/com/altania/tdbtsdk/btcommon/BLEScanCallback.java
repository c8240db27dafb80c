// Stand-in for the altania wear SDK: BLEScanCallback, with the members the SDK's sources call.
package com.altania.tdbtsdk.btcommon;

public class BLEScanCallback {
}
