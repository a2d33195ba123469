/*
 * Holds a named group of image items, with a count field that starts at zero and is stored apart
 * from the list.
 */
package com.almetec.jy.jycreative.selectPictrue;

import java.util.List;

public class ImageBucket {
    public int count = 0;
    public String bucketName;
    public List<ImageItem> imageList;
}
