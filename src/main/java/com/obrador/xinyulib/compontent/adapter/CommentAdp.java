/*
 * Shows a list of book comments as ListView rows built from the item_detail_comment layout.
 * getView inflates a row and wraps it in a CommentHolder, which finds the row's child views once.
 * The holder then copies one BookCommentMode into the row: avatar, name, level, like count, text,
 * star rating, review state, and time with location. Tapping a row's like area only reports the
 * row position through ChangeZanCallBack. The owner changes the shared list and then calls
 * updateData so the rows are rebuilt.
 */
package com.obrador.xinyulib.compontent.adapter;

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
import com.obrador.xinyulib.repository.mode.BookCommentMode;
import com.obrador.xinyulib.utils.GlideUTils;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;

/**
 * 评论列表
 */
public class CommentAdp extends BaseAdapter {

    private Context context;
    /**
     * Kept by reference, so changes the owner makes to the list show up after updateData; getCount
     * and getView read it on every pass.
     */
    private ArrayList<BookCommentMode> modeList;
    /**
     * Receives the position of a row whose like area was tapped; it is called without a null
     * check, so it must be given before any row can be clicked.
     */
    private ChangeZanCallBack changeZanCallBack;

    public CommentAdp(Context context, ArrayList<BookCommentMode> modeList,ChangeZanCallBack changeZanCallBack) {
        this.context = context;
        this.modeList = modeList;
        this.changeZanCallBack=changeZanCallBack;
    }

    @Override
    public int getCount() {
        return modeList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the comment; callers read the data from their
        // own list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Each call inflates a fresh row instead of reusing convertView, so no values from an
        // earlier position carry into the row.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_detail_comment, null);
        CommentHolder holder = new CommentHolder(convertView);
        convertView.setTag(holder);
        holder.updateData(modeList.get(position), position);
        return convertView;
    }

    /**
     * Holds one row's child views so they are looked up once per inflate; as an inner class it
     * uses the adapter's context and callback.
     */
    private class CommentHolder {
        private final CircleImageView userImg;
        private final TextView userName;
        private final ImageView starImg1;
        private final ImageView starImg2;
        private final ImageView starImg3;
        private final ImageView starImg4;
        private final ImageView starImg5;
        private final ImageView zanImg;
        private final TextView zanCount;
        private final EllipsizeTextView commentDesc;
        private final View zanLL;
        private ImageView commentState;
        private TextView replyCount;
        private final TextView timeAndLocation;
        private LevelView levelIcon;
        private TextView levelText;

        CommentHolder(View convertView) {
            userImg = (CircleImageView) convertView.findViewById(R.id.userImage);
            userName = (TextView) convertView.findViewById(R.id.userName);
            starImg1 = (ImageView) convertView.findViewById(R.id.starImg1);
            starImg2 = (ImageView) convertView.findViewById(R.id.starImg2);
            starImg3 = (ImageView) convertView.findViewById(R.id.starImg3);
            starImg4 = (ImageView) convertView.findViewById(R.id.starImg4);
            starImg5 = (ImageView) convertView.findViewById(R.id.starImg5);
            zanImg = (ImageView) convertView.findViewById(R.id.zanImg);
            zanCount = (TextView) convertView.findViewById(R.id.zanCount);
            commentDesc = (EllipsizeTextView) convertView.findViewById(R.id.commentDesc);
            zanLL = convertView.findViewById(R.id.zanLL);
            commentState = (ImageView) convertView.findViewById(R.id.commentState);
            replyCount=(TextView)convertView.findViewById(R.id.replyCount);
            timeAndLocation=(TextView)convertView.findViewById(R.id.timeAndLocation);
            levelIcon=(LevelView)convertView.findViewById(R.id.levelIcon);
            levelText=(TextView)convertView.findViewById(R.id.levelText);
        }

