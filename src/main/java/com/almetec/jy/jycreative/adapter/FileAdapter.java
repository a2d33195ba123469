/*
 * Lists file attachments in a BaseAdapter, each row showing the file name, a readable size and an
 * icon chosen from the entity's enclosure type. getView reuses rows through a ViewHolder kept in
 * the view tag, then rebinds the click listener and the row contents on every call. A tap on a row
 * reports its position and FileEntity to the IAttachmentCallBack given to the constructor.
 */
package com.almetec.jy.jycreative.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.IAttachmentCallBack;
import com.almetec.jy.jycreative.filepicker.model.FileEntity;
import com.almetec.jy.jycreative.filepicker.util.FileUtils;

import java.util.List;

public class FileAdapter extends BaseAdapter {
    private Context context;
    private List<FileEntity> list;
    private IAttachmentCallBack attachmentCallBack;

    public FileAdapter(Context context, List<FileEntity> list, IAttachmentCallBack attachmentCallBack) {
        this.context = context;
        this.list = list;
        this.attachmentCallBack = attachmentCallBack;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null or empty list instead of indexing into it.
        return list == null || list.size() == 0 ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are only positions, so they do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder viewHolder = null;
        // The first use of a row inflates the layout and caches its four child views in a
        // ViewHolder stored as the view's tag; a recycled row reads them back from the tag instead
        // of looking them up again.
        if(convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with no parent, so the item layout's root layout params are not applied.
            view = LayoutInflater.from(context).inflate(R.layout.item_attachment, null, false);
            viewHolder.imageViewTag = (ImageView) view.findViewById(R.id.image_tag);
            viewHolder.tvName = (TextView) view.findViewById(R.id.tv_name);
            viewHolder.tvSize = (TextView) view.findViewById(R.id.tv_size);
            viewHolder.rlRoot = (RelativeLayout) view.findViewById(R.id.rl_root);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        // Set on every call, so a recycled row reports the position it now shows.
        viewHolder.rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attachmentCallBack.onClick(position, list.get(position));
            }
        });
        // Contents are rewritten on every call, so a recycled row never keeps the previous file's
        // name, size or icon.
        updateView(viewHolder, list.get(position));
        return view;
    }

    /**
     * Holds the row's child views so findViewById runs only once per inflated row.
     */
    private class ViewHolder {
        public  ImageView imageViewTag;
        public TextView tvName;
        public TextView tvSize;
        public RelativeLayout rlRoot;
    }

    /**
     * Maps the enclosure type to an icon: 1 word, 2 pdf, 3 txt, 4 ppt, 5 xls, and any other value,
     * such as 0 or 6, falls to the image icon.
     */
    private void updateView(ViewHolder viewHolder, FileEntity fileEntity) {

        // A null entity name shows as an empty string.
        viewHolder.tvName.setText(fileEntity != null && fileEntity.getName() != null ? fileEntity.getName() : "");
        // The raw file size is turned into readable text by FileUtils.
        viewHolder.tvSize.setText(FileUtils.getReadableFileSize(fileEntity.getFileSize()));
        if (fileEntity.getEnclosureType() == 1) {
            viewHolder.imageViewTag.setImageDrawable(ContextCompat.getDrawable(context,R.mipmap.word));
        } else if (fileEntity.getEnclosureType() == 2) {
            viewHolder.imageViewTag.setImageDrawable(ContextCompat.getDrawable(context,R.mipmap.pdf));
        } else if (fileEntity.getEnclosureType() == 3) {
            viewHolder.imageViewTag.setImageDrawable(ContextCompat.getDrawable(context,R.mipmap.txt));
        } else if (fileEntity.getEnclosureType() == 4) {
            viewHolder.imageViewTag.setImageDrawable(ContextCompat.getDrawable(context,R.mipmap.ppt));
        } else if (fileEntity.getEnclosureType() == 5) {
            viewHolder.imageViewTag.setImageDrawable(ContextCompat.getDrawable(context,R.mipmap.xls));
        } else {
            viewHolder.imageViewTag.setImageDrawable(ContextCompat.getDrawable(context,R.mipmap.image));
        }
    }
}
