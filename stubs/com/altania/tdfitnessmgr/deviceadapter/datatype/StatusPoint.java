// Stand-in for the altania wear SDK: one raw status point of a fitness status frame (the app only keeps them in lists).
package com.altania.tdfitnessmgr.deviceadapter.datatype;

public class StatusPoint {
}