        void updateData(BookCommentMode mode, final int position) {
            // With 0 replies the label is just "回复"; with 3 it becomes "3 回复".
            replyCount.setText((mode.getReplyCount()==0?"":(mode.getReplyCount()+" "))+"回复");
            // Rows without a head image URL get the bundled default avatar instead of an image
            // load.
            if (!Utils.isNull(mode.getHeadImg())) {
                GlideUTils.loadImage(context, mode.getHeadImg(), userImg);
            } else {
                userImg.setImageResource(R.mipmap.man_y);
            }
            userName.setText(mode.getUserName());
            levelIcon.setLevel(mode.getUserLevel());
            // An empty level title falls back to "才子".
            if(!Utils.isNull(mode.getUserLevelTitle())) {
                levelText.setText(mode.getUserLevelTitle());
            }else {
                levelText.setText("才子");
            }
            // A zero like count shows an empty label rather than "0".
            if (mode.getUpCount() == 0) {
                zanCount.setText("");
            } else {
                zanCount.setText("" + mode.getUpCount());
            }
            String commentStr = Utils.noNULL(mode.getCommentDesc());
            commentDesc.setText(commentStr);
            // The "...全文" marker and its colora color are applied on every bind, since every row
            // is freshly inflated.
            commentDesc.setEllipsizeText("...全文");
            commentDesc.setEllipsizeColor(context.getResources().getColor(R.color.colora));
            int starCount = mode.getStarCount();
            // All five stars are cleared first, then the first starCount are filled. With 3, stars
            // 1 to 3 are selected and 4 to 5 stay empty. Any value above 5 fills all five, and 0
            // or less leaves all empty.
            starImg1.setImageResource(R.mipmap.star_no_select);
            starImg2.setImageResource(R.mipmap.star_no_select);
            starImg3.setImageResource(R.mipmap.star_no_select);
            starImg4.setImageResource(R.mipmap.star_no_select);
            starImg5.setImageResource(R.mipmap.star_no_select);
            if (starCount >= 1) {
                starImg1.setImageResource(R.mipmap.star_select);
            }
            if (starCount >= 2) {
                starImg2.setImageResource(R.mipmap.star_select);
            }
            if (starCount >= 3) {
                starImg3.setImageResource(R.mipmap.star_select);
            }
            if (starCount >= 4) {
                starImg4.setImageResource(R.mipmap.star_select);
            }
            if (starCount >= 5) {
                starImg5.setImageResource(R.mipmap.star_select);
            }
            if (mode.isUserHasUp()) {
                zanImg.setImageResource(R.mipmap.zan_y);
            } else {
                zanImg.setImageResource(R.mipmap.zan_n);
            }
            // The listener captures this row's position, which indexes into modeList. The adapter
            // does not change isUserHasUp or the count itself; the owner must do that.
            zanLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeZanCallBack.changeZan(position);
                }
            });
            // Review state 1 hides the badge; 0 shows commentstate_y and every other value shows
            // commentstate_n.
            if (mode.getCommentState() == 1) {
                commentState.setVisibility(View.GONE);
            } else {
                commentState.setVisibility(View.VISIBLE);
                if (mode.getCommentState() == 0) {
                    commentState.setImageResource(R.mipmap.commentstate_y);
                } else {
                    commentState.setImageResource(R.mipmap.commentstate_n);
                }
            }
            // A non-empty location is appended after a "·", so time T with location L reads "T·L";
            // otherwise the time stands alone.
            String ipLocation=Utils.noNULL(mode.getIpLocation());
            if(ipLocation.length()>0) {
                timeAndLocation.setText(mode.getCreateTime() + "·"+ipLocation);
            }else {
                timeAndLocation.setText(mode.getCreateTime());
            }

        }

    }


    /**
     * Implemented by the owner to handle a like tap for the given row position.
     */
    public interface  ChangeZanCallBack{
        void changeZan(int position);
    }
    /**
     * Rebuilds all visible rows from the current list; call it after changing modeList or any of
     * its items.
     */
    public  void updateData(){
        notifyDataSetChanged();
    }
}
