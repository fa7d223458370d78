/*
 * Binds a list of BookCommentMode entries to comment rows. Each row shows an avatar, a name, a
 * level, a like count, an ellipsized text, a five-star rating, a like icon and a comment-state
 * badge. getView inflates a new row on each call, and a CommentHolder fills it from the entry at
 * that position. A tap on a row's like area is passed back as that row's position through
 * ChangeZanCallBack. The owner then changes the shared list and calls updateData to redraw.
 */
package com.obrador.xinyulib.pages.player.adapter;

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

public class Comment_Player_Adp extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, so changes the owner makes to the list appear after updateData.
     */
    private ArrayList<BookCommentMode> modeList;
    /**
     * Gets the position of the row whose like area was tapped; the adapter never changes like
     * state itself.
     */
    private ChangeZanCallBack changeZanCallBack;

    public interface ChangeZanCallBack {
        void changeZan(int position);
    }

    public Comment_Player_Adp(Context context, ArrayList<BookCommentMode> modeList, ChangeZanCallBack changeZanCallBack) {
        this.context = context;
        this.modeList = modeList;
        this.changeZanCallBack = changeZanCallBack;
    }

    @Override
    public int getCount() {
        return modeList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the index itself, not the BookCommentMode at that index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // convertView is not reused: every call inflates a new row and holder, so no view state
        // carries over from another row.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_detail_player_comment, null);
        convertView.setTag(new CommentHolder(convertView));

        CommentHolder holder = (CommentHolder)convertView.getTag();
        holder.updateData(modeList.get(position), position);

        return convertView;
    }

    public void updateData() {
        this.notifyDataSetChanged();
    }

    private class CommentHolder {

        private final CircleImageView userImg;
        private final TextView userName;
        private LevelView levelIcon;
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
        private TextView levelText;

        CommentHolder(View convertView) {
            userImg = (CircleImageView) convertView.findViewById(R.id.userImage);
            userName = (TextView) convertView.findViewById(R.id.userName);
            levelIcon = (LevelView) convertView.findViewById(R.id.levelIcon);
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
            levelText = (TextView) convertView.findViewById(R.id.levelText);
        }

        void updateData(BookCommentMode entity, final int position) {

            // An entry without a head image URL falls back to the man_y picture.
            if(!Utils.isNull(entity.getHeadImg()))
                GlideUTils.loadImage(context, entity.getHeadImg(), userImg);
            else
                userImg.setImageResource(R.mipmap.man_y);

            userName.setText(entity.getUserName());
            levelIcon.setLevel(entity.getUserLevel());
            // The level title is set only when present; otherwise the row keeps the text from the
            // layout.
            if(!Utils.isNull(entity.getUserLevelTitle()))
                levelText.setText(entity.getUserLevelTitle());
            // The count is turned into a string first, because setText(int) would treat the number
            // as a resource id.
            zanCount.setText(entity.getUpCount()+"");
            commentDesc.setText(entity.getCommentDesc());
            commentDesc.setEllipsizeText("...全文");
            commentDesc.setEllipsizeColor(context.getResources().getColor(R.color.colora));

            // All five stars are reset, then those up to starNumber are lit. For example, 3 lights
            // stars 1 to 3 and leaves 4 and 5 unselected. Zero or a negative number lights none,
            // and anything above 5 lights all five.
            int starNumber = entity.getStarCount();
            starImg1.setImageResource(R.mipmap.star_no_select);
            starImg2.setImageResource(R.mipmap.star_no_select);
            starImg3.setImageResource(R.mipmap.star_no_select);
            starImg4.setImageResource(R.mipmap.star_no_select);
            starImg5.setImageResource(R.mipmap.star_no_select);
            if (starNumber>=1)
                starImg1.setImageResource(R.mipmap.star_select);
            if (starNumber>=2)
                starImg2.setImageResource(R.mipmap.star_select);
            if (starNumber>=3)
                starImg3.setImageResource(R.mipmap.star_select);
            if (starNumber>=4)
                starImg4.setImageResource(R.mipmap.star_select);
            if (starNumber>=5)
                starImg5.setImageResource(R.mipmap.star_select);

            if (entity.isUserHasUp())
                zanImg.setImageResource(R.mipmap.zan_player_y);
            else
                zanImg.setImageResource(R.mipmap.zan_player_n);

            // The final position is captured here, so each row's listener reports its own index.
            zanLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeZanCallBack.changeZan(position);
                }
            });

            // State 1 hides the badge, state 0 shows commentstate_y, and any other value shows
            // commentstate_n.
            if (entity.getCommentState() == 1) {
                commentState.setVisibility(View.GONE);
            } else {
                commentState.setVisibility(View.VISIBLE);
                if (entity.getCommentState() == 0) {
                    commentState.setImageResource(R.mipmap.commentstate_y);
                } else {
                    commentState.setImageResource(R.mipmap.commentstate_n);
                }
            }
        }
    }
}
