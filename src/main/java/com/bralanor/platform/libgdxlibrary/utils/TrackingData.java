/*
 * Holds the five fields of one tracking event and renders them as a query string with keys st1,
 * st2, st3, n and v. Each setter URL-encodes its input as UTF-8, so getData only joins the stored
 * values.
 */
package com.bralanor.platform.libgdxlibrary.utils;

import java.net.URLEncoder;

public class TrackingData {

    private String	st1 = "";
    private String	st2 = "";
    private String	st3 = "";
    private String	name = "";
    private String	value = "";

    public TrackingData() {
    }

    public TrackingData(String st1, String st2, String st3, String name, String value, String zone) {
        setSt1(st1);
        setSt2(st2);
        setSt3(st3);
        setName(name);
        setValue(value);
    }

    private String getSt1() {
        return "st1=" + this.st1;
    }

    public void setSt1(String st1) {
        try {

            // If encoding throws, for example on a null argument, the trace is printed and the
            // field keeps its previous value.
            this.st1 = URLEncoder.encode(st1, "UTF-8");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getSt2() {
        return "st2=" + this.st2;
    }

    public void setSt2(String st2) {
        try {

            this.st2 = URLEncoder.encode(st2, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getSt3() {
        return "st3=" + this.st3;
    }

    public void setSt3(String st3) {
        try {
            System.out.println("st3111111 - " + st3);
            // Unlike the other setters, this one replaces a null st3 with a fixed fallback string
            // before encoding.
            this.st3 = URLEncoder.encode((null == st3) ? "657657" : st3, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getName() {
        return "n=" + this.name;
    }

    public void setName(String name) {
        try {
            this.name = URLEncoder.encode(name, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getValue() {
        return "v=" + this.value;
    }

    public void setValue(String value) {
        try {
            this.value = URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getData() {

        // Every field appears even when empty; with st1 "a b" and the rest "x" the result is
        // st1=a+b&st2=x&st3=x&n=x&v=x.
        return getSt1() + "&" + getSt2() + "&" + getSt3() + "&" + getName() + "&" + getValue();
    }
}
