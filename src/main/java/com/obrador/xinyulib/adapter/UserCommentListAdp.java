/*
 * Binds comment and reply entries to user_comment_reply_item rows. Each row shows the commenter's
 * avatar, name and level, the like count, the quoted text being replied to, the comment, a book or
 * video cover with its name, and a state icon. isBook chooses which cover view is shown and
 * loaded. Tapping the cover area reports the row position to ClickCallBack. A UserLevelBean passed
 * to the second constructor supplies the same level for every row.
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
import com.obrador.xinyulib.common.view.LevelView;
import com.obrador.xinyulib.mode.UserCommentAndReply;
import com.obrador.xinyulib.mode.UserLevelBean;
import com.obrador.xinyulib.utils.GlideUTils;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;

public class UserCommentListAdp extends BaseAdapter {

    private Context context;
    private ArrayList<UserCommentAndReply> list;
    /**
     * Fixed for the adapter's lifetime; the holder reads it only when a row is first built.
     */
    private boolean isBook;
    private ClickCallBack clickCallBack;
    /**
     * Stays null with the first constructor, and then the level views are left untouched for rows
     * that have commentUserInfo.
     */
    private UserLevelBean userLevelBean;

    public UserCommentListAdp(Context context, ArrayList<UserCommentAndReply> list, boolean isBook, ClickCallBack clickCallBack) {
        this.context = context;
        this.list = list;
        this.clickCallBack = clickCallBack;
        this.isBook = isBook;
    }

    public UserCommentListAdp(Context context, ArrayList<UserCommentAndReply> list, UserLevelBean userLevelBean, boolean isBook, ClickCallBack clickCallBack) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.user_comment_reply_item, null);
            convertView.setTag(new ListHolder(convertView));
        }
        ListHolder holder = (ListHolder) convertView.getTag();
        holder.update(list.get(position), position);
        return convertView;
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

        //等级
        private final LevelView levelIcon;
        private final TextView levelText;

        ListHolder(View itemView) {
            userImage = itemView.findViewById(R.id.userImage);
            userName = itemView.findViewById(R.id.userName);
            zanCount = itemView.findViewById(R.id.zanCount);
            toUserAndDesc = itemView.findViewById(R.id.toUserAndDesc);
            commentDesc = itemView.findViewById(R.id.commentDesc);
            bookImg = itemView.findViewById(R.id.bookImg);
            bookName = itemView.findViewById(R.id.bookName);
            bookLL = itemView.findViewById(R.id.bookRL);
            commentState = itemView.findViewById(R.id.commentState);
            videoImg = itemView.findViewById(R.id.videoImg);
            levelIcon = itemView.findViewById(R.id.levelIcon);
            levelText = itemView.findViewById(R.id.levelText);

            // Visibility is set once per inflated row; since isBook never changes, recycled rows
            // keep the right cover view.
            if (isBook) {
                bookImg.setVisibility(View.VISIBLE);
            } else {
                videoImg.setVisibility(View.VISIBLE);
            }
        }

        public void update(UserCommentAndReply data, final int position) {
            // Without commentUserInfo, the avatar, name and level are cleared, so a reused
            // row does not keep what it showed before.
            if (data.getCommentUserInfo() != null) {

                GlideUTils.loadImage(context, data.getCommentUserInfo().getHeadImg(), userImage);
                userName.setText(data.getCommentUserInfo().getTrueName());

                // The level comes from the adapter-wide bean, not from the comment. An empty title
                // leaves levelText as it was.
                if (userLevelBean != null) {
                    levelIcon.setVisibility(View.VISIBLE);
                    levelIcon.setLevel(userLevelBean.getUserLevel());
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
            zanCount.setText(data.getUpCount() + " 赞");
            // The quoted line is shown only when fromContent is non-empty, prefixed with "@" +
            // trueName + "：" when fromUserInfo is present.
            if (Utils.noNULL(data.getFromContent()).length() > 0) {
                toUserAndDesc.setVisibility(View.VISIBLE);
                String toname = "";
                if (data.getFromUserInfo() != null) {
                    toname = "@" + data.getFromUserInfo().getTrueName() + "：";
                }
                toUserAndDesc.setText(toname + data.getFromContent());
            } else {
                toUserAndDesc.setVisibility(View.GONE);
            }
            commentDesc.setText(data.getContent());
            if (isBook) {
                // Both branches load getBookImg; only the target view differs.
                GlideUTils.loadImage(context, data.getBookImg(), bookImg);
            } else {
                GlideUTils.loadImage(context, data.getBookImg(), videoImg);
            }
            bookName.setText(data.getBookName());
            // A new listener on each bind captures this bind's position, so a recycled row reports
            // its current position.
            bookLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickCallBack.clickShow(position);
                }
            });

            // A state of 0 shows commentstate_y, -1 shows commentstate_n, and any other value
            // hides the icon.
            if (data.getSourceState() == 0) {
                commentState.setImageResource(R.mipmap.commentstate_y);
                commentState.setVisibility(View.VISIBLE);
            } else if (data.getSourceState() == -1) {
                commentState.setImageResource(R.mipmap.commentstate_n);
                commentState.setVisibility(View.VISIBLE);
            } else {
                commentState.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only redraws; any change to the data must be made on the list passed to the constructor.
     */
    public void updateData() {
        notifyDataSetChanged();
    }

    public interface ClickCallBack {
        void clickShow(int position);
    }

}
