// Stand-in for the altania wear SDK: FilterCondition, with the members the SDK's sources call.
package com.altania.tdservicesmgr.remote;

public class FilterCondition {
}
