/*
 * Turns the activity_user_aty layout into one object with a typed field for each view with an id
 * that the code below looks up. A caller either inflates the layout through one of the two inflate
 * methods or hands an already inflated root to bind. Both routes end in bind, which looks up every
 * view by its resource id in a fixed order and stops at the first one that is absent. The result
 * exposes the views as public final fields, and getRoot returns the outer RelativeLayout. The
 * object only holds references to the views and keeps no other state.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.compontent.widget.view.CircleImageView;
import com.obrador.xinyulib.compontent.widget.view.CricleProgressViewNoText;
import com.obrador.xinyulib.compontent.widget.view.LevelView;

/**
 * Immutable holder of view references. Every public field is set once in the private constructor
 * and never reassigned. Instances can only be made through bind, directly or through inflate, so a
 * binding always has all of its views present.
 */
public final class ActivityUserAtyBinding implements ViewBinding {
  /**
   * Outermost view of the layout, as passed to bind. It is stored as a RelativeLayout because bind
   * casts the root to that type, and getRoot hands this same instance back.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field name keeps the capital letter of its resource id, R.id.Levelnum, unchanged. Only
   * underscores in ids change the field name, not letter case.
   */
  @NonNull
  public final TextView Levelnum;

  @NonNull
  public final TextView Levelpoints;

  /**
   * Bound from R.id.ask_1. Ids with underscores become camel-case field names: the underscore is
   * dropped and the next letter is uppercased, so ask_1 becomes ask1. Search the layout for the
   * underscored id.
   */
  @NonNull
  public final TextView ask1;

  @NonNull
  public final TextView ask2;

  @NonNull
  public final TextView ask3;

  @NonNull
  public final TextView backimg3;

  @NonNull
  public final RelativeLayout banquan;

  /**
   * Bound from R.id.bookImg_bg. Following the underscore rule, this gives bookImgBg. Its type is
   * the project's CircleImageView, so the view in the layout must be of that class, not a plain
   * ImageView.
   */
  @NonNull
  public final CircleImageView bookImgBg;

  @NonNull
  public final CircleImageView bookimage;

  @NonNull
  public final LinearLayout bottom;

  /**
   * Typed as plain View, not a subclass, so callers only get the View API, such as visibility or
   * click listeners, without casting.
   */
  @NonNull
  public final View buserbindall;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final LinearLayout cRL;

  @NonNull
  public final RelativeLayout callUSRL;

  @NonNull
  public final LinearLayout cancleLL;

  @NonNull
  public final TextView changebc;

  @NonNull
  public final RelativeLayout chat;

  @NonNull
  public final LinearLayout curLevel;

  @NonNull
  public final TextView daysNum;

  @NonNull
  public final TextView editer;

  @NonNull
  public final LinearLayout editerLL;

  @NonNull
  public final LinearLayout head;

  @NonNull
  public final ImageView i3;

  @NonNull
  public final ImageView i4;

  @NonNull
  public final ImageView i5;

  @NonNull
  public final ImageView i6;

  @NonNull
  public final ImageView i7;

  /**
   * Bound from R.id.i7_2. Dropping the underscore in front of a digit leaves i72, which sits next
   * to the field bound from R.id.i7.
   */
  @NonNull
  public final ImageView i72;

  @NonNull
  public final ImageView i8;

  @NonNull
  public final ImageView i9;

  @NonNull
  public final TextView iconText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView ishare;

  @NonNull
  public final RelativeLayout jiance;

  /**
   * Typed as the project's LevelView, as is levelIcon2 below. Both ids must refer to views of that
   * class in the layout.
   */
  @NonNull
  public final LevelView levelIcon;

  @NonNull
  public final LevelView levelIcon2;

  /**
   * A ProgressBar bound from R.id.levelProgress. It is a separate view from userLevelProgress,
   * which is bound from its own id.
   */
  @NonNull
  public final ProgressBar levelProgress;

  @NonNull
  public final RelativeLayout levelProgressInfo;

  @NonNull
  public final TextView levelText;

  /**
   * Bound from R.id.levelText_ch, which becomes levelTextCh under the underscore rule.
   */
  @NonNull
  public final TextView levelTextCh;

  @NonNull
  public final LinearLayout levelinfo;

  @NonNull
  public final TextView lisenDayName;

  @NonNull
  public final RelativeLayout lisenLL;

  @NonNull
  public final TextView lisenall;

  @NonNull
  public final TextView lisenallName;

  @NonNull
  public final TextView lisenday;

  @NonNull
  public final TextView lisendays;

  @NonNull
  public final LinearLayout llleft;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView newversoin;

  @NonNull
  public final LinearLayout nextLevelly;

  @NonNull
  public final LinearLayout paihang;

  @NonNull
  public final RelativeLayout paihangCoutent;

  @NonNull
  public final TextView ph1;

  @NonNull
  public final TextView ph2;

  @NonNull
  public final TextView ph3;

  @NonNull
  public final TextView phoneNum;

  /**
   * Typed as the project's CricleProgressViewNoText, with the class name spelled as it is
   * declared. The layout must use that exact class for R.id.processView.
   */
  @NonNull
  public final CricleProgressViewNoText processView;

