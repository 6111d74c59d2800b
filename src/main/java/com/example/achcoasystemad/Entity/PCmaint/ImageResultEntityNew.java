package com.example.achcoasystemad.Entity.PCmaint;

/**
 * Answer of the image upload: the address at which the server keeps the image.
 */
public class ImageResultEntityNew {
    private String httpurl;

    public String getHttpurl() {
        return httpurl;
    }
}
