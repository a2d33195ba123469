/*
 * Serializable wrapper around one public, mutable path string set by its only constructor.
 */
package com.almetec.jy.jycreative.bean;

import java.io.Serializable;

public class ImagePathBean implements Serializable {

    private static final long serialVersionUID = 3804114731826707533L;
    public String path;
    public ImagePathBean(String path){
        this.path = path;
    }

}
