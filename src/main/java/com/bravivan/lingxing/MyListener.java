/*
 * One-method callback that BaiduMapModule implements to receive an address string.
 */
package com.bravivan.lingxing;

/**
 * 用于地图定位数据的回调
 */

public interface MyListener {
    public void getAdress(String str);
}
