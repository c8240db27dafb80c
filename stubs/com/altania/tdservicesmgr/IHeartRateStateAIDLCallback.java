// Stand-in for the altania wear SDK: IHeartRateStateAIDLCallback, with the members the SDK's sources call.
package com.altania.tdservicesmgr;

public class IHeartRateStateAIDLCallback {
}
