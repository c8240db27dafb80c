// Stand-in for the altania wear SDK: DulSocketStruct, with the members the SDK's sources call.
package com.altania.datatype;

public class DulSocketStruct {
    private String hexCommands;
    private String pkgNameList;
    private int serviceId;

    public String getHexCommands() {
        return hexCommands;
    }

    public void setHexCommands(String hexCommands) {
        this.hexCommands = hexCommands;
    }

    public String getPkgNameList() {
        return pkgNameList;
    }

    public void setPkgNameList(String pkgNameList) {
        this.pkgNameList = pkgNameList;
    }

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }
}
