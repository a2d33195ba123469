package com.almetec.jy.jycreative.utils;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.almetec.jy.jycreative.bean.MeetingCreateBean;
import com.almetec.jy.jycreative.bean.MeetingPictureBean;
import com.almetec.jy.jycreative.bean.ResourceUploadBean;
import com.almetec.jy.jycreative.constant.Constant;
import com.almetec.jy.jycreative.filepicker.model.FileEntity;
import com.almetec.jy.jycreative.filepicker.model.FileType;
import com.almetec.jy.jycreative.http.RestCreator;
import com.almetec.jy.jycreative.tbs.FileDisplayActivity;
import com.almetec.jy.jycreative.widget.MeetingUploadPicComponent;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * Uploads pictures and attachments (FileEntity) to the server through the app's Retrofit upload
 * service, and converts between FileEntity and the server's ResourceUploadBean.
 * <p>
 * Messages to the screen's Handler carry the entity in their data under "fileEntity":
 * <ul>
 * <li>-3: start uploading this entity now; the screen answers with onUploadFile on the main
 * thread.</li>
 * <li>-4: the entity could not be uploaded because its local file cannot be read.</li>
 * <li>what1 (progress): the entity's upload moved on; what2 (result): it finished, with status 3
 * (uploaded) or 4 (failed).</li>
 * </ul>
 * Entity status: 1 waiting, 2 uploading, 3 uploaded, 4 failed, 5 the "add" tile.
 */
public class FileUploadUtil {

    /**
     * Upload service path, relative to the app's base URL. The answer's data holds the stored
     * file's key as "url".
     */
    public static final String UPLOAD_URL = "v2/appServer/file/upload";
    /**
     * Host that serves uploaded files by their key.
     */
    public static final String FILE_HOST = "https://files.example/";
    private static final String ADD_FLAG = "file_add";
    /**
     * How often the upload task looks at the entity it is waiting for, and how long it waits for
     * the screen to start an upload before giving up (the screen is then gone).
     */
    private static final long POLL_MILLIS = 300;
    private static final long START_TIMEOUT_MILLIS = 10000;

    private static class FileUploadUtilHolder {
        private static final FileUploadUtil instance = new FileUploadUtil();
    }

    private FileUploadUtil() {
    }

    public static FileUploadUtil getInstance() {
        return FileUploadUtilHolder.instance;
    }

    /**
     * The file name of a path: "/sdcard/a/b.jpg" gives "b.jpg".
     */
    public String parseName(String path) {
        return path.substring(path.lastIndexOf("/") + 1);
    }

    /**
     * The suffix of a path without the dot, lower case: "/sdcard/a/b.JPG" gives "jpg". A path
     * without a suffix gives "".
     */
    public String parseSuffix(String path) {
        String name = parseName(path);
        int dot = name.lastIndexOf(".");
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
    }

    /**
     * A tag unique to one entity: the date, 12 random characters and the file name.
     */
    public String randomTag(String name) {
        return new SimpleDateFormat("yyyyMMdd").format(new Date()) + Random12String.RandomString() + name;
    }

