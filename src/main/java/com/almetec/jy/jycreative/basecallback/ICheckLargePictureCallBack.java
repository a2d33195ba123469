/*
 * Click callback passing a list of image URLs and an index into it.
 */
package com.almetec.jy.jycreative.basecallback;

import java.util.List;

public interface ICheckLargePictureCallBack {
    void onClick(List<String> imgUrls, int position);
}
