// Stand-in for the altania wear SDK: a supported watch model's product type and Bluetooth type.
package com.altania.tddeviceconfigmgr;

public class ProductInfo {
    private int productType;
    private int btType;

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public int getBtType() {
        return btType;
    }

    public void setBtType(int btType) {
        this.btType = btType;
    }
}
