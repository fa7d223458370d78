/*
 * Lets the user turn a teenager mode on or off behind a numeric password, keeping the flag and the
 * password in the private "setting" preferences. onCreate reads the stored flag into the teenager
 * field, which then picks both the button label and the branch the password callback takes. Once
 * the terms box is checked, tapping the open button slides in a password card with a twelve-cell
 * on-screen keypad. Keypad taps build the text in the PassWordView. Its data callback either
 * stores a new password and enables the mode, or checks the entry against the stored one and
 * disables the mode, and each switch also updates the selected site through UserInfoDao.
 */
package com.obrador.xinyulib.pages.account;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.compontent.aty.WebActivity;
import com.obrador.xinyulib.compontent.widget.view.PassWordView;
import com.obrador.xinyulib.manager.BCUserManager;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.utils.Utils;
import com.obrador.xinyulib.utils.ViewAnimUtils;

public class TeenagerSetting extends AppCompatActivity {
    private CheckBox check;
    /**
     * Mirrors the "teenager" preference and must be kept in step with it, since the password
     * callback decides between setting and verifying a password from this field alone.
     */
    boolean teenager = false;
    private View back;
    private Button open;
    private View teenagerMsg;
    private PassWordView password;
    private GridView keyBord;
    private View passwordCard;
    private SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .init();
        setContentView(R.layout.activity_teenager_setting);
        // Must be assigned before initView, which reads the stored flag through it.
        sp = getSharedPreferences("setting", MODE_PRIVATE);
        initView();
        initListener();
    }

    void initView() {
        check = findViewById(R.id.check);
        back = findViewById(R.id.back);
        open = findViewById(R.id.open);
        teenagerMsg = findViewById(R.id.teenagerMsg);
        password = findViewById(R.id.password);
        keyBord = findViewById(R.id.keyBord);
        passwordCard = findViewById(R.id.passwordCard);
        // Defaults to false when the key was never written, so a first visit shows the enable
        // label and the first password entered becomes the new one.
        teenager = sp.getBoolean("teenager", false);
        // A user who already enabled the mode finds the terms box pre-checked, so the button works
        // at once for turning the mode off.
        check.setChecked(teenager);
        if (teenager) {
            open.setText("关闭青少年模式");
        } else {
            open.setText("开启青少年模式");
        }
        // Fixed twelve-cell keypad whose item and id are just the position; GvHolder maps each
        // position to its label, and that mapping must match the item click listener below.
        keyBord.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return 12;
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                GvHolder holder;
                // Cells are recycled through the view tag: a new cell is inflated and given a
                // holder once, and later calls reuse the holder and only relabel it.
                if (convertView == null) {
                    convertView = LayoutInflater.from(TeenagerSetting.this)
                            .inflate(R.layout.item_number, null);
                    holder = new GvHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (GvHolder) convertView.getTag();
                }
                holder.setView(position);
                return convertView;
            }
        });
    }

    void initListener() {
        back.setOnClickListener(view -> {
            // Returns RESULT_OK whether or not the mode changed, so the caller only learns that
            // the screen was closed.
            setResult(RESULT_OK);
            finish();
        });
        // The agree view ticks the terms box but never clears it.
        findViewById(R.id.agree).setOnClickListener(view -> {
            check.setChecked(true);
        });
        teenagerMsg.setOnClickListener(view -> {
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("url", "https://cdn.example/static/teenager/index.html");
            startActivity(intent);
        });
        open.setOnClickListener(view -> {
            if (!check.isChecked()) {
                Toast.makeText(this, "请先阅读条款，并勾选前面的选项", Toast.LENGTH_SHORT).show();
                return;
            }
            // Starts the slide-in only while the card is gone, so repeated taps while it is
            // showing do nothing.
            if (passwordCard.getVisibility() == View.GONE) {
                ViewAnimUtils.showViewWithAnim(passwordCard, 500, Utils.dpToPx(this, 400));
            }
        });
        password.setBackData(new PassWordView.OnBackData() {
            @Override
            public void onDataBack(String data) {
                // In enabled mode the entry must equal the stored password to switch off; the
                // stored password is not removed, and the next enable overwrites it.
                if (teenager) {
                    // A missing stored password reads as an empty string, so a non-empty entry
                    // never matches it.
                    if (sp.getString("teenagerPwd", "").equals(data)) {
                        sp.edit().putBoolean("teenager", false).apply();
                        teenager = false;
                        password.setText("");
                        open.setText("开启青少年模式");
                        // Passes true to getSiteId when leaving the mode and false when entering
                        // it, so the selected site follows the mode.
                        UserInfoDao.setSelectSite(TeenagerSetting.this,
                                BCUserManager.getSiteId(true));
                        Toast.makeText(TeenagerSetting.this, "切换成功", Toast.LENGTH_SHORT).show();
                        ViewAnimUtils.hideViewWithAnim(passwordCard, 500, Utils.dpToPx(TeenagerSetting.this, 400),
                                new ViewAnimUtils.AnimationEnd() {
                                    @Override
                                    public void onAnimationEnd() {

                                    }
                                });
                    } else {
                        // On a wrong password the entry is cleared but the card stays open for
                        // another try.
                        password.setText("");
                        Toast.makeText(TeenagerSetting.this, "密码错误", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // In disabled mode whatever the callback delivers is saved as the new password
                    // with no confirmation step, and the flag and password are written in a single
                    // apply.
                    open.setText("关闭青少年模式");
                    UserInfoDao.setSelectSite(TeenagerSetting.this,
                            BCUserManager.getSiteId(false));
                    sp.edit().putString("teenagerPwd", data).putBoolean("teenager", true).apply();
                    teenager = true;
                    password.setText("");
                    Toast.makeText(TeenagerSetting.this, "切换成功", Toast.LENGTH_SHORT).show();
                    ViewAnimUtils.hideViewWithAnim(passwordCard, 500, Utils.dpToPx(TeenagerSetting.this, 400),
                            new ViewAnimUtils.AnimationEnd() {
                                @Override
                                public void onAnimationEnd() {

                                }
                            });
                }
            }
        });
        keyBord.setOnItemClickListener(new GridView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 to 8 are the digits 1 to 9, so tapping position 4 appends "5"; the
                // entry stops growing at six characters.
                if (position < 9) {
                    if (password.getText() == null) {
                        password.setText(String.valueOf(position + 1));
                    }
                    if (password.getText() != null) {
                        if (password.getText().length() < 6) {
                            String num = password.getText() + String.valueOf(position + 1);
                            password.setText(num);
                        }
                    }
                }
                // Position 9 discards the entry and slides the card away without changing the
                // mode.
                if (position == 9) {
                    password.setText("");
                    ViewAnimUtils.hideViewWithAnim(passwordCard, 500, Utils.dpToPx(TeenagerSetting.this, 400),
                            new ViewAnimUtils.AnimationEnd() {
                                @Override
                                public void onAnimationEnd() {

                                }
                            });
                }
                // Position 10 is the zero key and appends under the same six-character cap.
                if (position == 10) {
                    if (password.getText() == null) {
                        password.setText(String.valueOf(0));
                    }
                    if (password.getText() != null) {
                        if (password.getText().length() < 6) {
                            String num = password.getText() + String.valueOf(0);
                            password.setText(num);
                        }
                    }
                }
                // Position 11 deletes the last character; the length check keeps substring from
                // being called with an end of -1 on empty text.
                if (position == 11) {
                    if (password.getText() != null&&password.getText().length()>0) {
                        String num = password.getText().toString().substring(0, password.getText().length() - 1);
                        password.setText(num);
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Sends the system back key through the same handler, so it also sets RESULT_OK before
        // finishing.
        back.callOnClick();
    }

    /**
     * Holds the label view of one keypad cell; setView must use the same position-to-key mapping
     * as the click listener.
     */
    private static class GvHolder {
        private final TextView num;


        public GvHolder(View view) {
            num = (TextView) view.findViewById(R.id.num);
        }

        public void setView(int i) {
            if (i < 9) {
                String s = String.valueOf(i + 1);
                num.setText(s);
            }

            if (i == 9) {
                num.setText("返回");
            }
            if (i == 10) {
                num.setText("0");
            }
            if (i == 11) {
                num.setText("❌");
            }
        }
    }
}
