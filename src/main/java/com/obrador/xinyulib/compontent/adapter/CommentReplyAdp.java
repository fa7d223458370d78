/*
 * Shows the replies to a comment as ListView rows from the reply_item layout. Unlike the comment
 * list, getView reuses a recycled convertView together with the ViewHolder stored in its tag. Each
 * bind must therefore set or reset every view it touches. The holder copies one CommentReplyMode
 * into the row, including a quoted "@name：text" line when the reply answers another reply. Like
 * taps are passed by position to ChangeZanCallBack, and the owner handles them before calling
 * updateData.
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
import com.obrador.xinyulib.repository.mode.CommentReplyMode;
import com.obrador.xinyulib.utils.GlideUTils;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;

/**
 * 回复列表
 */
public class CommentReplyAdp extends BaseAdapter {
    /**
     * Held by reference; updateData redraws from whatever the owner has put in it.
     */
    private ArrayList<CommentReplyMode> list;
    private Context context;
    private ChangeZanCallBack changeZanCallBack;
    public CommentReplyAdp(Context context, ArrayList<CommentReplyMode> list,ChangeZanCallBack changeZanCallBack) {
        this.context = context;
        this.list = list;
        this.changeZanCallBack=changeZanCallBack;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the reply.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row and holder are made only when the ListView has none to recycle; a recycled row
        // already carries its holder in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.reply_item, null);
            ViewHolder holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.updateData(list.get(position),position);
        return convertView;
    }


    public  void updateData(){
        notifyDataSetChanged();
    }
    /**
     * Caches a row's child views; it is created once per inflated row and rebound for each
     * position that row later shows.
     */
    class ViewHolder {
        private final ImageView userImage;
        private TextView userName;
        private ImageView zanImg;
        private TextView zanCount;
        private TextView commentDesc;
        private View commentState;
        private TextView toUserAndDesc;
        private final TextView timeAndLocation;
        private LevelView levelIcon;
        private TextView levelText;

        ViewHolder(View convertView) {
            userImage = (ImageView) convertView.findViewById(R.id.userImage);
            userName = (TextView) convertView.findViewById(R.id.userName);
            zanImg = (ImageView) convertView.findViewById(R.id.zanImg);
            zanCount = (TextView) convertView.findViewById(R.id.zanCount);
            commentDesc = (TextView) convertView.findViewById(R.id.commentDesc);
            commentState = convertView.findViewById(R.id.commentState);
            toUserAndDesc = (TextView) convertView.findViewById(R.id.toUserAndDesc);
            timeAndLocation=(TextView)convertView.findViewById(R.id.timeAndLocation);
            levelIcon=(LevelView)convertView.findViewById(R.id.levelIcon);
            levelText=(TextView)convertView.findViewById(R.id.levelText);
        }

        void updateData(CommentReplyMode mode, final int position) {
            // Without user info, the name and level text are cleared and the level icon is hidden.
            // With user info, the icon is made visible again, because a recycled row may have
            // hidden it in an earlier bind.
            if(mode.getUserInfo()!=null) {
                // The avatar is loaded only when a head image URL is present.
                if (!Utils.isNull(mode.getUserInfo().getHeadImg())) {
                    GlideUTils.loadImage(context, mode.getUserInfo().getHeadImg(), userImage);
                }
                userName.setText(mode.getUserInfo().getTrueName());
                levelIcon.setLevel(mode.getUserLevel());
                levelIcon.setVisibility(View.VISIBLE);
                if(!Utils.isNull(mode.getUserLevelTitle())) {
                    levelText.setText(mode.getUserLevelTitle());
                } else {
                    levelText.setText("");
                }
            } else {
                userName.setText("");
                levelText.setText("");
                levelIcon.setVisibility(View.GONE);
            }
            // Here the like icon itself is the tap target; the captured position indexes into
            // list.
            zanImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeZanCallBack.changeZan(position);
                }
            });
            if (mode.isUserHasUp()) {
                zanImg.setImageResource(R.mipmap.zan_y);
            } else {
                zanImg.setImageResource(R.mipmap.zan_n);
            }
            // Unlike comment rows, a zero count is shown as "0".
            zanCount.setText(mode.getUpCount() + "");
            commentDesc.setText(mode.getContent());
            // Reply state 1 hides the state view; any other value shows it.
            if (mode.getReplyState() != 1) {
                commentState.setVisibility(View.VISIBLE);
            } else {
                commentState.setVisibility(View.GONE);
            }
            // The quote needs both a non-empty target content and target user info, and gives "@"
            // + target name + "：" + target content. Otherwise the line is hidden, so a recycled
            // row does not keep an old quote.
            if(Utils.noNULL(mode.getToContent()).length()>0&&mode.getToUserInfo()!=null) {
                toUserAndDesc.setText("@"+mode.getToUserInfo().getTrueName() + "："+ mode.getToContent());
                toUserAndDesc.setVisibility(View.VISIBLE);
            }else {
                toUserAndDesc.setVisibility(View.GONE);
            }
            // Time alone when there is no location, otherwise time, "·", location.
            String ipLocation=Utils.noNULL(mode.getIpLocation());
            if(ipLocation.length()>0) {
                timeAndLocation.setText(mode.getCreateTime() + "·"+ipLocation);
            }else {
                timeAndLocation.setText(mode.getCreateTime());
            }
        }

    }

    /**
     * Implemented by the owner to act on a like tap at a row position.
     */
    public interface  ChangeZanCallBack{
      void changeZan(int position);
    }
}
