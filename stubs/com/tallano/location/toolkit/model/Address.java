// Stand-in for the tallano location SDK (not served): the address of a fix.
package com.tallano.location.toolkit.model;

import java.io.Serializable;

public class Address implements Serializable {
    private static final long serialVersionUID = 1L;

    public String name = "";
    public String description = "";
    public String country = "";
    public String countryCode = "";
    public String province = "";
    public String provinceCode = "";
    public String city = "";
    public String cityCode = "";
    public String district = "";
    public String districtCode = "";
    public String township = "";
    public String street = "";
    public String houseNumber = "";
    public String postCode = "";
    public String room = "";
    public String floor = "";
    public Place building;
    public Place boundingArea;
}
