/*
 * Tells the user that the campaign named in the "msg" extra is complete. The right button opens
 * WebActivity at a URL built from the stored user's aid and uid, and the left button only closes.
 * Both buttons finish this screen.
 */
package com.obrador.xinyulib.compontent.aty;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.utils.Utils;

public class PopAty extends Activity {

    private PopAty context;
    private TextView desc;
    private TextView left;
    private TextView right;
    private String msg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        this.setContentView(R.layout.activity_pop_aty);
        // A missing extra is concatenated as the text "null" in the message.
        this.msg = this.getIntent().getStringExtra("msg");
        this.findViews();
        this.initData();
        this.setLisenter();
    }

    private void setLisenter() {
        this.right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoDao user = new UserInfoDao(PopAty.this.context);
                UserInfo userInfo = user.getUserInfo();
                // The page opens only when a user record exists and its aid converts to a number
                // above zero; in every case the screen then finishes.
                if (userInfo != null && Utils.strtoint(userInfo.getAid()) > 0) {
                    String url = URLManager.getAtyURL(userInfo.getAid(), userInfo.getUid());
                    Intent intent = new Intent(PopAty.this.context, WebActivity.class);
                    intent.putExtra("url", url);
                    PopAty.this.startActivity(intent);
                }
                PopAty.this.finish();
            }
        });
        this.left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopAty.this.finish();
            }
        });
    }

    private void initData() {
        this.desc.setText("您参加的《" + this.msg + "》活动已经完成。");
        this.left.setText("去听书");
        this.right.setText("前往查看");
    }

    /**
     * Must run before initData and setLisenter, which both use these views.
     */
    void findViews() {
        this.desc = (TextView) this.findViewById(R.id.desc);
        this.left = (TextView) this.findViewById(R.id.left);
        this.right = (TextView) this.findViewById(R.id.right);
    }
}
