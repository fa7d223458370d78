/*
 * Binds video comments from a caller-owned list to item_detail_comment_video rows, reusing
 * recycled views through a CommentHolder kept in each view's tag. The adapter stores the list
 * reference it is given, so callers change that list and then call updateData to redraw. A tap on
 * a row's like area is passed back by position through ChangeZanCallBack. The adapter itself never
 * changes like state or counts.
 */
package com.obrador.xinyulib.pages.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.compontent.widget.view.CircleImageView;
import com.obrador.xinyulib.compontent.widget.view.EllipsizeTextView;
import com.obrador.xinyulib.compontent.widget.view.LevelView;
import com.obrador.xinyulib.repository.mode.VideoCommentMode;
import com.obrador.xinyulib.utils.GlideUTils;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;

public class VideoCommentAdp extends BaseAdapter {
    private Context context;
    private ArrayList<VideoCommentMode> modeList;
    private ChangeZanCallBack changeZanCallBack;

    public VideoCommentAdp(Context context, ArrayList<VideoCommentMode> modeList, ChangeZanCallBack changeZanCallBack) {
        this.context = context;
        this.modeList = modeList;
        this.changeZanCallBack = changeZanCallBack;
    }

    @Override
    public int getCount() {
        return this.modeList.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View converView, ViewGroup viewGoup) {
        // A row is inflated only when no view is offered for recycling; its holder is created once
        // and kept in the tag.
        if (converView == null) {
            converView = LayoutInflater.from(this.context).inflate(R.layout.item_detail_comment_video, null);
            converView.setTag(new CommentHolder(converView));
        }
        CommentHolder holder = (CommentHolder) converView.getTag();
        // Every field is rebound on each call because a recycled row still shows the previous
        // comment.
        holder.updateData(this.modeList.get(position), position);
        return converView;
    }

    public void updateData(){
        this.notifyDataSetChanged();
    }

    private class CommentHolder {
        private CircleImageView userImg;
        private TextView userName,timeAndLocation,zanCount,replyCount;
        private ImageView zanImg;
        private EllipsizeTextView commentDesc;
        private View zanLL,space;
        private ImageView commentState;

        private LevelView levelIcon;
        private TextView levelText;

        CommentHolder(View converView) {
            userImg = converView.findViewById(R.id.userImage);
            userName = converView.findViewById(R.id.userName);
            zanImg = converView.findViewById(R.id.zanImg);
            zanCount = converView.findViewById(R.id.zanCount);
            commentDesc = converView.findViewById(R.id.commentDesc);
            zanLL = converView.findViewById(R.id.zanLL);
            commentState = converView.findViewById(R.id.commentState);
            replyCount = converView.findViewById(R.id.replyCount);
            timeAndLocation = converView.findViewById(R.id.timeAndLocation);

            levelIcon = converView.findViewById(R.id.levelIcon);
            levelText = converView.findViewById(R.id.levelText);
            space = converView.findViewById(R.id.space);
        }



        void updateData(final VideoCommentMode mode, final int position) {
            // A count of 0 shows just "回复"; a count of 5 shows "5 回复".
            replyCount.setText( (mode.getReplyCount()==0?"":(mode.getReplyCount()+" ") ) + "回复");


            // Without an avatar URL the default image is set, so a recycled row never keeps
            // another user's avatar.
            if (!Utils.isNull(mode.getHeadImg()))
                GlideUTils.loadImage(context,mode.getHeadImg(),userImg);
            else
                userImg.setImageResource(R.mipmap.man_y);

            userName.setText(mode.getUserName());
            levelIcon.setLevel(mode.getUserLevel());
            if (!Utils.isNull(mode.getUserLevelTitle())){levelText.setText(mode.getUserLevelTitle());}else{levelText.setText("");}

            // Zero likes leaves the count blank instead of showing 0.
            if(mode.getUpCount()==0){
                zanCount.setText("");
            }else {
                zanCount.setText(mode.getUpCount()+"");
            }

            String commentdesc = Utils.noNULL(mode.getCommentDesc());

            commentDesc.setText(commentdesc);
            // Long text is cut by EllipsizeTextView with this tail marker, drawn in colora.
            commentDesc.setEllipsizeText("...全文");
            commentDesc.setEllipsizeColor(context.getResources().getColor(R.color.colora));

            if(mode.isUserHasUp()){
                zanImg.setImageResource(R.mipmap.icon166);
            }else{
                zanImg.setImageResource(R.mipmap.icon16);
            }

            // A new listener is set on each bind so the captured position matches the row's
            // current comment.
            zanLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeZanCallBack.changeZan(position);
                }
            });

            /*
             * 0：正在审核
             * 1：审核成功
             * 2：审核失败
             */
            if(mode.getCommentState()==1){
                // Approved comments show no marker.
                commentState.setVisibility(View.GONE);
            }else{
                commentState.setVisibility(View.VISIBLE);
                // State 0 gets commentstate_y; every other value except 1, not only 2, gets
                // commentstate_n.
                if(mode.getCommentState()==0){
                    commentState.setImageResource(R.mipmap.commentstate_y);
                }else{
                    commentState.setImageResource(R.mipmap.commentstate_n);
                }
            }

            String iplocation = Utils.noNULL(mode.getIpLocation());
            // With a location the line reads the create time, a middle dot and the location;
            // otherwise it shows the time alone.
            if (iplocation.length()>0){
                timeAndLocation.setText(mode.getCreateTime()+"·"+iplocation);
            }else{
                timeAndLocation.setText(mode.getCreateTime());
            }


            // Only the last row shows the spacer; every other row hides it, so a recycled last row
            // does not keep it.
            if(position == modeList.size()-1){
                space.setVisibility(View.VISIBLE);
            }else{
                space.setVisibility(View.GONE);
            }
        }
    }



    /**
     * Implemented by the host to handle a like tap; position indexes the list passed to the
     * constructor.
     */
    public interface ChangeZanCallBack{
        void changeZan(int position);
    }
}
