// Stand-in for the altania wear SDK: one day's motion totals of a reverse sync (the app only keeps them in lists).
package com.altania.tdfitnessmgr.deviceadapter.datatype;

public class FitnessTotalData {
}
