/*
 * Copies an object graph by writing it to an in-memory byte stream with Java serialization and
 * reading it back.
 */
package com.almetec.jy.jycreative.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 通过序列化深拷贝对象，对象需实现Serializable
 */
public class DeepCopyObject<T> {

    /**
     * @return 拷贝出的新对象，拷贝失败时为null
     */
    @SuppressWarnings("unchecked")
    public T deepCopyObjrct(T obj) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(obj);
            oos.flush();
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bos.toByteArray()));
            return (T) ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
