/*
 * Binds VideoBean items to a RecyclerView, with one item_video row per item showing the cover
 * through GlideUTils and the video name. Clicks report the holder's current adapter position to
 * the listener set through setOnItemClickListener. A click is dropped when no listener is set or
 * when the holder has no position.
 */
package com.obrador.xinyulib.pages.recommend.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.repository.mode.VideoBean;
import com.obrador.xinyulib.utils.GlideUTils;

import java.util.ArrayList;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoHolder> {


    Context context;
    ArrayList<VideoBean> list;
    public boolean onLive;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public VideoListAdapter(Context context,ArrayList<VideoBean> list){
        this.context = context;
        this.list = list;
    }


    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching it, so the row gets layout params from the
        // RecyclerView.
        return new VideoHolder(LayoutInflater.from(context).inflate(R.layout.item_video,parent,false) );
    }

    @Override
    public void onBindViewHolder(VideoHolder video, int position) {
        VideoBean bean = list.get(position);
        video.update(bean,position);
        video.itemView.setOnClickListener(v -> {
            // The position is read at click time and not captured during binding, so it stays
            // correct after items move; NO_POSITION means the holder is being removed or is not
            // laid out yet.
            int p = video.getBindingAdapterPosition();
            if (p == RecyclerView.NO_POSITION) return;
            if (onItemClickListener != null) onItemClickListener.onItemClick(p);
        });
    }



    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ?0: list.size();
    }


    class VideoHolder extends RecyclerView.ViewHolder{
        private final ImageView videoImg;
        private final TextView videoName;

        VideoHolder(View view) {
            super(view);
            videoImg = view.findViewById(R.id.videoImg);
            videoName = view.findViewById(R.id.videoName);
        }


        void update(VideoBean bean,int position){
            GlideUTils.loadImage(context,bean.getVideoImg(),videoImg);
            videoName.setText(bean.getVideoName());

        }
    }
}
