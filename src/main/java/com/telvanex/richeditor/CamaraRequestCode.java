/*
 * Request codes that tell gallery-pick results apart from photo-capture results.
 */
package com.telvanex.richeditor;

/**
 * 启动图库和拍照的标识
 */

public class CamaraRequestCode {

    public static final int CAMARA_GET_IMG= 1221;
    public static final int CAMARA_TAKE_PHOTO = 12321;

}
