/*
 * Writes one object with Java serialization to a private app file named by key, replacing earlier
 * content. InputUtil reads it back under the same key.
 */
package com.almetec.jy.jycreative.utils;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.ObjectOutputStream;

/**
 * 把对象序列化保存到应用私有目录，InputUtil按同一个key读取；写入null即清除
 */
public class OutputUtil<T> {

    /**
     * @param key 文件名
     * @param obj 要保存的对象，需实现Serializable
     * @return 是否保存成功
     */
    public boolean writeObjectIntoLocal(Context context, String key, T obj) {
        // MODE_PRIVATE overwrites an existing file, and try-with-resources closes both streams
        // even when writing throws.
        try (FileOutputStream fos = context.openFileOutput(key, Context.MODE_PRIVATE);
             ObjectOutputStream oos = new ObjectOutputStream(fos)) {
            oos.writeObject(obj);
            oos.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // A non-serializable object throws here and gives false.
            return false;
        }
    }
}