  @NonNull
  public final RelativeLayout quanxian;

  /**
   * Another field typed as plain View, so only base View methods are available on it without a
   * cast.
   */
  @NonNull
  public final View replyCount;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rl2;

  @NonNull
  public final RelativeLayout rl3;

  @NonNull
  public final RelativeLayout rl4;

  @NonNull
  public final RelativeLayout rl5;

  @NonNull
  public final ImageView setting;

  @NonNull
  public final RelativeLayout share;

  @NonNull
  public final TextView share1;

  @NonNull
  public final TextView share2;

  @NonNull
  public final TextView share3;

  @NonNull
  public final ImageView shareCancle;

  @NonNull
  public final LinearLayout shareContent;

  /**
   * Bound from R.id.share_headimg and typed CircleImageView, like bookImgBg, bookimage and
   * userImage.
   */
  @NonNull
  public final CircleImageView shareHeadimg;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final RelativeLayout shareImageContent;

  /**
   * Typed ScrollView even though its name ends in Img. The type, not the name, decides which
   * methods are available.
   */
  @NonNull
  public final ScrollView shareImg;

  @NonNull
  public final LinearLayout shareLL;

  @NonNull
  public final ImageView shareLogo;

  @NonNull
  public final TextView shareName;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final ImageView shopImg;

  /**
   * Bound from R.id.shop_img_line as a plain View.
   */
  @NonNull
  public final View shopImgLine;

  @NonNull
  public final RelativeLayout shopRl;

  @NonNull
  public final ImageView siginIcon;

  @NonNull
  public final RelativeLayout siginRL;

  @NonNull
  public final TextView startBuy;

  @NonNull
  public final TextView t3;

  @NonNull
  public final TextView t4;

  @NonNull
  public final TextView t5;

  @NonNull
  public final TextView t6;

  @NonNull
  public final TextView t7;

  /**
   * Bound from R.id.t7_2, next to t7. The underscore before the digit is dropped.
   */
  @NonNull
  public final TextView t72;

  @NonNull
  public final TextView t8;

  @NonNull
  public final TextView t9;

  @NonNull
  public final LinearLayout test111;

  @NonNull
  public final RelativeLayout texing;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView tshare;

  /**
   * A ViewPager from the androidx viewpager library, so the layout must declare that class for
   * R.id.txViewpager.
   */
  @NonNull
  public final ViewPager txViewpager;

  @NonNull
  public final TextView unit1;

  @NonNull
  public final TextView unit2;

  @NonNull
  public final TextView unit3;

  /**
   * One of two ScrollView fields. The other is shareImg.
   */
  @NonNull
  public final ScrollView userContent;

  /**
   * Bound from R.id.user_detail_link_ly. Each underscore is removed and the letter after it
   * uppercased, which gives userDetailLinkLy.
   */
  @NonNull
  public final LinearLayout userDetailLinkLy;

  @NonNull
  public final CircleImageView userImage;

  @NonNull
  public final ProgressBar userLevelProgress;

  @NonNull
  public final LinearLayout userly;

  @NonNull
  public final TextView version;

  /**
   * Bound from R.id.version_textview, a different id from R.id.version, which backs the field
   * above.
   */
  @NonNull
  public final TextView versionTextview;

  /**
   * A field literally named view, of type View, bound from R.id.view.
   */
  @NonNull
  public final View view;

  /**
   * Typed as the androidx CardView, so the layout element must be that class.
   */
  @NonNull
  public final CardView vipCard;

  @NonNull
  public final TextView vipdesc;

  @NonNull
  public final ImageView vipimage;

  @NonNull
  public final TextView viptime;

  @NonNull
  public final RelativeLayout yijianRL;

  @NonNull
  public final RelativeLayout yinshi;

  @NonNull
  public final RelativeLayout yuyin;

  @NonNull
  public final ImageView yuyinimg;

  @NonNull
  public final TextView yuyintext;

  @NonNull
  public final RelativeLayout zd;

  @NonNull
  public final ImageView zdimg;

  @NonNull
  public final TextView zdtxt;

