/*
 * Six independent string fields, each null until set, with no checks or formatting. PersonActivity
 * reuses this type for stored events, so a field's name does not always say what it holds; the DAO
 * that fills it decides.
 */
package com.eldetix.pricesmart.model;

public class Merchant {
    private String name;
    private String phone;
    private String address;
    private String city;
    private String zipCode;
    private String email;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
