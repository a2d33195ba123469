/*
 * Describes one image by id, thumbnail path and full path, plus a selection flag that starts
 * false; it can be serialized.
 */
package com.almetec.jy.jycreative.selectPictrue;

import java.io.Serializable;

public class ImageItem implements Serializable{
	public String imageId;
	public String thumbnailPath;
	public String imagePath;
	public boolean isSelected = false;
}
