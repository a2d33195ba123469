/*
 * Pages through an array of pictures, one full-screen ImageView per page, with an "n/total" label
 * kept in step by the page listener. onCreate jumps to the start position without animation. Each
 * page's source goes through pictureUrl before Glide loads it.
 */
package com.almetec.jy.jycreative.photoShow;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.almetec.jy.jycreative.R;
import com.bumptech.glide.Glide;

/**
 * Full-screen picture viewer. Extras: "url", the pictures (keys on the image host, or full URLs
 * or local paths), and "position", the one to show first. Swiping changes the picture; a tap
 * closes the viewer.
 */
public class ShowPicActivity extends AppCompatActivity {

    /**
     * Prefix that pictureUrl puts before bare keys.
     */
    private static final String IMAGE_HOST = "https://images.example/";

    private String[] urls;
    private TextView tvIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_pic);
        ViewPager vpPictures = (ViewPager) findViewById(R.id.vp_pictures);
        tvIndex = (TextView) findViewById(R.id.tv_index);
        urls = getIntent().getStringArrayExtra("url");
        // Defaults to the first picture when the extra is absent.
        int position = getIntent().getIntExtra("position", 0);
        vpPictures.setAdapter(new PicturePagerAdapter());
        vpPictures.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // Moving to the item that is already current, such as 0, reports no page change, so the
        // label is set directly below.
        vpPictures.setCurrentItem(position, false);
        showIndex(position);
    }

    private void showIndex(int position) {
        // The label is one-based: position 0 of 5 pictures reads 1/5.
        tvIndex.setText((position + 1) + "/" + urls.length);
    }

    /**
     * A key becomes the full picture on the image host; URLs and local files are used as they are.
     */
    private String pictureUrl(String value) {
        // A null entry gives an empty source.
        if (value == null) {
            return "";
        }
        if (value.startsWith("http://") || value.startsWith("https://") || value.startsWith("/")
                || value.startsWith("file:") || value.startsWith("content:")) {
            return value;
        }
        // For example, "a/b.jpg" becomes IMAGE_HOST followed by "a/b.jpg".
        return IMAGE_HOST + value;
    }

    private class PicturePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return urls.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The page key returned by instantiateItem is the view itself.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // The view is added to the pager so it fills the page, and Glide then loads into it.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            Glide.with(ShowPicActivity.this).load(pictureUrl(urls[position])).into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Pages the pager drops are removed, so only the pages it keeps are held as views.
            container.removeView((View) object);
        }
    }
}