    /**
     * Whether any entity still waits for or is in its upload.
     */
    public boolean isUnfinishedFile(List<FileEntity> fileEntities) {
        if (fileEntities == null) {
            return false;
        }
        for (FileEntity fileEntity : new ArrayList<>(fileEntities)) {
            if (fileEntity.getStatus() == 1 || fileEntity.getStatus() == 2) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether any picture still waits for or is in its upload.
     */
    public boolean hasImageUpload(List<FileEntity> fileEntities) {
        return isUnfinishedFile(fileEntities);
    }

    /**
     * The uploaded entities (status 3) as the server's resource beans; the "add" tile and entities
     * not uploaded are left out. A null list gives an empty list.
     */
    public List<ResourceUploadBean> fileEntity2ResourceUploadList(List<FileEntity> fileEntities) {
        List<ResourceUploadBean> resources = new ArrayList<>();
        if (fileEntities == null) {
            return resources;
        }
        for (FileEntity entity : fileEntities) {
            if (entity.getStatus() != 3) {
                continue;
            }
            ResourceUploadBean bean = new ResourceUploadBean();
            bean.setId(entity.getId() == null ? 0 : entity.getId());
            bean.setUrl(entity.getObjectKey() != null ? entity.getObjectKey() : entity.getUrl());
            bean.setFileName(entity.getName() != null ? entity.getName() : entity.getFileName());
            bean.setSize(entity.getTotalSize() != 0 ? entity.getTotalSize() : entity.getFileSize());
            bean.setType(resourceType(entity));
            bean.setUserId(entity.getUserId());
            bean.setUserName(entity.getUserName());
            bean.setDepartmentName(entity.getDepartmentName());
            resources.add(bean);
        }
        return resources;
    }

    /**
     * Enclosure type of an entity: 1 word, 2 pdf, 3 txt, 4 ppt, 5 excel, 6 picture or other.
     */
    private int resourceType(FileEntity entity) {
        if (entity.getEnclosureType() != 0) {
            return entity.getEnclosureType();
        }
        if (entity.getType() != 0) {
            return entity.getType();
        }
        return Constant.EMeetingFileType(entity.getFileType() == null ? null : entity.getFileType().getTitle());
    }

    /**
     * A stored attachment as an uploaded (status 3) file entity.
     */
    public FileEntity resource2FileEntity(ResourceUploadBean bean) {
        FileEntity entity = resource2Entity(bean);
        entity.setIsFile(true);
        return entity;
    }

    /**
     * Stored pictures as uploaded (status 3) picture entities.
     */
    public List<FileEntity> resource2FileEntityList(List<ResourceUploadBean> beans) {
        List<FileEntity> entities = new ArrayList<>();
        if (beans == null) {
            return entities;
        }
        for (ResourceUploadBean bean : beans) {
            entities.add(resource2Entity(bean));
        }
        return entities;
    }

    private FileEntity resource2Entity(ResourceUploadBean bean) {
        FileEntity entity = new FileEntity();
        Long size = bean.getSize();
        Integer type = bean.getType();
        Long userId = bean.getUserId();
        entity.setId(bean.getId());
        entity.setObjectKey(bean.getUrl());
        entity.setUrl(bean.getUrl());
        entity.setName(bean.getFileName());
        entity.setFileName(bean.getFileName());
        entity.setFileSize(size == null ? 0 : size);
        entity.setTotalSize(size == null ? 0 : size);
        entity.setCurrentSize(size == null ? 0 : size);
        entity.setType(type == null ? 0 : type);
        entity.setEnclosureType(type == null ? 0 : type);
        entity.setUserId(userId == null ? 0 : userId);
        entity.setUserName(bean.getUserName());
        entity.setDepartmentName(bean.getDepartmentName());
        entity.setFlag(randomTag(bean.getFileName() == null ? "" : bean.getFileName()));
        entity.setStatus(3);
        return entity;
    }

    /**
     * Removes a picture from a grid list. When addEntity is given and the list has no "add" tile
     * and room for more pictures, addEntity is put at the end as the new "add" tile.
     */
    public void deleteImageFileFromList(int maxNumber, List<FileEntity> fileEntities, FileEntity fileEntity, FileEntity addEntity) {
        fileEntities.remove(fileEntity);
        if (addEntity == null) {
            return;
        }
        for (FileEntity entity : fileEntities) {
            if (ADD_FLAG.equals(entity.getFlag())) {
                return;
            }
        }
        if (fileEntities.size() < maxNumber) {
            fileEntities.add(addEntity);
        }
    }

    /**
     * Removes a picture from a list that has no "add" tile.
     */
    public void deleteImageFileFromList(List<FileEntity> fileEntities, FileEntity fileEntity) {
        fileEntities.remove(fileEntity);
    }

    /**
     * Opens an attachment: one still uploading or failed only shows a message; a local file opens
     * from its path, anything else from the server.
     */
    public void checkFile(Context context, FileEntity fileEntity) {
        if (fileEntity.getStatus() == 1 || fileEntity.getStatus() == 2) {
            Toast.makeText(context, LanguageV2Util.getText("文件正在上传中"), Toast.LENGTH_SHORT).show();
            return;
        }
        if (fileEntity.getStatus() == 4) {
            Toast.makeText(context, LanguageV2Util.getText("文件上传失败"), Toast.LENGTH_SHORT).show();
            return;
        }
        if (fileEntity.getPath() != null && new File(fileEntity.getPath()).exists()) {
            FileDisplayActivity.openActivity(context, fileEntity.getPath(), displayName(fileEntity));
            return;
        }
        checkUploadSuccessFile(context, fileEntity);
    }

    /**
     * Opens an uploaded attachment from the server.
     */
    public void checkUploadSuccessFile(Context context, FileEntity fileEntity) {
        String key = fileEntity.getObjectKey() != null ? fileEntity.getObjectKey() : fileEntity.getUrl();
        String url = key.startsWith("http") ? key : FILE_HOST + key;
        FileDisplayActivity.openActivity(context, url, displayName(fileEntity));
    }

    private String displayName(FileEntity fileEntity) {
        return fileEntity.getName() != null ? fileEntity.getName() : fileEntity.getFileName();
    }

    /**
     * Pictures chosen for a grid list with an "add" tile: they go before the tile, the tile goes
     * once the grid is full, the adapter is refreshed and the upload starts in the background.
     */
    public void onActivityResultUploadImage(Context context, int maxNumber, Handler handler, RecyclerView.Adapter<?> adapter,
                                            List<FileEntity> fileEntities, List<String> paths, int what1, int what2) {
        addImages(maxNumber, fileEntities, paths, true);
        adapter.notifyDataSetChanged();
        startUpload(context, fileEntities, handler, what1, what2, null);
    }

    /**
     * As {@link #onActivityResultUploadImage(Context, int, Handler, RecyclerView.Adapter, List, List, int, int)}
     * for a grid without an "add" tile.
     */
    public void onActivityResultUploadImageWithoutAddBean(Context context, int maxNumber, Handler handler, RecyclerView.Adapter<?> adapter,
                                                          List<FileEntity> fileEntities, List<String> paths, int what1, int what2) {
        addImages(maxNumber, fileEntities, paths, false);
        adapter.notifyDataSetChanged();
        startUpload(context, fileEntities, handler, what1, what2, null);
    }

    /**
     * Pictures chosen for the picture row of a meeting form. uploadTask, when given, is run
     * instead of the default upload of the row's pictures.
     */
    public void onActivityResultUploadImage(Context context, int maxNumber, Handler handler, Runnable uploadTask,
                                            MeetingCreateBean createBean, RecyclerView.Adapter<?> adapter,
                                            List<String> paths, int what1, int what2) {
        if (createBean == null) {
            return;
        }
        List<FileEntity> fileEntities = createBean.getPictureBean().getFileEntities();
        addImages(maxNumber, fileEntities, paths, true);
        adapter.notifyDataSetChanged();
        startUpload(context, fileEntities, handler, what1, what2, uploadTask);
    }

    /**
     * Pictures chosen for a picture component.
     */
    public void onActivityResultUploadImage(Context context, int maxNumber, Handler handler, MeetingPictureBean pictureBean,
                                            MeetingUploadPicComponent component, List<String> paths, int what1, int what2) {
        List<FileEntity> fileEntities = pictureBean.getFileEntities();
        addImages(maxNumber, fileEntities, paths, true);
        component.updateView(fileEntities);
        startUpload(context, fileEntities, handler, what1, what2, null);
    }

    private void addImages(int maxNumber, List<FileEntity> fileEntities, List<String> paths, boolean keepAddEntity) {
        FileEntity addEntity = null;
        for (FileEntity entity : new ArrayList<>(fileEntities)) {
            if (ADD_FLAG.equals(entity.getFlag())) {
                addEntity = entity;
                fileEntities.remove(entity);
            }
        }
        if (paths != null) {
            for (String path : paths) {
                if (fileEntities.size() >= maxNumber) {
                    break;
                }
                File file = new File(path);
                FileEntity fileEntity = new FileEntity(parseName(path), path);
                fileEntity.setFlag(randomTag(parseName(path)));
                fileEntity.setFileType(new FileType(parseSuffix(path)));
                fileEntity.setFileSize(file.length());
                fileEntity.setTotalSize(file.length());
                fileEntity.setStatus(1);
                fileEntities.add(fileEntity);
            }
        }
        if (keepAddEntity && fileEntities.size() < maxNumber) {
            fileEntities.add(addEntity != null ? addEntity : new FileEntity(ADD_FLAG, ADD_FLAG, 5));
        }
    }

    private void startUpload(final Context context, final List<FileEntity> fileEntities, final Handler handler,
                             final int what1, final int what2, Runnable uploadTask) {
        Runnable task = uploadTask != null ? uploadTask : new Runnable() {
            @Override
            public void run() {
                doUploadFileTask(context, fileEntities, handler, what1, what2);
            }
        };
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(task);
        executor.shutdown();
    }

    /**
     * Uploads the waiting entities (status 1) of the list one after the other. Runs on a worker
     * thread: for each entity it asks the screen to start the upload (message -3), reports progress
     * (what1) while it runs and the result (what2) when it ends. An entity removed from the list
     * before its turn is skipped.
     */
    public void doUploadFileTask(Context context, List<FileEntity> fileEntities, Handler handler, int what1, int what2) {
        for (FileEntity fileEntity : new ArrayList<>(fileEntities)) {
            if (fileEntity.getStatus() != 1 || !fileEntities.contains(fileEntity)) {
                continue;
            }
            sendMessage(handler, -3, fileEntity);
            long askedAt = System.currentTimeMillis();
            while (fileEntity.getStatus() == 1) {
                if (System.currentTimeMillis() - askedAt > START_TIMEOUT_MILLIS) {
                    return;
                }
                if (!sleep()) {
                    return;
                }
            }
            while (fileEntity.getStatus() == 2) {
                if (!sleep()) {
                    return;
                }
                sendMessage(handler, what1, fileEntity);
            }
            sendMessage(handler, what2, fileEntity);
        }
    }

    private boolean sleep() {
        try {
            Thread.sleep(POLL_MILLIS);
            return true;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }

    /**
     * Uploads one entity's local file. The entity goes to status 2 at once, counts its sent bytes
     * in currentSize (reported as what1), and ends at status 3 with its key in objectKey, or at
     * status 4 (reported as what2). A file that cannot be read ends at status 4 with message -4.
     */
    public void onUploadFile(Context context, final FileEntity fileEntity, final Handler handler, final int what1, final int what2) {
        final File file = fileEntity.getPath() == null ? null : new File(fileEntity.getPath());
        if (file == null || !file.canRead()) {
            fileEntity.setStatus(4);
            sendMessage(handler, -4, fileEntity);
            return;
        }
        fileEntity.setStatus(2);
        fileEntity.setCurrentSize(0);
        fileEntity.setTotalSize(file.length());
        sendMessage(handler, what1, fileEntity);
        RequestBody requestBody = new ProgressRequestBody(file, fileEntity, handler, what1);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", parseName(fileEntity.getPath()), requestBody);
        RestCreator.getRestService().upload(UPLOAD_URL, part)
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String data) {
                        JSONObject result = JSON.parseObject(data);
                        fileEntity.setObjectKey(result.getString("url"));
                        fileEntity.setCurrentSize(fileEntity.getTotalSize());
                        fileEntity.setStatus(3);
                        sendMessage(handler, what2, fileEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                        fileEntity.setStatus(4);
                        sendMessage(handler, what2, fileEntity);
                    }
                });
    }

    private void sendMessage(Handler handler, int what, FileEntity fileEntity) {
        Message message = handler.obtainMessage(what);
        Bundle bundle = new Bundle();
        bundle.putSerializable("fileEntity", fileEntity);
        message.setData(bundle);
        handler.sendMessage(message);
    }

    /**
     * The file as the body of the upload. While it is written it keeps the entity's currentSize up
     * to date and reports each further percent to the handler.
     */
    private class ProgressRequestBody extends RequestBody {

        private final File file;
        private final FileEntity fileEntity;
        private final Handler handler;
        private final int what;

        ProgressRequestBody(File file, FileEntity fileEntity, Handler handler, int what) {
            this.file = file;
            this.fileEntity = fileEntity;
            this.handler = handler;
            this.what = what;
        }

        @Override
        public MediaType contentType() {
            return MediaType.parse("application/octet-stream");
        }

        @Override
        public long contentLength() {
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = file.length();
            long written = 0;
            long lastPercent = -1;
            byte[] buffer = new byte[8192];
            FileInputStream in = new FileInputStream(file);
            try {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    sink.write(buffer, 0, read);
                    written += read;
                    fileEntity.setCurrentSize(written);
                    long percent = total == 0 ? 100 : written * 100 / total;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        sendMessage(handler, what, fileEntity);
                    }
                }
            } finally {
                in.close();
            }
        }
    }
}
