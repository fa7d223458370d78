/*
 * Shows a vertical, paged list of VideoBean items, binding each item's thumbnail, title, source
 * label, like icon and counts into a ViewHolder built on ItemVideoPlayBinding. Binding a row
 * queues its video URL with PreloadManager, and detaching the row removes that URL again, using
 * the position the holder saved at bind time. Every ViewHolder forwards its control taps to the
 * single ClickProxy as integer codes, without the item position. netWorkDetail fetches one video's
 * detail, writes the returned URL back into the shared list and queues it for preloading.
 */
package com.obrador.xinyulib.pages.video.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.databinding.ItemVideoPlayBinding;
import com.obrador.xinyulib.manager.BCUserManager;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.repository.mode.VideoBean;
import com.obrador.xinyulib.utils.GlideUTils;
import com.obrador.xinyulib.utils.Utils;
import com.obrador.xinyulib.utils.VideoJsonAnalysis;

import java.util.List;

import tv.danmaku.ijk.media.ijk.VerticalView;
import tv.danmaku.ijk.media.ijk.cache.PreloadManager;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.ViewHolder> {
    /**
     * Held by reference as passed in, so netWorkDetail's setVideoUrl changes the caller's items
     * too; getItemCount treats a null list as empty.
     */
    private final List<VideoBean> mVideoBeans;
    private final Context context;
    /**
     * One proxy is shared by every ViewHolder; click codes say which control was hit, not which
     * item.
     */
    public final ClickProxy clickProxy;

    public VideoListAdapter(Context context, List<VideoBean> videoBeans,
                            ClickProxy clickProxy) {
        mVideoBeans = videoBeans;
        this.context = context;
        this.clickProxy = clickProxy;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_play, parent, false);
        return new ViewHolder(view,clickProxy);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.getAbsoluteAdapterPosition();
        final Context context = holder.itemView.getContext();
        final VideoBean videoBeanItem = mVideoBeans.get(position);
        String url = videoBeanItem.getVideoUrl();
        // Only items with a URL that Utils.isNull accepts are queued, together with their adapter
        // position.
        if(!Utils.isNull(url)){
            PreloadManager.getInstance(context).addPreloadTask(url, position);
        }
        // update stores position in holder.mPosition, which onViewDetachedFromWindow later uses to
        // find the URL to remove.
        holder.update(context, videoBeanItem, position);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Looks up the item by the position saved at the last bind rather than the holder's
        // current adapter position.
        final VideoBean videoBeanItem = mVideoBeans.get(holder.mPosition);
        final Context context = holder.itemView.getContext();
        PreloadManager.getInstance(context).removePreloadTask(videoBeanItem.getVideoUrl());
    }

    @Override
    public int getItemCount() {
        return mVideoBeans != null ? mVideoBeans.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public int mPosition;
        public FrameLayout mPlayerContainer;
        public ImageView mThumb;
        public VerticalView mVerticalView;
        public ItemVideoPlayBinding binding;

        /**
         * Listeners are set once per holder, so recycling the holder for another item does not
         * stack them; each one only sends a ClickProxy code.
         */
        ViewHolder(View itemView,ClickProxy clickProxy) {
            super(itemView);
            binding = ItemVideoPlayBinding.bind(itemView);
            mVerticalView= itemView.findViewById(R.id.base_view);
            mThumb = mVerticalView.findViewById(R.id.icon);
            mPlayerContainer = (FrameLayout) itemView.findViewById(R.id.container);
            binding.zan.setOnClickListener(view -> {
                clickProxy.onAdapterItemOnClick(ClickProxy.ZAN);
            });
            binding.comment.setOnClickListener(view -> {
                clickProxy.onAdapterItemOnClick(ClickProxy.COMMENT);
            });
            binding.writeCommentRL.setOnClickListener(view -> {
                clickProxy.onAdapterItemOnClick(ClickProxy.writeCommentRL);
            });
            binding.sourceName.setOnClickListener(view -> {
                clickProxy.onAdapterItemOnClick(ClickProxy.sourceName);
            });
            binding.share.setOnClickListener(view -> {
                clickProxy.onAdapterItemOnClick(ClickProxy.share);
            });
            // Seek bar changes go through the data variant, whose default body is empty, so only
            // proxies that override it receive the position.
            binding.seekBar.setOnProgressChangListener(position -> {
                clickProxy.onAdapterItemOnClickWithData(ClickProxy.seekBar, position);
            });
            binding.fullScreenView.setOnClickListener(view -> {
                clickProxy.onAdapterItemOnClick(ClickProxy.fullScreenView);
            });
            // Lets code that only has the item View get back to its holder.
            itemView.setTag(this);
        }

        public void update(Context context, VideoBean item, int mPosition){
            this.mPosition = mPosition;
            GlideUTils.loadImage(context, item.getVideoImgV(), mThumb);
            binding.videoName.setText(item.getVideoName());
            updateSource(context, item);
            updateZan(context, item);
            // Concatenating with "" turns the count into text; passing the int to setText would
            // make TextView treat it as a string resource id.
            binding.zan.setText(""+item.getUpCount());
            binding.comment.setText(""+item.getCommentCount());
        }

        /**
         * A getUserHasUp() of exactly 1 selects icon88; any other value, such as 0 or 2, selects
         * icon08.
         */
        public void updateZan(Context context, VideoBean item){
            Drawable drawable = null;
            if(item.getUserHasUp() == 1){
                drawable= context.getResources().getDrawable(R.mipmap.icon88, null);
            }else{
                drawable= context.getResources().getDrawable(R.mipmap.icon08, null);
            }
            // setCompoundDrawables draws with the bounds it is given, so without setBounds the
            // icon would have zero size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.zan.setCompoundDrawables(null, drawable, null, null);
        }

        public void updateSource(Context context, VideoBean item){
            // Whether the label shows depends on getSource(), while the text shown is
            // getSourceName() wrapped in 《》.
            if(!Utils.noNULL(item.getSource()).isEmpty()){
                binding.sourceName.setText("《"+item.getSourceName()+"》");
                binding.sourceNameLayout.setVisibility(View.VISIBLE);
            }else{
                binding.sourceNameLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Codes 1 to 7 identify which control was tapped: like, comment count, write-comment bar,
     * source name, share, seek bar and full screen.
     */
    public interface ClickProxy {
        public static final int ZAN = 1;
        public static final int COMMENT = 2;
        public static final int writeCommentRL = 3;
        public static final int sourceName = 4;
        public static final int share = 5;
        public static final int seekBar = 6;
        public static final int fullScreenView = 7;
        void onAdapterItemOnClick(int clickMode);
        default void onAdapterItemOnClickWithData(int clickMode,int data){

        }
    }
    /**
     * Requests the detail for videoId with the stored user's aid, uid and site id; tag(this)
     * groups the request under this adapter for OkGo. On success a non-empty URL replaces the URL
     * of the item at index and is queued for preloading; errors are ignored.
     */
    void netWorkDetail(int videoId, final int index){
        UserInfo userinfo = new UserInfoDao(context).getUserInfo();
        GetRequest<String> getRequest = OkGo
                .<String>get(URLManager.getVideoDetail(userinfo.getAid(),userinfo.getUid(), BCUserManager.getSiteId(userinfo,context),videoId))
                .tag(this);
        getRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(final Response<String> response) {
                VideoBean videoBean = VideoJsonAnalysis.getVideoDetail(response.body());
                if(!Utils.isNull(videoBean.getVideoUrl())){
                    mVideoBeans.get(index).setVideoUrl(videoBean.getVideoUrl());
                    PreloadManager.getInstance(VideoListAdapter.this.context).addPreloadTask(videoBean.getVideoUrl(), index);
                }
            }
            @Override
            public void onError(Response<String> response) {

            }
        });
    }

}