  /**
   * Private so that the only way to get a binding is through bind, which has already checked that
   * no argument is null. The parameters come in the same order as bind's lookups and as the field
   * declarations, and the call at the end of bind passes them in that same order.
   */
  private ActivityUserAtyBinding(@NonNull RelativeLayout rootView, @NonNull TextView Levelnum,
      @NonNull TextView Levelpoints, @NonNull TextView ask1, @NonNull TextView ask2,
      @NonNull TextView ask3, @NonNull TextView backimg3, @NonNull RelativeLayout banquan,
      @NonNull CircleImageView bookImgBg, @NonNull CircleImageView bookimage,
      @NonNull LinearLayout bottom, @NonNull View buserbindall, @NonNull LinearLayout buttons,
      @NonNull LinearLayout cRL, @NonNull RelativeLayout callUSRL, @NonNull LinearLayout cancleLL,
      @NonNull TextView changebc, @NonNull RelativeLayout chat, @NonNull LinearLayout curLevel,
      @NonNull TextView daysNum, @NonNull TextView editer, @NonNull LinearLayout editerLL,
      @NonNull LinearLayout head, @NonNull ImageView i3, @NonNull ImageView i4,
      @NonNull ImageView i5, @NonNull ImageView i6, @NonNull ImageView i7, @NonNull ImageView i72,
      @NonNull ImageView i8, @NonNull ImageView i9, @NonNull TextView iconText,
      @NonNull ImageView image, @NonNull ImageView ishare, @NonNull RelativeLayout jiance,
      @NonNull LevelView levelIcon, @NonNull LevelView levelIcon2,
      @NonNull ProgressBar levelProgress, @NonNull RelativeLayout levelProgressInfo,
      @NonNull TextView levelText, @NonNull TextView levelTextCh, @NonNull LinearLayout levelinfo,
      @NonNull TextView lisenDayName, @NonNull RelativeLayout lisenLL, @NonNull TextView lisenall,
      @NonNull TextView lisenallName, @NonNull TextView lisenday, @NonNull TextView lisendays,
      @NonNull LinearLayout llleft, @NonNull ImageView logo, @NonNull TextView name,
      @NonNull TextView newversoin, @NonNull LinearLayout nextLevelly,
      @NonNull LinearLayout paihang, @NonNull RelativeLayout paihangCoutent, @NonNull TextView ph1,
      @NonNull TextView ph2, @NonNull TextView ph3, @NonNull TextView phoneNum,
      @NonNull CricleProgressViewNoText processView, @NonNull RelativeLayout quanxian,
      @NonNull View replyCount, @NonNull RelativeLayout rl1, @NonNull RelativeLayout rl2,
      @NonNull RelativeLayout rl3, @NonNull RelativeLayout rl4, @NonNull RelativeLayout rl5,
      @NonNull ImageView setting, @NonNull RelativeLayout share, @NonNull TextView share1,
      @NonNull TextView share2, @NonNull TextView share3, @NonNull ImageView shareCancle,
      @NonNull LinearLayout shareContent, @NonNull CircleImageView shareHeadimg,
      @NonNull ImageView shareImage, @NonNull RelativeLayout shareImageContent,
      @NonNull ScrollView shareImg, @NonNull LinearLayout shareLL, @NonNull ImageView shareLogo,
      @NonNull TextView shareName, @NonNull TextView shareText, @NonNull ImageView shopImg,
      @NonNull View shopImgLine, @NonNull RelativeLayout shopRl, @NonNull ImageView siginIcon,
      @NonNull RelativeLayout siginRL, @NonNull TextView startBuy, @NonNull TextView t3,
      @NonNull TextView t4, @NonNull TextView t5, @NonNull TextView t6, @NonNull TextView t7,
      @NonNull TextView t72, @NonNull TextView t8, @NonNull TextView t9,
      @NonNull LinearLayout test111, @NonNull RelativeLayout texing, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull TextView text3, @NonNull TextView text4,
      @NonNull TextView tshare, @NonNull ViewPager txViewpager, @NonNull TextView unit1,
      @NonNull TextView unit2, @NonNull TextView unit3, @NonNull ScrollView userContent,
      @NonNull LinearLayout userDetailLinkLy, @NonNull CircleImageView userImage,
      @NonNull ProgressBar userLevelProgress, @NonNull LinearLayout userly,
      @NonNull TextView version, @NonNull TextView versionTextview, @NonNull View view,
      @NonNull CardView vipCard, @NonNull TextView vipdesc, @NonNull ImageView vipimage,
      @NonNull TextView viptime, @NonNull RelativeLayout yijianRL, @NonNull RelativeLayout yinshi,
      @NonNull RelativeLayout yuyin, @NonNull ImageView yuyinimg, @NonNull TextView yuyintext,
      @NonNull RelativeLayout zd, @NonNull ImageView zdimg, @NonNull TextView zdtxt) {
    // Straight field assignments with no checks or copies. Each field points to the same view
    // object that is in the hierarchy under rootView.
    this.rootView = rootView;
    this.Levelnum = Levelnum;
    this.Levelpoints = Levelpoints;
    this.ask1 = ask1;
    this.ask2 = ask2;
    this.ask3 = ask3;
    this.backimg3 = backimg3;
    this.banquan = banquan;
    this.bookImgBg = bookImgBg;
    this.bookimage = bookimage;
    this.bottom = bottom;
    this.buserbindall = buserbindall;
    this.buttons = buttons;
    this.cRL = cRL;
    this.callUSRL = callUSRL;
    this.cancleLL = cancleLL;
    this.changebc = changebc;
    this.chat = chat;
    this.curLevel = curLevel;
    this.daysNum = daysNum;
    this.editer = editer;
    this.editerLL = editerLL;
    this.head = head;
    this.i3 = i3;
    this.i4 = i4;
    this.i5 = i5;
    this.i6 = i6;
    this.i7 = i7;
    this.i72 = i72;
    this.i8 = i8;
    this.i9 = i9;
    this.iconText = iconText;
    this.image = image;
    this.ishare = ishare;
    this.jiance = jiance;
    this.levelIcon = levelIcon;
    this.levelIcon2 = levelIcon2;
    this.levelProgress = levelProgress;
    this.levelProgressInfo = levelProgressInfo;
    this.levelText = levelText;
    this.levelTextCh = levelTextCh;
    this.levelinfo = levelinfo;
    this.lisenDayName = lisenDayName;
    this.lisenLL = lisenLL;
    this.lisenall = lisenall;
    this.lisenallName = lisenallName;
    this.lisenday = lisenday;
    this.lisendays = lisendays;
    this.llleft = llleft;
    this.logo = logo;
    this.name = name;
    this.newversoin = newversoin;
    this.nextLevelly = nextLevelly;
    this.paihang = paihang;
    this.paihangCoutent = paihangCoutent;
    this.ph1 = ph1;
    this.ph2 = ph2;
    this.ph3 = ph3;
    this.phoneNum = phoneNum;
    this.processView = processView;
    this.quanxian = quanxian;
    this.replyCount = replyCount;
    this.rl1 = rl1;
    this.rl2 = rl2;
    this.rl3 = rl3;
    this.rl4 = rl4;
    this.rl5 = rl5;
    this.setting = setting;
    this.share = share;
    this.share1 = share1;
    this.share2 = share2;
    this.share3 = share3;
    this.shareCancle = shareCancle;
    this.shareContent = shareContent;
    this.shareHeadimg = shareHeadimg;
    this.shareImage = shareImage;
    this.shareImageContent = shareImageContent;
    this.shareImg = shareImg;
    this.shareLL = shareLL;
    this.shareLogo = shareLogo;
    this.shareName = shareName;
    this.shareText = shareText;
    this.shopImg = shopImg;
    this.shopImgLine = shopImgLine;
    this.shopRl = shopRl;
    this.siginIcon = siginIcon;
    this.siginRL = siginRL;
    this.startBuy = startBuy;
    this.t3 = t3;
    this.t4 = t4;
    this.t5 = t5;
    this.t6 = t6;
    this.t7 = t7;
    this.t72 = t72;
    this.t8 = t8;
    this.t9 = t9;
    this.test111 = test111;
    this.texing = texing;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.tshare = tshare;
    this.txViewpager = txViewpager;
    this.unit1 = unit1;
    this.unit2 = unit2;
    this.unit3 = unit3;
    this.userContent = userContent;
    this.userDetailLinkLy = userDetailLinkLy;
    this.userImage = userImage;
    this.userLevelProgress = userLevelProgress;
    this.userly = userly;
    this.version = version;
    this.versionTextview = versionTextview;
    this.view = view;
    this.vipCard = vipCard;
    this.vipdesc = vipdesc;
    this.vipimage = vipimage;
    this.viptime = viptime;
    this.yijianRL = yijianRL;
    this.yinshi = yinshi;
    this.yuyin = yuyin;
    this.yuyinimg = yuyinimg;
    this.yuyintext = yuyintext;
    this.zd = zd;
    this.zdimg = zdimg;
    this.zdtxt = zdtxt;
  }

