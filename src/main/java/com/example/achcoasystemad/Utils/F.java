package com.example.achcoasystemad.Utils;

/**
 * Values shared across the screens: the signed-in user, filled by LoginPageActivity, and the image
 * that ShowImageActivity shows.
 */
public class F {
    public static String phone = "";
    public static String token = "";
    public static String username = "";
    public static String empno = "";
    public static String costCenter = "";
    public static String ou1 = "";
    public static String ou2 = "";

    // 显示的图片路径，以及类型："1" 本地文件，"2" 网络地址
    public static String showfilepath = "";
    public static String phototype = "";
}
