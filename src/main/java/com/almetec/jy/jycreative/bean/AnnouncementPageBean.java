package com.almetec.jy.jycreative.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of announcements as the server returns it.
 */
public class AnnouncementPageBean implements Serializable {
    public boolean hasNextPage;
    public List<AnnouncementBean> list;
}
