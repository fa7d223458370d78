/*
 * Shows video entries as recycled list rows: getView inflates a row only when no view is offered
 * for reuse, keeps its child views in a VideoHolder tag, and refills the cover, name and the
 * comment, play and upCount figures from the bean at that position.
 */
package com.obrador.xinyulib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.mode.VideoBean;
import com.obrador.xinyulib.utils.GlideUTils;

import java.util.ArrayList;

public class VideoListAdapter extends BaseAdapter {
    Context context;
    ArrayList<VideoBean> list;
    public boolean onLive;

    public VideoListAdapter(Context context, ArrayList<VideoBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position, not the VideoBean; the bean has to be read from the list passed to
        // the constructor.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_video, null);
            view.setTag(new VideoHolder(view));
        }
        ((VideoHolder) view.getTag()).update(list.get(i), i);

        return view;
    }

    private class VideoHolder {
        private final ImageView videoImg;
        private final TextView videoName, commentCount, playerCount, upCount;

        VideoHolder(View view) {
            videoImg = view.findViewById(R.id.videoImg);
            videoName = view.findViewById(R.id.videoName);
            commentCount = view.findViewById(R.id.commentCount);
            playerCount = view.findViewById(R.id.playerCount);
            upCount = view.findViewById(R.id.upCount);
        }

        void update(VideoBean bean, int position) {
            GlideUTils.loadImage(context, bean.getVideoImg(), videoImg);
            videoName.setText(bean.getVideoName());
            // Counts are joined to an empty string so setText gets text, never an int that it
            // would treat as a resource id.
            commentCount.setText("" + bean.getCommentCount());
            playerCount.setText("" + bean.getPlayCount());
            upCount.setText("" + bean.getUpCount());
        }
    }
}