  /**
   * Satisfies ViewBinding by returning the stored root. The return type is narrowed to
   * RelativeLayout, so callers can use it, for example in setContentView, without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for when there is no parent. The layout is inflated detached, and the caller
   * attaches it, typically by passing getRoot() to setContentView.
   */
  @NonNull
  public static ActivityUserAtyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false. With no parent, LayoutInflater does
    // not build LayoutParams for the root from a parent, so the root's layout_ attributes are not
    // turned into params until something adds it to a container.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally attaches it, then binds it. If attachToParent is true, parent
   * must not be null, because parent.addView is called on it. A non-null parent with
   * attachToParent false still lets the inflater create LayoutParams that fit that parent type.
   */
  @NonNull
  public static ActivityUserAtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. When asked to attach, LayoutInflater returns the
    // parent rather than the layout's root, and bind needs the layout's own root RelativeLayout.
    // Attaching is done separately on the next lines.
    View root = inflater.inflate(R.layout.activity_user_aty, parent, false);
    // Manual attach step. addView uses the LayoutParams that the inflater set on root when a
    // parent was given, and it runs before bind, so lookups see the same tree either way.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout missing any bound id fails in the same way whether
    // it was inflated or passed in.
    return bind(root);
  }

  /**
   * Builds a binding from a root that is already inflated. Each id is looked up under rootView in
   * a fixed order, every result is held in a local, and the constructor is called only when all
   * lookups have succeeded. The first lookup that returns null ends the search, so at most one
   * missing id is reported even if several are absent. The root must be a RelativeLayout, because
   * it is cast on the success path.
   */
  @NonNull
  public static ActivityUserAtyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // The labeled block gives one shared exit for failure. Any break missingId skips the return at
    // the end of the block and falls through to the exception code after it. On success the return
    // inside the block means the code after it never runs.
    missingId: {
      // id is reassigned before every lookup, so when a break happens it holds the id that was
      // just searched for. For example, if R.id.Levelnum is present but R.id.Levelpoints is not,
      // id ends up as R.id.Levelpoints.
      id = R.id.Levelnum;
      // ViewBindings.findChildViewById searches the views under rootView for this id and returns
      // null if none matches. The generic result is cast to the variable's type, so a view with
      // this id but of an unrelated class raises ClassCastException here rather than reaching the
      // missing-id path.
      TextView Levelnum = ViewBindings.findChildViewById(rootView, id);
      if (Levelnum == null) {
        // Leaves the block at once, and none of the later lookups run. Views that have already
        // been found are dropped, because no binding is built.
        break missingId;
      }

      id = R.id.Levelpoints;
      TextView Levelpoints = ViewBindings.findChildViewById(rootView, id);
      if (Levelpoints == null) {
        break missingId;
      }

      // Lookups use the raw resource id, here R.id.ask_1, while the local and the field use the
      // camel-case form ask1. When renaming an id in the layout, change both this id reference and
      // the field name.
      id = R.id.ask_1;
      TextView ask1 = ViewBindings.findChildViewById(rootView, id);
      if (ask1 == null) {
        break missingId;
      }

      id = R.id.ask_2;
      TextView ask2 = ViewBindings.findChildViewById(rootView, id);
      if (ask2 == null) {
        break missingId;
      }

      id = R.id.ask_3;
      TextView ask3 = ViewBindings.findChildViewById(rootView, id);
      if (ask3 == null) {
        break missingId;
      }

      id = R.id.backimg3;
      TextView backimg3 = ViewBindings.findChildViewById(rootView, id);
      if (backimg3 == null) {
        break missingId;
      }

      id = R.id.banquan;
      RelativeLayout banquan = ViewBindings.findChildViewById(rootView, id);
      if (banquan == null) {
        break missingId;
      }

      id = R.id.bookImg_bg;
      CircleImageView bookImgBg = ViewBindings.findChildViewById(rootView, id);
      if (bookImgBg == null) {
        break missingId;
      }

      id = R.id.bookimage;
      CircleImageView bookimage = ViewBindings.findChildViewById(rootView, id);
      if (bookimage == null) {
        break missingId;
      }

      id = R.id.bottom;
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.buserbindall;
      // A lookup into a plain View variable only checks that the id exists, so any view class in
      // the layout satisfies it.
      View buserbindall = ViewBindings.findChildViewById(rootView, id);
      if (buserbindall == null) {
        break missingId;
      }

      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.cRL;
      LinearLayout cRL = ViewBindings.findChildViewById(rootView, id);
      if (cRL == null) {
        break missingId;
      }

      id = R.id.callUSRL;
      RelativeLayout callUSRL = ViewBindings.findChildViewById(rootView, id);
      if (callUSRL == null) {
        break missingId;
      }

      id = R.id.cancleLL;
      LinearLayout cancleLL = ViewBindings.findChildViewById(rootView, id);
      if (cancleLL == null) {
        break missingId;
      }

      id = R.id.changebc;
      TextView changebc = ViewBindings.findChildViewById(rootView, id);
      if (changebc == null) {
        break missingId;
      }

      id = R.id.chat;
      RelativeLayout chat = ViewBindings.findChildViewById(rootView, id);
      if (chat == null) {
        break missingId;
      }

      id = R.id.curLevel;
      LinearLayout curLevel = ViewBindings.findChildViewById(rootView, id);
      if (curLevel == null) {
        break missingId;
      }

      id = R.id.daysNum;
      TextView daysNum = ViewBindings.findChildViewById(rootView, id);
      if (daysNum == null) {
        break missingId;
      }

      id = R.id.editer;
      TextView editer = ViewBindings.findChildViewById(rootView, id);
      if (editer == null) {
        break missingId;
      }

      id = R.id.editerLL;
      LinearLayout editerLL = ViewBindings.findChildViewById(rootView, id);
      if (editerLL == null) {
        break missingId;
      }

      id = R.id.head;
      LinearLayout head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.i3;
      ImageView i3 = ViewBindings.findChildViewById(rootView, id);
      if (i3 == null) {
        break missingId;
      }

      id = R.id.i4;
      ImageView i4 = ViewBindings.findChildViewById(rootView, id);
      if (i4 == null) {
        break missingId;
      }

      id = R.id.i5;
      ImageView i5 = ViewBindings.findChildViewById(rootView, id);
      if (i5 == null) {
        break missingId;
      }

      id = R.id.i6;
      ImageView i6 = ViewBindings.findChildViewById(rootView, id);
      if (i6 == null) {
        break missingId;
      }

      id = R.id.i7;
      ImageView i7 = ViewBindings.findChildViewById(rootView, id);
      if (i7 == null) {
        break missingId;
      }

      id = R.id.i7_2;
      ImageView i72 = ViewBindings.findChildViewById(rootView, id);
      if (i72 == null) {
        break missingId;
      }

      id = R.id.i8;
      ImageView i8 = ViewBindings.findChildViewById(rootView, id);
      if (i8 == null) {
        break missingId;
      }

      id = R.id.i9;
      ImageView i9 = ViewBindings.findChildViewById(rootView, id);
      if (i9 == null) {
        break missingId;
      }

      id = R.id.iconText;
      TextView iconText = ViewBindings.findChildViewById(rootView, id);
      if (iconText == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ishare;
      ImageView ishare = ViewBindings.findChildViewById(rootView, id);
      if (ishare == null) {
        break missingId;
      }

      id = R.id.jiance;
      RelativeLayout jiance = ViewBindings.findChildViewById(rootView, id);
      if (jiance == null) {
        break missingId;
      }

      id = R.id.levelIcon;
      LevelView levelIcon = ViewBindings.findChildViewById(rootView, id);
      if (levelIcon == null) {
        break missingId;
      }

      id = R.id.levelIcon2;
      LevelView levelIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (levelIcon2 == null) {
        break missingId;
      }

      id = R.id.levelProgress;
      ProgressBar levelProgress = ViewBindings.findChildViewById(rootView, id);
      if (levelProgress == null) {
        break missingId;
      }

      id = R.id.levelProgressInfo;
      RelativeLayout levelProgressInfo = ViewBindings.findChildViewById(rootView, id);
      if (levelProgressInfo == null) {
        break missingId;
      }

      id = R.id.levelText;
      TextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.levelText_ch;
      TextView levelTextCh = ViewBindings.findChildViewById(rootView, id);
      if (levelTextCh == null) {
        break missingId;
      }

      id = R.id.levelinfo;
      LinearLayout levelinfo = ViewBindings.findChildViewById(rootView, id);
      if (levelinfo == null) {
        break missingId;
      }

      id = R.id.lisenDayName;
      TextView lisenDayName = ViewBindings.findChildViewById(rootView, id);
      if (lisenDayName == null) {
        break missingId;
      }

      id = R.id.lisenLL;
      RelativeLayout lisenLL = ViewBindings.findChildViewById(rootView, id);
      if (lisenLL == null) {
        break missingId;
      }

      id = R.id.lisenall;
      TextView lisenall = ViewBindings.findChildViewById(rootView, id);
      if (lisenall == null) {
        break missingId;
      }

      id = R.id.lisenallName;
      TextView lisenallName = ViewBindings.findChildViewById(rootView, id);
      if (lisenallName == null) {
        break missingId;
      }

      id = R.id.lisenday;
      TextView lisenday = ViewBindings.findChildViewById(rootView, id);
      if (lisenday == null) {
        break missingId;
      }

      id = R.id.lisendays;
      TextView lisendays = ViewBindings.findChildViewById(rootView, id);
      if (lisendays == null) {
        break missingId;
      }

      id = R.id.llleft;
      LinearLayout llleft = ViewBindings.findChildViewById(rootView, id);
      if (llleft == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.newversoin;
      TextView newversoin = ViewBindings.findChildViewById(rootView, id);
      if (newversoin == null) {
        break missingId;
      }

      id = R.id.nextLevelly;
      LinearLayout nextLevelly = ViewBindings.findChildViewById(rootView, id);
      if (nextLevelly == null) {
        break missingId;
      }

      id = R.id.paihang;
      LinearLayout paihang = ViewBindings.findChildViewById(rootView, id);
      if (paihang == null) {
        break missingId;
      }

      id = R.id.paihangCoutent;
      RelativeLayout paihangCoutent = ViewBindings.findChildViewById(rootView, id);
      if (paihangCoutent == null) {
        break missingId;
      }

      id = R.id.ph1;
      TextView ph1 = ViewBindings.findChildViewById(rootView, id);
      if (ph1 == null) {
        break missingId;
      }

      id = R.id.ph2;
      TextView ph2 = ViewBindings.findChildViewById(rootView, id);
      if (ph2 == null) {
        break missingId;
      }

      id = R.id.ph3;
      TextView ph3 = ViewBindings.findChildViewById(rootView, id);
      if (ph3 == null) {
        break missingId;
      }

      id = R.id.phoneNum;
      TextView phoneNum = ViewBindings.findChildViewById(rootView, id);
      if (phoneNum == null) {
        break missingId;
      }

      id = R.id.processView;
      // The lookup is cast to the custom CricleProgressViewNoText type, so the layout element for
      // R.id.processView must be that class or a subclass of it.
      CricleProgressViewNoText processView = ViewBindings.findChildViewById(rootView, id);
      if (processView == null) {
        break missingId;
      }

      id = R.id.quanxian;
      RelativeLayout quanxian = ViewBindings.findChildViewById(rootView, id);
      if (quanxian == null) {
        break missingId;
      }

      id = R.id.replyCount;
      View replyCount = ViewBindings.findChildViewById(rootView, id);
      if (replyCount == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rl2;
      RelativeLayout rl2 = ViewBindings.findChildViewById(rootView, id);
      if (rl2 == null) {
        break missingId;
      }

      id = R.id.rl3;
      RelativeLayout rl3 = ViewBindings.findChildViewById(rootView, id);
      if (rl3 == null) {
        break missingId;
      }

      id = R.id.rl4;
      RelativeLayout rl4 = ViewBindings.findChildViewById(rootView, id);
      if (rl4 == null) {
        break missingId;
      }

      id = R.id.rl5;
      RelativeLayout rl5 = ViewBindings.findChildViewById(rootView, id);
      if (rl5 == null) {
        break missingId;
      }

      id = R.id.setting;
      ImageView setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.share;
      RelativeLayout share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.share_1;
      TextView share1 = ViewBindings.findChildViewById(rootView, id);
      if (share1 == null) {
        break missingId;
      }

      id = R.id.share_2;
      TextView share2 = ViewBindings.findChildViewById(rootView, id);
      if (share2 == null) {
        break missingId;
      }

      id = R.id.share_3;
      TextView share3 = ViewBindings.findChildViewById(rootView, id);
      if (share3 == null) {
        break missingId;
      }

      id = R.id.shareCancle;
      ImageView shareCancle = ViewBindings.findChildViewById(rootView, id);
      if (shareCancle == null) {
        break missingId;
      }

      id = R.id.shareContent;
      LinearLayout shareContent = ViewBindings.findChildViewById(rootView, id);
      if (shareContent == null) {
        break missingId;
      }

      id = R.id.share_headimg;
      CircleImageView shareHeadimg = ViewBindings.findChildViewById(rootView, id);
      if (shareHeadimg == null) {
        break missingId;
      }

      id = R.id.shareImage;
      ImageView shareImage = ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      id = R.id.shareImageContent;
      RelativeLayout shareImageContent = ViewBindings.findChildViewById(rootView, id);
      if (shareImageContent == null) {
        break missingId;
      }

      id = R.id.shareImg;
      ScrollView shareImg = ViewBindings.findChildViewById(rootView, id);
      if (shareImg == null) {
        break missingId;
      }

      id = R.id.shareLL;
      LinearLayout shareLL = ViewBindings.findChildViewById(rootView, id);
      if (shareLL == null) {
        break missingId;
      }

      id = R.id.share_logo;
      ImageView shareLogo = ViewBindings.findChildViewById(rootView, id);
      if (shareLogo == null) {
        break missingId;
      }

      id = R.id.share_name;
      TextView shareName = ViewBindings.findChildViewById(rootView, id);
      if (shareName == null) {
        break missingId;
      }

      id = R.id.shareText;
      TextView shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      id = R.id.shop_img;
      ImageView shopImg = ViewBindings.findChildViewById(rootView, id);
      if (shopImg == null) {
        break missingId;
      }

      id = R.id.shop_img_line;
      View shopImgLine = ViewBindings.findChildViewById(rootView, id);
      if (shopImgLine == null) {
        break missingId;
      }

      id = R.id.shopRl;
      RelativeLayout shopRl = ViewBindings.findChildViewById(rootView, id);
      if (shopRl == null) {
        break missingId;
      }

      id = R.id.siginIcon;
      ImageView siginIcon = ViewBindings.findChildViewById(rootView, id);
      if (siginIcon == null) {
        break missingId;
      }

      id = R.id.siginRL;
      RelativeLayout siginRL = ViewBindings.findChildViewById(rootView, id);
      if (siginRL == null) {
        break missingId;
      }

      id = R.id.startBuy;
      TextView startBuy = ViewBindings.findChildViewById(rootView, id);
      if (startBuy == null) {
        break missingId;
      }

      id = R.id.t3;
      TextView t3 = ViewBindings.findChildViewById(rootView, id);
      if (t3 == null) {
        break missingId;
      }

      id = R.id.t4;
      TextView t4 = ViewBindings.findChildViewById(rootView, id);
      if (t4 == null) {
        break missingId;
      }

      id = R.id.t5;
      TextView t5 = ViewBindings.findChildViewById(rootView, id);
      if (t5 == null) {
        break missingId;
      }

      id = R.id.t6;
      TextView t6 = ViewBindings.findChildViewById(rootView, id);
      if (t6 == null) {
        break missingId;
      }

      id = R.id.t7;
      TextView t7 = ViewBindings.findChildViewById(rootView, id);
      if (t7 == null) {
        break missingId;
      }

      id = R.id.t7_2;
      TextView t72 = ViewBindings.findChildViewById(rootView, id);
      if (t72 == null) {
        break missingId;
      }

      id = R.id.t8;
      TextView t8 = ViewBindings.findChildViewById(rootView, id);
      if (t8 == null) {
        break missingId;
      }

      id = R.id.t9;
      TextView t9 = ViewBindings.findChildViewById(rootView, id);
      if (t9 == null) {
        break missingId;
      }

      id = R.id.test111;
      LinearLayout test111 = ViewBindings.findChildViewById(rootView, id);
      if (test111 == null) {
        break missingId;
      }

      id = R.id.texing;
      RelativeLayout texing = ViewBindings.findChildViewById(rootView, id);
      if (texing == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text4;
      TextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.tshare;
      TextView tshare = ViewBindings.findChildViewById(rootView, id);
      if (tshare == null) {
        break missingId;
      }

      id = R.id.txViewpager;
      ViewPager txViewpager = ViewBindings.findChildViewById(rootView, id);
      if (txViewpager == null) {
        break missingId;
      }

      id = R.id.unit1;
      TextView unit1 = ViewBindings.findChildViewById(rootView, id);
      if (unit1 == null) {
        break missingId;
      }

      id = R.id.unit2;
      TextView unit2 = ViewBindings.findChildViewById(rootView, id);
      if (unit2 == null) {
        break missingId;
      }

      id = R.id.unit3;
      TextView unit3 = ViewBindings.findChildViewById(rootView, id);
      if (unit3 == null) {
        break missingId;
      }

      id = R.id.userContent;
      ScrollView userContent = ViewBindings.findChildViewById(rootView, id);
      if (userContent == null) {
        break missingId;
      }

      id = R.id.user_detail_link_ly;
      LinearLayout userDetailLinkLy = ViewBindings.findChildViewById(rootView, id);
      if (userDetailLinkLy == null) {
        break missingId;
      }

      id = R.id.userImage;
      CircleImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.userLevelProgress;
      ProgressBar userLevelProgress = ViewBindings.findChildViewById(rootView, id);
      if (userLevelProgress == null) {
        break missingId;
      }

      id = R.id.userly;
      LinearLayout userly = ViewBindings.findChildViewById(rootView, id);
      if (userly == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      id = R.id.version_textview;
      TextView versionTextview = ViewBindings.findChildViewById(rootView, id);
      if (versionTextview == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.vipCard;
      CardView vipCard = ViewBindings.findChildViewById(rootView, id);
      if (vipCard == null) {
        break missingId;
      }

      id = R.id.vipdesc;
      TextView vipdesc = ViewBindings.findChildViewById(rootView, id);
      if (vipdesc == null) {
        break missingId;
      }

      id = R.id.vipimage;
      ImageView vipimage = ViewBindings.findChildViewById(rootView, id);
      if (vipimage == null) {
        break missingId;
      }

      id = R.id.viptime;
      TextView viptime = ViewBindings.findChildViewById(rootView, id);
      if (viptime == null) {
        break missingId;
      }

      id = R.id.yijianRL;
      RelativeLayout yijianRL = ViewBindings.findChildViewById(rootView, id);
      if (yijianRL == null) {
        break missingId;
      }

      id = R.id.yinshi;
      RelativeLayout yinshi = ViewBindings.findChildViewById(rootView, id);
      if (yinshi == null) {
        break missingId;
      }

      id = R.id.yuyin;
      RelativeLayout yuyin = ViewBindings.findChildViewById(rootView, id);
      if (yuyin == null) {
        break missingId;
      }

      id = R.id.yuyinimg;
      ImageView yuyinimg = ViewBindings.findChildViewById(rootView, id);
      if (yuyinimg == null) {
        break missingId;
      }

      id = R.id.yuyintext;
      TextView yuyintext = ViewBindings.findChildViewById(rootView, id);
      if (yuyintext == null) {
        break missingId;
      }

      id = R.id.zd;
      RelativeLayout zd = ViewBindings.findChildViewById(rootView, id);
      if (zd == null) {
        break missingId;
      }

      id = R.id.zdimg;
      ImageView zdimg = ViewBindings.findChildViewById(rootView, id);
      if (zdimg == null) {
        break missingId;
      }

      // Last lookup. If it succeeds, every local is non-null, which is what the @NonNull
      // parameters of the constructor require.
      id = R.id.zdtxt;
      TextView zdtxt = ViewBindings.findChildViewById(rootView, id);
      if (zdtxt == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. rootView is cast to RelativeLayout here, so a
      // root of any other type throws ClassCastException at this point even though all ids were
      // found. The locals are passed in the constructor's parameter order.
      return new ActivityUserAtyBinding((RelativeLayout) rootView, Levelnum, Levelpoints, ask1,
          ask2, ask3, backimg3, banquan, bookImgBg, bookimage, bottom, buserbindall, buttons, cRL,
          callUSRL, cancleLL, changebc, chat, curLevel, daysNum, editer, editerLL, head, i3, i4, i5,
          i6, i7, i72, i8, i9, iconText, image, ishare, jiance, levelIcon, levelIcon2, levelProgress,
          levelProgressInfo, levelText, levelTextCh, levelinfo, lisenDayName, lisenLL, lisenall,
          lisenallName, lisenday, lisendays, llleft, logo, name, newversoin, nextLevelly, paihang,
          paihangCoutent, ph1, ph2, ph3, phoneNum, processView, quanxian, replyCount, rl1, rl2, rl3,
          rl4, rl5, setting, share, share1, share2, share3, shareCancle, shareContent, shareHeadimg,
          shareImage, shareImageContent, shareImg, shareLL, shareLogo, shareName, shareText, shopImg,
          shopImgLine, shopRl, siginIcon, siginRL, startBuy, t3, t4, t5, t6, t7, t72, t8, t9, test111,
          texing, text1, text2, text3, text4, tshare, txViewpager, unit1, unit2, unit3, userContent,
          userDetailLinkLy, userImage, userLevelProgress, userly, version, versionTextview, view,
          vipCard, vipdesc, vipimage, viptime, yijianRL, yinshi, yuyin, yuyinimg, yuyintext, zd,
          zdimg, zdtxt);
    }
    // Only the failure path reaches this line, with id holding the first id that was not found.
    // getResourceName gives the full package:type/entry name, so the message names the missing id
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a missing view as a NullPointerException whose message is the fixed prefix followed
    // by the resource name. Callers therefore never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
