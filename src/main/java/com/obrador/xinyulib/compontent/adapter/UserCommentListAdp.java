/*
 * Lists a user's comments and replies. Each row shows commenter info, a like count, the quoted
 * text it answered, the commented book or video, and a review state. The isBook flag chosen at
 * construction decides whether the cover goes to bookImg or videoImg, and the holder makes only
 * that view visible. userLevelBean is set only by the five-argument constructor; when present, the
 * same level and title appear on every row that has commenter info. Tapping the book area reports
 * the row position through ClickCallBack, and updateData only redraws, so callers change the
 * shared list first.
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
import com.obrador.xinyulib.compontent.widget.view.LevelView;
import com.obrador.xinyulib.repository.mode.UserCommentAndReply;
import com.obrador.xinyulib.repository.mode.UserLevelBean;
import com.obrador.xinyulib.utils.GlideUTils;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;

public class UserCommentListAdp extends BaseAdapter {
    private Context context;
    private ArrayList<UserCommentAndReply> list;
    private ClickCallBack clickCallBack;
    /**
     * Fixed for the adapter's lifetime; each holder reads it once when built, so a row's visible
     * image view never switches between book and video.
     */
    private boolean isBook;
    /**
     * Stays null with the four-argument constructor, which leaves the level views as the layout
     * defines them.
     */
    private UserLevelBean userLevelBean;

    public UserCommentListAdp(Context context, ArrayList<UserCommentAndReply> list, boolean isBook, ClickCallBack clickCallBack) {
        this.context = context;
        this.list = list;
        this.clickCallBack = clickCallBack;
        this.isBook = isBook;
    }

    public UserCommentListAdp(Context context, ArrayList<UserCommentAndReply> list,UserLevelBean userLevelBean, boolean isBook, ClickCallBack clickCallBack) {
        this.context = context;
        this.list = list;
        this.clickCallBack = clickCallBack;
        this.isBook = isBook;
        this.userLevelBean = userLevelBean;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.user_comment_reply_item, null);
            convertView.setTag(new ListHolder(convertView));
        }
        ((ListHolder) convertView.getTag()).update(list.get(position), position);
        return convertView;
    }

    public void updateData() {
        notifyDataSetChanged();
    }

    private class ListHolder {
        private final ImageView userImage;
        private final TextView userName;
        private final TextView zanCount;
        private final TextView toUserAndDesc;
        private final TextView commentDesc;
        private final ImageView bookImg;
        private final TextView bookName;
        private final View bookLL;
        private final ImageView commentState;
        private final ImageView videoImg;
        private final LevelView levelIcon;
        private final TextView levelText;

        ListHolder(View convertView) {
            userImage = convertView.findViewById(R.id.userImage);
            userName = convertView.findViewById(R.id.userName);
            zanCount = convertView.findViewById(R.id.zanCount);
            toUserAndDesc = convertView.findViewById(R.id.toUserAndDesc);
            commentDesc = convertView.findViewById(R.id.commentDesc);
            bookImg = convertView.findViewById(R.id.bookImg);
            bookName = convertView.findViewById(R.id.bookName);
            bookLL = convertView.findViewById(R.id.bookRL);
            commentState = convertView.findViewById(R.id.commentState);
            videoImg = convertView.findViewById(R.id.videoImg);
            levelIcon = convertView.findViewById(R.id.levelIcon);
            levelText = convertView.findViewById(R.id.levelText);
            // Setting visibility once per holder relies on isBook being the same for all rows.
            if (isBook) {
                bookImg.setVisibility(View.VISIBLE);
            } else {
                videoImg.setVisibility(View.VISIBLE);
            }
        }

        public void update(UserCommentAndReply user, int position) {
            // With no commenter info, the avatar, name and level are cleared so a recycled row
            // does not keep the previous values.
            if (user.getCommentUserInfo() != null) {
                GlideUTils.loadImage(context, user.getCommentUserInfo().getHeadImg(), userImage);
                userName.setText(user.getCommentUserInfo().getTrueName());
                // The level comes from the adapter-wide bean rather than from the row's user.
                if (userLevelBean != null ){
                    levelIcon.setVisibility(View.VISIBLE);
                    levelIcon.setLevel(userLevelBean.getUserLevel());
                    // The title is replaced only when Utils.isNull does not reject it.
                    if (!Utils.isNull(userLevelBean.getTitle())) {
                        levelText.setText(userLevelBean.getTitle());
                    }
                }

            } else {
                userImage.setImageDrawable(null);
                userName.setText("");
                levelIcon.setVisibility(View.GONE);
                levelText.setText("");
            }
            // The count is followed by a space and a label, so 12 becomes "12 赞".
            zanCount.setText(user.getUpCount() + " 赞");
            // The quoted line appears only when Utils.noNULL of the quoted content has characters.
            // With a quoting user, a prefix is added, so user A and content "ok" give "@A：ok";
            // without a quoting user only the content shows.
            if (Utils.noNULL(user.getFromContent()).length() > 0) {
                toUserAndDesc.setVisibility(View.VISIBLE);
                String prefix = "";
                if (user.getFromUserInfo() != null) {
                    prefix = "@" + user.getFromUserInfo().getTrueName() + "：";
                }
                toUserAndDesc.setText(prefix + user.getFromContent());
            } else {
                toUserAndDesc.setVisibility(View.GONE);
            }

            commentDesc.setText(user.getContent());
            // The cover URL from getBookImg goes to whichever image view isBook made visible.
            if (isBook) {
                GlideUTils.loadImage(context, user.getBookImg(), bookImg);
            } else {
                GlideUTils.loadImage(context, user.getBookImg(), videoImg);
            }
            bookName.setText(user.getBookName());
            // A new listener is set on each bind so that it captures the current position; a
            // listener left from a recycled row would report the wrong item.
            bookLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickCallBack.clickShow(position);
                }
            });

            // A source state of 0 shows the commentstate_y icon and -1 shows the commentstate_n
            // icon. Any other value hides the icon, which also clears one left from a recycled
            // row.
            if (user.getSourceState() == 0) {
                commentState.setImageResource(R.mipmap.commentstate_y);
                commentState.setVisibility(View.VISIBLE);
            } else if (user.getSourceState() == -1) {
                commentState.setImageResource(R.mipmap.commentstate_n);
                commentState.setVisibility(View.VISIBLE);
            } else {
                commentState.setVisibility(View.GONE);
            }
        }
    }

    public interface ClickCallBack {
        void clickShow(int position);
    }
}
