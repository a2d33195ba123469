/*
 * Reads back an object that OutputUtil wrote with Java serialization into the app's private files
 * under the same file name. getLoginBean applies this reader to the fixed login file name. Every
 * failure ends as null, so callers can't tell a missing file from an unreadable one.
 */
package com.almetec.jy.jycreative.utils;

import android.content.Context;

import com.almetec.jy.jycreative.bean.LoginBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;

/**
 * 从应用私有目录读取由OutputUtil序列化保存的对象
 */
public class InputUtil<T> {

    /**
     * @param key 保存时的文件名
     * @return 保存的对象，没有保存过或读取失败时为null
     */
    @SuppressWarnings("unchecked")
    public T readObjectFromLocal(Context context, String key) {
        File file = context.getFileStreamPath(key);
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream fis = context.openFileInput(key);
             ObjectInputStream ois = new ObjectInputStream(fis)) {
            // The cast is unchecked, so a stored object of another type only fails where the
            // caller uses it.
            return (T) ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 登录时保存的登录信息（LoginInfoSave以"JYCreateL1"保存）
     */
    public static LoginBean getLoginBean(Context context) {
        return new InputUtil<LoginBean>().readObjectFromLocal(context, "JYCreateL1");
    }
}
